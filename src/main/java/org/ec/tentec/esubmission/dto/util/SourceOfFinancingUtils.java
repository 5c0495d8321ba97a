/*
 * Maps each financing code to a fixed display label. The global and per-application lookups differ
 * only for SOF_3 (project versus action promoter) and SOF_7, where the global label also names
 * specific EU funds.
 */
package org.ec.tentec.esubmission.dto.util;

import org.ec.tentec.esubmission.dto.type.SourceOfFinancingCode;

public class SourceOfFinancingUtils {

    /**
     * Label used for global financing rows. Each of the eight codes has its own branch, so only a
     * null code falls through to the empty string.
     */
    public static String getGlobalSofDescription(SourceOfFinancingCode code) {
        if (SourceOfFinancingCode.SOF_1.equals(code)) {
            return "State budget(s)";
        } else if (SourceOfFinancingCode.SOF_2.equals(code)) {
            return "Regional/local budget(s)";
        } else if (SourceOfFinancingCode.SOF_3.equals(code)) {
            return "Project promoter (Public or Private)";
        } else if (SourceOfFinancingCode.SOF_4.equals(code)) {
            return "EIB loan";
        } else if (SourceOfFinancingCode.SOF_5.equals(code)) {
            return "Other loans";
        } else if (SourceOfFinancingCode.SOF_6.equals(code)) {
            return "TEN Financing";
        } else if (SourceOfFinancingCode.SOF_7.equals(code)) {
            return "Other EU funds (ERDF, CF, FPR)";
        } else if (SourceOfFinancingCode.SOF_8.equals(code)) {
            return "Other sources";
        } else {
            return "";
        }
    }

    /**
     * Label used for per-application rows. It matches the global lookup except for the shorter
     * SOF_3 and SOF_7 texts, and null likewise returns an empty string.
     */
    public static String getSofDescription(SourceOfFinancingCode code) {
        if (SourceOfFinancingCode.SOF_1.equals(code)) {
            return "State budget(s)";
        } else if (SourceOfFinancingCode.SOF_2.equals(code)) {
            return "Regional/local budget(s)";
        } else if (SourceOfFinancingCode.SOF_3.equals(code)) {
            return "Action promoter (Public or Private)";
        } else if (SourceOfFinancingCode.SOF_4.equals(code)) {
            return "EIB loan";
        } else if (SourceOfFinancingCode.SOF_5.equals(code)) {
            return "Other loans";
        } else if (SourceOfFinancingCode.SOF_6.equals(code)) {
            return "TEN Financing";
        } else if (SourceOfFinancingCode.SOF_7.equals(code)) {
            return "Other EU funds";
        } else if (SourceOfFinancingCode.SOF_8.equals(code)) {
            return "Other sources";
        } else {
            return "";
        }
    }
}
