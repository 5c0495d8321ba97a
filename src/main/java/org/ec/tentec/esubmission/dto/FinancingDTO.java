package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import org.ec.tentec.esubmission.dto.util.Cost;

/**
 * One program year with its cost amount. The no-argument constructor leaves the year null and the
 * cost at zero.
 */
public class FinancingDTO implements Serializable, Cost{
    private String programYear;
    private BigDecimal cost;
    
    public FinancingDTO(){
        cost = new BigDecimal(0.00);
    }
    
    /**
     * Both values are stored as given, so the cost may be null here.
     */
    public FinancingDTO(String programYear, BigDecimal cost){
        this.programYear = programYear;
        this.cost = cost;
    }
    /**
     * @return the programYear
     */
    public String getProgramYear() {
        return programYear;
    }

    /**
     * @param programYear the programYear to set
     */
    public void setProgramYear(String programYear) {
        this.programYear = programYear;
    }

    /**
     * @return the cost
     */
    public BigDecimal getCost() {
        return cost;
    }

    /**
     * @param cost the cost to set
     */
    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }
}
