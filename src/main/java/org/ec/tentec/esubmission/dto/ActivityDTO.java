package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ec.tentec.esubmission.dto.type.ProgramType;
import org.ec.tentec.esubmission.dto.util.CostFactory;
import org.ec.tentec.esubmission.dto.util.CostPeriod;

/**
 * One activity of the action. The responsible applicant and the verifying milestones are
 * elements of the application's own lists. The direct costs hold one entry per program year.
 */
public class ActivityDTO implements Serializable {
    private String isicCode;
    private String name;
    private String description;
    private Date startDate;
    private Date endDate;
    private ApplicantDTO responsibleApplicant;
    private List<MilestoneDTO> verifyingMilestones;
    private List<ActivityDirectCostDTO> directCosts;

    public ActivityDTO() {
        verifyingMilestones = new ArrayList<MilestoneDTO>();
        directCosts = new ArrayList<ActivityDirectCostDTO>();
    }

    /**
     * Needs an ISIC code, a name, a start date and an end date. The responsible applicant may be
     * "none".
     */
    public boolean requiredFieldsPopulated() {
        return isicCode != null && !"".equals(isicCode)
                && name != null && !"".equals(name)
                && startDate != null && endDate != null;
    }

    /**
     * Discards the existing direct costs and leaves one zero cost per year of the period that
     * CostFactory computes for the given program type.
     */
    public void buildDefaultDirectCosts(ProgramType programType) {
        directCosts.clear();
        CostPeriod period = CostFactory.calculateCostPeriod(programType);
        directCosts.addAll(CostFactory.buildDefaultActivityDirectCosts(
                period.getStartDate(), period.getEndDate(), period.isYearAfter()));
    }

    /**
     * The sum of the direct costs of all years.
     */
    public BigDecimal calculateDirectCostSum() {
        BigDecimal sum = new BigDecimal(0);
        for (ActivityDirectCostDTO directCost : directCosts) {
            sum = sum.add(directCost.getCost());
        }
        return sum;
    }

    /**
     * A milestone already in the list, by MilestoneDTO equality, is ignored.
     */
    public void addVerifyingMilestone(MilestoneDTO milestone) {
        if (!verifyingMilestones.contains(milestone))
            verifyingMilestones.add(milestone);
    }

    public void removeVerifyingMilestone(MilestoneDTO milestone) {
        verifyingMilestones.remove(milestone);
    }

    public String getIsicCode() {
        return isicCode;
    }

    public void setIsicCode(String isicCode) {
        this.isicCode = isicCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public ApplicantDTO getResponsibleApplicant() {
        return responsibleApplicant;
    }

    public void setResponsibleApplicant(ApplicantDTO responsibleApplicant) {
        this.responsibleApplicant = responsibleApplicant;
    }

    public List<MilestoneDTO> getVerifyingMilestones() {
        return verifyingMilestones;
    }

    public void setVerifyingMilestones(List<MilestoneDTO> verifyingMilestones) {
        this.verifyingMilestones = verifyingMilestones;
    }

    public List<ActivityDirectCostDTO> getDirectCosts() {
        return directCosts;
    }

    public void setDirectCosts(List<ActivityDirectCostDTO> directCosts) {
        this.directCosts = directCosts;
    }
}
