/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * A status code with, for codes the user can resolve, the screen that resolves it.
 */
public final class Status implements Result {
    private final int statusCode;
    private final Intent resolution;

    /**
     * @param resolution the screen that lets the user resolve the code, or null.
     */
    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    /**
     * Opens the resolution screen; its answer comes to the activity's onActivityResult with
     * requestCode. Does nothing when the status has no resolution.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null) {
            // Starts a plain Intent with startActivityForResult. The real Status holds a
            // PendingIntent and starts it with startIntentSenderForResult.
            activity.startActivityForResult(resolution, requestCode);
        }
    }
}
