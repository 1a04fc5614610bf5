/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.common.api;

/**
 * Names an API that a {@link GoogleApiClient} is built for, e.g. LocationServices.API.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
