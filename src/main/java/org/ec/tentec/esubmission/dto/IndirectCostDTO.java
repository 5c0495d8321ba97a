package org.ec.tentec.esubmission.dto;

import java.math.BigDecimal;

/**
 * One program year of the application's indirect costs, as a FinancingDTO: the year label ("2011", or ">2013" for
 * the years after the period) and the amount.
 */
public class IndirectCostDTO extends FinancingDTO {

    public IndirectCostDTO() {
        super();
    }

    public IndirectCostDTO(String programYear, BigDecimal cost) {
        super(programYear, cost);
    }
}
