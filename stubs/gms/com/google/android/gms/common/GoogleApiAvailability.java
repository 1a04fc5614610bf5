/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether Google Play services is on this device, by asking the PackageManager for its
 * package.
 */
public final class GoogleApiAvailability {
    /**
     * Package name of the Google Play services app.
     */
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * @return {@link ConnectionResult#SUCCESS} when the package com.google.android.gms is
     * installed, {@link ConnectionResult#SERVICE_MISSING} otherwise.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            // Only checks that the package is installed. The real library also returns codes such
            // as SERVICE_VERSION_UPDATE_REQUIRED or SERVICE_DISABLED, which this stub never gives.
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * A missing package is resolvable: the user can install it from the store.
     */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }
}
