package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

/**
 * A postal address. The owners create it with themselves and the forms edit it in place. The
 * country code is a member state code of the reference data.
 */
public class AddressDTO implements Serializable {

    private String streetName;
    private String streetNumber;
    private String town;
    private String postalCode;
    private String countryCode;

    /**
     * Needs a street name, a town, a postal code and a country. The street number may be empty.
     */
    public boolean requiredFieldsPopulated() {
        return streetName != null && !"".equals(streetName)
                && town != null && !"".equals(town)
                && postalCode != null && !"".equals(postalCode)
                && countryCode != null && !"".equals(countryCode);
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
