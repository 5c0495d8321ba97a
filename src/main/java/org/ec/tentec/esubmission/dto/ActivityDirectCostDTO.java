package org.ec.tentec.esubmission.dto;

import java.math.BigDecimal;

/**
 * One program year of an activity's direct costs, as a FinancingDTO: the year label ("2011", or ">2013" for
 * the years after the period) and the amount.
 */
public class ActivityDirectCostDTO extends FinancingDTO {

    public ActivityDirectCostDTO() {
        super();
    }

    public ActivityDirectCostDTO(String programYear, BigDecimal cost) {
        super(programYear, cost);
    }
}
