/*
 * Reads the host app's name, package, version, installer and install times from the
 * PackageManager, querying it afresh on each call. The private getPackageInfo lookup is shared by
 * the version and time getters, which turn a missing entry into 0 or null instead of throwing.
 */
package ir.talriza.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norroza.anlogger.AnLogger;

/**
 * Facts about the host app from its PackageManager entry; null or 0 when the entry can't be read.
 */
public final class AppInfoHelper {

    private AppInfoHelper() {
    }

    /**
     * Flags 0 asks for no optional sections, only the basic fields the getters read. A
     * NameNotFoundException is logged and turned into null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AnLogger.debug("ADAD_SDK", "Can't read package info of " + context.getPackageName());
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCodeFromContext(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    public static String getAppVersionNameFromContext(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionName : null;
    }

    /**
     * The store that installed the app; null when it was installed otherwise (e.g. adb).
     */
    @SuppressWarnings("deprecation")
    public static String getInstallerPackageName(Context context) {
        try {
            // The platform throws IllegalArgumentException when the package is not installed. That
            // case gives null, the same as an unknown installer.
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Epoch milliseconds.
     */
    public static long getFirstInstalledTime(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // 0L marks an unreadable entry, so a caller must not take it for a real install time.
        return packageInfo != null ? packageInfo.firstInstallTime : 0L;
    }

    /**
     * Epoch milliseconds.
     */
    public static long getLastUpdateTime(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.lastUpdateTime : 0L;
    }
}
