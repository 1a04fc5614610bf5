/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.common.api;

/**
 * The answer that a {@link PendingResult} delivers.
 */
public interface Result {
    Status getStatus();
}
