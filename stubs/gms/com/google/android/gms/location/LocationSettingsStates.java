/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.location;

/**
 * The providers' states that come with a location settings answer. The project reads none of
 * them, so this stand-in carries none.
 */
public final class LocationSettingsStates {
}
