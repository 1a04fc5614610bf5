/*
 * Gson model for a position; the values are kept as sent, with no range check.
 */
package com.fenlanor.Models.GoogleApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Latitude and longitude in degrees, under the keys "lat" and "lng".
 */
public class LocationGoogle {
    /**
     * A missing key leaves the field at 0, which looks the same as a real 0 degree value.
     */
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public LocationGoogle(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
