package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

/**
 * The contact person of an applicant. The address is created eagerly and edited in place; it
 * counts only when it differs from the legal entity's address.
 */
public class ContactPersonDTO implements Serializable {

    private String familyName;
    private String firstName;
    private String function;
    private boolean addressDifferentFromLegalEntity;
    private AddressDTO address;
    private String phone;
    private String fax;
    private String email;

    public ContactPersonDTO() {
        address = new AddressDTO();
    }

    /**
     * Needs a family name, a first name, a function, a phone and an email, and a complete own
     * address when it differs from the legal entity's. The fax may be empty.
     */
    public boolean requiredFieldsPopulated() {
        return familyName != null && !"".equals(familyName)
                && firstName != null && !"".equals(firstName)
                && function != null && !"".equals(function)
                && phone != null && !"".equals(phone)
                && email != null && !"".equals(email)
                && (!addressDifferentFromLegalEntity || address.requiredFieldsPopulated());
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public boolean isAddressDifferentFromLegalEntity() {
        return addressDifferentFromLegalEntity;
    }

    public void setAddressDifferentFromLegalEntity(boolean addressDifferentFromLegalEntity) {
        this.addressDifferentFromLegalEntity = addressDifferentFromLegalEntity;
    }

    public AddressDTO getAddress() {
        return address;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
