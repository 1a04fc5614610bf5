/*
 * Wraps the support library's permission check so helpers test a permission in one call.
 */
package ir.talriza.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True when the app holds the permission now (runtime permissions included).
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // The grant is checked on every call, so a permission revoked in settings reads false the
        // next time.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
