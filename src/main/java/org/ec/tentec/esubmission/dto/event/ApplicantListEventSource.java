/*
 * Contract for objects that register, deregister and notify listeners of applicant list events.
 */
package org.ec.tentec.esubmission.dto.event;

public interface ApplicantListEventSource {

    public void addApplicantListListener(ApplicantListListener listener);

    public void removeApplicantListListener(ApplicantListListener listener);

    public void fireApplicantListListeners(ApplicantListEvent event);
    
}
