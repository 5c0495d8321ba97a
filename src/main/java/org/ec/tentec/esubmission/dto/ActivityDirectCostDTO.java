package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import org.ec.tentec.esubmission.dto.util.Cost;

/**
 * One program year of an activity's direct costs, like FinancingDTO: the year label ("2011", or ">2013" for the
 * years after the period) and the amount.
 */
public class ActivityDirectCostDTO implements Serializable, Cost {
    private String programYear;
    private BigDecimal cost;

    public ActivityDirectCostDTO() {
        cost = new BigDecimal(0.00);
    }

    public ActivityDirectCostDTO(String programYear, BigDecimal cost) {
        this.programYear = programYear;
        this.cost = cost;
    }

    public String getProgramYear() {
        return programYear;
    }

    public void setProgramYear(String programYear) {
        this.programYear = programYear;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }
}
