package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

/**
 * The member state body that approves a public or private undertaking applicant, with its
 * authorised representative. Address and representative are created eagerly and edited in place.
 */
public class ApprovalMemberStateDTO implements Serializable {

    private String organisationLegalName;
    private AddressDTO address;
    private SignaturePersonDTO signaturePerson;

    public ApprovalMemberStateDTO() {
        address = new AddressDTO();
        signaturePerson = new SignaturePersonDTO();
    }

    /**
     * Needs the organisation's legal name, its complete address and a complete representative.
     */
    public boolean requiredFieldsPopulated() {
        return organisationLegalName != null && !"".equals(organisationLegalName)
                && address.requiredFieldsPopulated()
                && signaturePerson.requiredFieldsPopulated();
    }

    public String getOrganisationLegalName() {
        return organisationLegalName;
    }

    public void setOrganisationLegalName(String organisationLegalName) {
        this.organisationLegalName = organisationLegalName;
    }

    public AddressDTO getAddress() {
        return address;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    public SignaturePersonDTO getSignaturePerson() {
        return signaturePerson;
    }

    public void setSignaturePerson(SignaturePersonDTO signaturePerson) {
        this.signaturePerson = signaturePerson;
    }
}
