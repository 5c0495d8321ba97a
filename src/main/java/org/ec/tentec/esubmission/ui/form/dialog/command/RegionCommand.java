/*
 * Carries one region code as a mutable bean; the code stays null until setRegionCode is called.
 */
package org.ec.tentec.esubmission.ui.form.dialog.command;

/**
 * Command object for region selection
 */
public class RegionCommand {
    private String regionCode;

    public String getRegionCode() {
        return regionCode;
    }
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
