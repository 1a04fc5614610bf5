/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.common.api;

/**
 * An answer of a call. This stand-in works out the answer when the call is made, so the callback
 * gets it as soon as it is set.
 */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        // Calls back at once on the caller's thread, where the real library delivers the result on
        // the main thread.
        callback.onResult(result);
    }
}
