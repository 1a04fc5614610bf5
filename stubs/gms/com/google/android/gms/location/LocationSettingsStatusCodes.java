/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.location;

/**
 * Status codes of a location settings check.
 */
public final class LocationSettingsStatusCodes {
    /**
     * The library also defines SETTINGS_CHANGE_UNAVAILABLE, never returned here.
     */
    public static final int SUCCESS = 0;
    /**
     * The settings do not allow the locations; the status's resolution lets the user change them.
     */
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
