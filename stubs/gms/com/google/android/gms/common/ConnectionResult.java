/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.common;

/**
 * Result codes of the Play services availability check and of a failed client connection.
 */
public final class ConnectionResult {
    /**
     * Play services can be used.
     */
    public static final int SUCCESS = 0;
    /**
     * The package com.google.android.gms is not installed on this device.
     */
    public static final int SERVICE_MISSING = 1;
}
