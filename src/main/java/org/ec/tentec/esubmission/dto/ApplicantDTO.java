/*
 * Holds one applicant of a proposal: its legal entity, contact and signature persons, bank
 * account, approval member state, PPUB implementations and its own sources of financing. The
 * constructor fills every part with an empty object or list, so a new instance has no null parts
 * until a setter replaces one. Default financing is rebuilt from a program type through
 * CostFactory and can then be looked up by code. Equality and hashing go through the legal entity,
 * whose own equality uses only the legal name. A random reference string identifies each instance
 * apart from equality.
 */
package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.ec.tentec.esubmission.dto.type.ProgramType;
import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.util.CostFactory;
import org.ec.tentec.esubmission.dto.util.CostPeriod;

public class ApplicantDTO implements Serializable {

    private LegalEntityDTO legalEntity;
    private ContactPersonDTO contactPerson;
    private SignaturePersonDTO signaturePerson;
    private BankAccountDTO bankAccount;
    private ApprovalMemberStateDTO approvalMemberState;
    private List<PPUBImplementationDTO> implementionPPUB;
    private List<SourceOfFinancingDTO> sourcesOfFinancing;
    /**
     * Starts false, and the constructor sets it explicitly; only the setter changes it.
     */
    private boolean coordinatingApplicant;
    // Identifies this object in a saved file, where activities refer to it.
    private String reference = UUID.randomUUID().toString();

    /**
     * Every collection and nested DTO is created here, so getters on a fresh applicant return
     * empty objects rather than null.
     */
    public ApplicantDTO() {
        implementionPPUB = new ArrayList<PPUBImplementationDTO>();
        legalEntity = new LegalEntityDTO();
        bankAccount = new BankAccountDTO();
        contactPerson = new ContactPersonDTO();
        signaturePerson = new SignaturePersonDTO();
        approvalMemberState = new ApprovalMemberStateDTO();
        sourcesOfFinancing = new ArrayList<SourceOfFinancingDTO>();
        this.coordinatingApplicant = false;
    }

    /**
     * Appends without a duplicate check, so the same implementation can be listed twice.
     */
    public void addPPUBImplementation(PPUBImplementationDTO impl) {
        implementionPPUB.add(impl);
    }

    /**
     * Removes only the first element equal to impl by its equals method; does nothing if none
     * matches.
     */
    public void removePPUBImplementation(PPUBImplementationDTO impl) {
        implementionPPUB.remove(impl);
    }
    

    /**
     * Discards any existing entries and their amounts, then adds exactly two: SOF_1 and SOF_2.
     * Both are built from the same CostPeriod, so their per-year lists cover the same start and
     * end dates. ApplicationDTO calls this when an applicant is added and when all default costs
     * are rebuilt.
     */
    public void buildDefaultSourcesOfFinancing(ProgramType programType) {
        sourcesOfFinancing.clear();
        // The period is computed once from the program type and shared by both sources, so the two
        // default lists always match each other.
        CostPeriod period = CostFactory.calculateCostPeriod(programType);
        sourcesOfFinancing.add(
                new SourceOfFinancingDTO(
                    SourceOfFinancingCode.SOF_1,
                    CostFactory.buildDefaultSourceOfFinancing(period.getStartDate(), period.getEndDate(), period.isYearAfter())));
        sourcesOfFinancing.add(
                new SourceOfFinancingDTO(
                    SourceOfFinancingCode.SOF_2,
                    CostFactory.buildDefaultSourceOfFinancing(period.getStartDate(), period.getEndDate(), period.isYearAfter())));
    }

