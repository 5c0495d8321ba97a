/*
 * Callback interface receiving applicant list events, with one method for each action code.
 */
package org.ec.tentec.esubmission.dto.event;

import java.util.EventListener;

public interface ApplicantListListener extends EventListener{

    void applicantAdded(ApplicantListEvent event);

    void applicantRemoved(ApplicantListEvent event);
    
}
