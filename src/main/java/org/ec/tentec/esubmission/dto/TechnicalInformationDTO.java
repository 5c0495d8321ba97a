package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

import org.ec.tentec.esubmission.dto.type.TechnicalInformationType;

/**
 * One row of technical information (form A3.4): the current and the target year and value of
 * one indicator. A row must be either all filled or all empty.
 */
public class TechnicalInformationDTO implements Serializable {
    private TechnicalInformationType type;
    private String currentYear;
    private String currentValue;
    private String targetYear;
    private String targetValue;

    public TechnicalInformationType getType() {
        return type;
    }

    public void setType(TechnicalInformationType type) {
        this.type = type;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getTargetYear() {
        return targetYear;
    }

    public void setTargetYear(String targetYear) {
        this.targetYear = targetYear;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }
}
