/*
 * Gathers fixed device facts together with live screen and network state. Every getter reads its
 * source at call time, so values follow rotation and network changes.
 */
package ir.talriza.core.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Facts about the device for a request, read from Build, the resources' configuration and display
 * metrics, and the network.
 */
public final class DeviceInfoHelper {

    /**
     * Kind of device, by its UI mode and smallest screen width (600 dp and up is a tablet).
     */
    public enum DeviceMedia {
        PHONE(1),
        TABLET(2),
        TV(3);

        /**
         * The number callers send for this kind. It is one more than ordinal(), so use getCode,
         * not the ordinal.
         */
        private final int code;

        DeviceMedia(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private DeviceInfoHelper() {
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsType() {
        return "Android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Name of the mobile network operator; null without telephony.
     */
    public static String getCarrier(Context context) {
        return NetworkUtil.getNetworkOperatorName(context);
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The locale of the resources, e.g. "en_US" or "fa_IR".
     */
    @SuppressWarnings("deprecation")
    public static String getLocale(Context context) {
        // Configuration.locale is deprecated from API 24 in favour of getLocales; only the primary
        // locale is read here.
        return context.getResources().getConfiguration().locale.toString();
    }

    public static DeviceMedia getDeviceMedia(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // TV is tested first, so a TV is never classed by its width. Example: a smallest width of
        // 411 dp gives PHONE, and 800 dp gives TABLET.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceMedia.TV;
        }
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceMedia.TABLET : DeviceMedia.PHONE;
    }

    /**
     * "wifi", a mobile data type such as "lte", or "none"; null without ACCESS_NETWORK_STATE.
     */
    public static String getNetworkType(Context context) {
        try {
            // Only the permission failure is caught; any other exception from NetworkUtil reaches
            // the caller.
            return NetworkUtil.getNetworkTypeName(context);
        } catch (InsufficientPermissionsException e) {
            return null;
        }
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2).
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getScreenSizeX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenSizeY(Context context) {
        // Pairs with getScreenSizeX; the two values swap when the device rotates.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True when the active network is wifi; false without ACCESS_NETWORK_STATE.
     */
    public static boolean isWifi(Context context) {
        // The constant is the receiver of equals, so a null network type gives false instead of a
        // NullPointerException. The match is case-sensitive against "WIFI".
        return "WIFI".equals(NetworkUtil.getActiveNetworkType(context));
    }
}
