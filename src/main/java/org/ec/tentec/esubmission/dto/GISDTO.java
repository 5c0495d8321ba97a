package org.ec.tentec.esubmission.dto;

import java.io.Serializable;

/**
 * One geographical coordinate of the action, as typed by the user.
 */
public class GISDTO implements Serializable {

    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