    /**
     * Uses only the legal entity's hash, which LegalEntityDTO derives from the legal name. Two
     * applicants with the same legal name therefore hash alike, whatever their other fields hold.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((legalEntity == null) ? 0 : legalEntity.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // When this applicant's legal name is null or empty, equality falls back to identity. For
        // example, removing a blank applicant from a list removes that exact object, not the first
        // blank one. Only this object's name is checked; the other object's name is compared later
        // through LegalEntityDTO.equals.
        if (legalEntity.getLegalName() == null || legalEntity.getLegalName().equals("")) {
            return super.equals(obj);
        } else {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            // From here on, two applicants are equal when their legal entities are equal, that is
            // when they share a legal name. Contact, bank and financing data are not compared.
            ApplicantDTO other = (ApplicantDTO) obj;
            if (legalEntity == null) {
                if (other.legalEntity != null) {
                    return false;
                }
            } else if (!legalEntity.equals(other.legalEntity)) {
                return false;
            }
            return true;
        }
    }
    
    /**
     * @return the legalEntity
     */
    public LegalEntityDTO getLegalEntity() {
        return legalEntity;
    }

    /**
     * @param legalEntity the legalEntity to set
     */
    public void setLegalEntity(LegalEntityDTO legalEntity) {
        this.legalEntity = legalEntity;
    }

    /**
     * @return the contactPerson
     */
    public ContactPersonDTO getContactPerson() {
        return contactPerson;
    }

    /**
     * @param contactPerson the contactPerson to set
     */
    public void setContactPerson(ContactPersonDTO contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     * @return the signaturePerson
     */
    public SignaturePersonDTO getSignaturePerson() {
        return signaturePerson;
    }

    /**
     * @param signaturePerson the signaturePerson to set
     */
    public void setSignaturePerson(SignaturePersonDTO signaturePerson) {
        this.signaturePerson = signaturePerson;
    }

    /**
     * @return the bankAccount
     */
    public BankAccountDTO getBankAccount() {
        return bankAccount;
    }

    /**
     * @param bankAccount the bankAccount to set
     */
    public void setBankAccount(BankAccountDTO bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * @return the approvalMemberState
     */
    public ApprovalMemberStateDTO getApprovalMemberState() {
        return approvalMemberState;
    }

    /**
     * @param approvalMemberState the approvalMemberState to set
     */
    public void setApprovalMemberState(ApprovalMemberStateDTO approvalMemberState) {
        this.approvalMemberState = approvalMemberState;
    }

    /**
     * @return the implementionPPUB
     */
    public List<PPUBImplementationDTO> getImplementionPPUB() {
        return implementionPPUB;
    }

    /**
     * @param implementionPPUB the implementionPPUB to set
     */
    public void setImplementionPPUB(List<PPUBImplementationDTO> implementionPPUB) {
        this.implementionPPUB = implementionPPUB;
    }

    /**
     * @return the sourcesOfFinancing
     */
    public List<SourceOfFinancingDTO> getSourcesOfFinancing() {
        return sourcesOfFinancing;
    }

    /**
     * @param sourcesOfFinancing the sourcesOfFinancing to set
     */
    public void setSourcesOfFinancing(List<SourceOfFinancingDTO> sourcesOfFinancing) {
        this.sourcesOfFinancing = sourcesOfFinancing;
    }
    
    /**
     * Linear scan that returns the first source with the given code, or null when none matches.
     * After buildDefaultSourcesOfFinancing only SOF_1 and SOF_2 exist, so any other code returns
     * null.
     */
    public SourceOfFinancingDTO getSOFDTOByCode(
            SourceOfFinancingCode code){
        for(SourceOfFinancingDTO sofDTO : sourcesOfFinancing){
            if(sofDTO.getCode().equals(code))
                return sofDTO;
        }
        return null;
    }

    /**
     * @return the coordinatingApplicant
     */
    public boolean isCoordinatingApplicant() {
        return coordinatingApplicant;
    }

    /**
     * @param coordinatingApplicant the coordinatingApplicant to set
     */
    public void setCoordinatingApplicant(boolean coordinatingApplicant) {
        this.coordinatingApplicant = coordinatingApplicant;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Overrides the UUID generated at construction. Two instances given the same value share a
     * reference even though their equality is decided separately.
     */
    public void setReference(String reference) {
        this.reference = reference;
    }
}
