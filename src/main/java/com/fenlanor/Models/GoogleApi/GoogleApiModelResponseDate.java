/*
 * Gson fills both fields by their SerializedName keys, so renaming the Java fields is harmless but
 * changing those key strings breaks parsing.
 */
package com.fenlanor.Models.GoogleApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One geocoding result: its address text and its geometry. Gson skips any other keys.
 */
public class GoogleApiModelResponseDate {
    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;
    /**
     * Left null when the JSON has no "geometry" key, and getGeometry then returns null.
     */
    @SerializedName("geometry")
    @Expose
    private Geometry geometry;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public GoogleApiModelResponseDate(String formattedAddress, Geometry geometry) {
        this.formattedAddress = formattedAddress;
        this.geometry = geometry;
    }
}
