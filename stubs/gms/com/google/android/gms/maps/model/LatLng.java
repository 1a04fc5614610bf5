/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.maps.model;

/**
 * A point on the earth in degrees. Plain public fields, so Gson stores it as
 * {"latitude":..,"longitude":..}.
 */
public final class LatLng {
    /**
     * Lacks the library's equals and hashCode, so equal points compare unequal.
     */
    public final double latitude;
    public final double longitude;

    /**
     * The latitude is clamped to [-90, 90] and the longitude wrapped into [-180, 180): 190
     * becomes -170.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude >= -180 && longitude < 180 ? longitude : ((longitude + 180) % 360 + 360) % 360 - 180;
    }
}
