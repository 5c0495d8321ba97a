/*
 * Carries one change to an application's applicant list: an action code, the applicant concerned
 * and the owning application. All three are set in the constructor and can later be replaced
 * through setters.
 */
package org.ec.tentec.esubmission.dto.event;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;

public class ApplicantListEvent {

    /**
     * Action codes are consecutive ints, 0 for added and 1 for removed. The constructor and
     * setAction accept any int without checking it against them.
     */
    public static final int APPLICANT_ADDED = 0;
    public static final int APPLICANT_REMOVED = APPLICANT_ADDED + 1;

    
    private ApplicantDTO applicant;
    private ApplicationDTO parent;
    private int action;

    public ApplicantListEvent(int action, ApplicantDTO _applicant, ApplicationDTO _parent) {
        this.action = action;
        applicant = _applicant;
        parent = _parent;
    }

    public ApplicantDTO getApplicant() {
        return applicant;
    }

    public void setApplicant(ApplicantDTO applicant) {
        this.applicant = applicant;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public ApplicationDTO getParent() {
        return parent;
    }

    public void setParent(ApplicationDTO parent) {
        this.parent = parent;
    }
}
