package org.ec.tentec.esubmission.dto;

import java.util.Date;

/**
 * A person who signs, for an applicant or for an approving member state: a contact person with a
 * signature date. The address counts only when it differs from the owner's legal address.
 */
public class SignaturePersonDTO extends ContactPersonDTO {

    private Date signatureDate;

    /**
     * Needs what a contact person needs, and a signature date.
     */
    @Override
    public boolean requiredFieldsPopulated() {
        return super.requiredFieldsPopulated() && signatureDate != null;
    }

    public Date getSignatureDate() {
        return signatureDate;
    }

    public void setSignatureDate(Date signatureDate) {
        this.signatureDate = signatureDate;
    }
}
