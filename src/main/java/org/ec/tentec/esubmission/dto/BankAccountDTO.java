/*
 * Holds an applicant's bank details as plain mutable fields, with two nested AddressDTO objects
 * that the constructor creates. requiredFieldsPopulated decides completeness by chaining its own
 * string checks with the addresses' own checks. The contact fields, holderFirstName, iban and
 * remark play no part in that check, so they can stay empty without making the account incomplete.
 */
package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

/**
 * The bank account of an applicant (form A2.3): the holder, a contact at the bank, the bank and
 * the account. Both addresses are created eagerly and edited in place.
 */
public class BankAccountDTO implements Serializable {

    private String holderName;
    private String holderFirstName;
    /**
     * The getter and setter keep the spelling holderAdress, so bean-style property access sees a
     * property of that exact name.
     */
    private AddressDTO holderAdress;
    private String contactName;
    private String contactFirstName;
    private String contactPhone;
    private String contactFax;
    private String contactEmail;
    private String bankName;
    private AddressDTO branchAddress;
    private String accountNumber;
    private String iban;
    private String remark;

    /**
     * requiredFieldsPopulated calls into both addresses without a null check, so they must exist
     * from construction on; a setter given null would make that check throw NullPointerException.
     */
    public BankAccountDTO() {
        holderAdress = new AddressDTO();
        branchAddress = new AddressDTO();
    }

    /**
     * Needs the holder's name and complete address, the bank's name and complete branch address,
     * and the account number. The IBAN is checked apart, and only when it is filled.
     */
    public boolean requiredFieldsPopulated() {
        // Short-circuit order: a missing holder name returns false before the holder address is
        // looked at. Only null and "" are rejected, so a name of only spaces counts as filled.
        return holderName != null && !"".equals(holderName)
                && holderAdress.requiredFieldsPopulated()
                && bankName != null && !"".equals(bankName)
                && branchAddress.requiredFieldsPopulated()
                && accountNumber != null && !"".equals(accountNumber);
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderFirstName() {
        return holderFirstName;
    }

    public void setHolderFirstName(String holderFirstName) {
        this.holderFirstName = holderFirstName;
    }

    public AddressDTO getHolderAdress() {
        return holderAdress;
    }

    /**
     * This replaces the nested object rather than copying into it, so later edits to the previous
     * AddressDTO no longer reach this account.
     */
    public void setHolderAdress(AddressDTO holderAdress) {
        this.holderAdress = holderAdress;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactFirstName() {
        return contactFirstName;
    }

    public void setContactFirstName(String contactFirstName) {
        this.contactFirstName = contactFirstName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactFax() {
        return contactFax;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public AddressDTO getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(AddressDTO branchAddress) {
        this.branchAddress = branchAddress;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
