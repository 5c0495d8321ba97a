package org.ec.tentec.esubmission.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;

/**
 * One source of financing with its amount per program year, in year order (form A3.2, lower
 * table). CostUtils reads the financings by position.
 */
public class SourceOfFinancingDTO implements Serializable {
    private SourceOfFinancingCode code;
    private List<FinancingDTO> financings;

    public SourceOfFinancingDTO() {
        financings = new ArrayList<FinancingDTO>();
    }

    /**
     * The list is kept as given, not copied.
     */
    public SourceOfFinancingDTO(SourceOfFinancingCode code, List<FinancingDTO> financings) {
        this.code = code;
        this.financings = financings;
    }

    public SourceOfFinancingCode getCode() {
        return code;
    }

    public void setCode(SourceOfFinancingCode code) {
        this.code = code;
    }

    public List<FinancingDTO> getFinancings() {
        return financings;
    }

    public void setFinancings(List<FinancingDTO> financings) {
        this.financings = financings;
    }
}
