/*
 * Pairs a SourceOfFinancingCode with a BigDecimal amount and implements Cost, so it can be passed
 * wherever a Cost is expected.
 */
package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;
import org.ec.tentec.esubmission.dto.util.Cost;

/**
 * The amount of one source of financing for the whole action (form A3.2, upper table).
 */
public class GlobalSourceOfFinancingDTO implements Serializable, Cost {
    private SourceOfFinancingCode code;
    private BigDecimal cost;

    public GlobalSourceOfFinancingDTO() {
        // new BigDecimal(0.00) is zero with scale 0, so compareTo treats it as zero, but equals
        // matches only other scale-0 zeros.
        cost = new BigDecimal(0.00);
    }

    /**
     * The code and amount are stored as given, so a null cost stays null.
     */
    public GlobalSourceOfFinancingDTO(SourceOfFinancingCode code, BigDecimal cost) {
        this.code = code;
        this.cost = cost;
    }

    public SourceOfFinancingCode getCode() {
        return code;
    }

    public void setCode(SourceOfFinancingCode code) {
        this.code = code;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }
}
