/*
 * Reads connection and carrier details from ConnectivityManager and TelephonyManager and returns
 * them as strings or int codes. Each helper fetches the system service on every call. A missing
 * service or permission gives null, "none", "UNKNOWN" or -1 instead of an error. The exceptions
 * are getNetworkTypeName, which throws a checked exception, and NetworkAvailabilityChecker.check,
 * which throws RuntimeException. getActiveNetworkType maps the active connection's type code
 * through AnetworkNetworkType. getNetworkTypeName prefers wifi over mobile and names the radio
 * through getDataNetworkType and getDataNetworkName. NetworkAvailabilityChecker holds state, so
 * check() must run before its getters mean anything.
 */
package ir.talriza.core.utils;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.norroza.anlogger.AnLogger;

public class NetworkUtil {

    /**
     * Legacy ethernet type code used as a case label in fromAndroidNetworkType.
     */
    private static final int TYPE_ETHERNET = 9;
    /**
     * Sentinel that matches no case label. fromAndroidNetworkType maps it to UNKNOWN, and
     * getDataNetworkName maps it to "data".
     */
    private static final int UNKNOWN_NETWORK = -1;

    /**
     * Each constant carries a numeric id. toString returns that number, e.g. "2" for WIFI, while
     * name() returns "WIFI". getActiveNetworkType uses name().
     */
    public enum AnetworkNetworkType {
        UNKNOWN(0),
        ETHERNET(1),
        WIFI(2),
        MOBILE(3);

        private final int mId;

        AnetworkNetworkType(int id) {
            mId = id;
        }

        @Override
        public String toString() {
            return Integer.toString(mId);
        }

        /**
         * All five mobile sub-types collapse to MOBILE. Every other code, including
         * UNKNOWN_NETWORK, becomes UNKNOWN.
         */
        private static AnetworkNetworkType fromAndroidNetworkType(final int networkType) {
            switch (networkType) {
                case ConnectivityManager.TYPE_WIFI:
                    return WIFI;

                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return MOBILE;

                case TYPE_ETHERNET:
                    return ETHERNET;

                default:
                    return UNKNOWN;
            }
        }

        public int getId() {
            return mId;
        }
    }

    /**
     * Returns "WIFI", "MOBILE", "ETHERNET" or "UNKNOWN". Without ACCESS_NETWORK_STATE, or with no
     * active network, the sentinel stays and the result is "UNKNOWN". Example: an active
     * TYPE_MOBILE_HIPRI connection yields MOBILE, then "MOBILE".
     */
    public static String getActiveNetworkType(final Context context) {
        int activeNetwork = UNKNOWN_NETWORK;

        if (DeviceUtils.isPermissionGranted(context, ACCESS_NETWORK_STATE)) {
            try {
                final ConnectivityManager connectivityManager;
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    activeNetwork = activeNetworkInfo.getType();
                }
            } catch (NullPointerException e) {
                AnLogger.debug("ADAD_SDK", "ACCESS_NETWORK_STATE permission does not granted"
                        + ", can't getActiveNetworkType");
            }
        }
        return AnetworkNetworkType.fromAndroidNetworkType(activeNetwork).name();
    }

    /**
     * Normally returns the registered network's operator code. On CDMA phones with a ready SIM it
     * returns the SIM's operator code instead. Returns null when there is no telephony service.
     */
    public static String getNetworkOperatorForUrl(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        String networkOperator = null;
        if (telephonyManager != null) {
            networkOperator = telephonyManager.getNetworkOperator();
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    networkOperator = telephonyManager.getSimOperator();
                }
            }
        }
        return networkOperator;
    }

    /**
     * Unlike getNetworkOperatorForUrl, this never switches to the SIM operator on CDMA phones.
     */
    public static String getNetworkOperator(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getNetworkOperator();
        }
        return null;
    }

    /**
     * Reads the SIM's operator name with no SIM-state check. getSimOperatorName below adds that
     * check and catches errors.
     */
    public static String getOperatorName(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getSimOperatorName();
        }
        return null;
    }

    /**
     * Returns the raw TelephonyManager network type code, or UNKNOWN_NETWORK (-1) when there is no
     * telephony service.
     */
    public static int getDataNetworkType(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getNetworkType();
        } else {
            return UNKNOWN_NETWORK;
        }
    }

    /**
     * Throws InsufficientPermissionsException, with the permission name as its message, when
     * ACCESS_NETWORK_STATE is missing. Wifi wins when both wifi and mobile are connected or
     * connecting. The result is "wifi", a radio name from getDataNetworkName, or "none". A missing
     * ConnectivityManager is logged and also gives "none".
     */
    public static String getNetworkTypeName(final Context context) throws InsufficientPermissionsException {
        // no need for check again, just for sure
        if (!DeviceUtils.isPermissionGranted(context, ACCESS_NETWORK_STATE)) {
            throw new InsufficientPermissionsException(ACCESS_NETWORK_STATE);
        }

        final ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (DeviceUtils.isPermissionGranted(context, ACCESS_NETWORK_STATE)) {
            if (connectivityManager != null) {
                final NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                final NetworkInfo data = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Devices without a wifi or mobile radio report no info for that type
                if (wifi != null && wifi.isConnectedOrConnecting()) {
                    return "wifi";
                } else if (data != null && data.isConnectedOrConnecting()) {
                    // Example: mobile data connecting over LTE yields "lte". A type code with no
                    // case gives "data".
                    int networkType = getDataNetworkType(context);
                    return getDataNetworkName(networkType);
                } else {
                    return "none";
                }
            } else {
                AnLogger.debug("ADAD_SDK", "ConnectionManager is null"
                        + ", can't getNetworkTypeName");
            }
        } else {
            AnLogger.debug("ADAD_SDK", "ACCESS\u200c_NETWORK_STATE permission is not granted to getNetworkTypeName");
        }
        return "none";
    }

    /**
     * Maps a TelephonyManager type code to a lowercase name. NETWORK_TYPE_UNKNOWN, -1 and any
     * unlisted code all give "data".
     */
    private static String getDataNetworkName(int networkType) {
        // if networkType is registered, we use the actual network name
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "1xrtt";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "cdma";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "edge";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "ehrpd";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "evdo 0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "evdo a";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "evdo b";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "gprs";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "hsdpa";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "hspa";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "hspap";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "hsupa";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "iden";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "lte";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "umts";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "data";
        }
    }

    /**
     * Groups the current radio type into "2G", "3G" or "4G". Returns null without a telephony
     * service. Any code not listed, including unknown, falls out of the switch and returns an
     * empty string. Example: NETWORK_TYPE_HSPAP gives "3G".
     */
    public static String getNetworkClass(final Context context) {
        final TelephonyManager mTelephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            int networkType = mTelephonyManager.getNetworkType();
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
            }
        } else {
            return null;
        }
        return "";
    }

    /**
     * Both flags start false, and check() only ever sets them to true. A flag set by an earlier
     * check() therefore stays true after later calls on the same instance.
     */
    public static class NetworkAvailabilityChecker {
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        private Context context;

        public NetworkAvailabilityChecker(final Context context) {
            this.context = context;
        }

        /**
         * Throws RuntimeException when INTERNET is missing, checked first, or when
         * ACCESS_NETWORK_STATE is missing. A missing ConnectivityManager leaves both flags
         * unchanged.
         */
        public void check() {
            if (!DeviceUtils.isPermissionGranted(context, INTERNET)) {
                throw new RuntimeException("Internet permission is not provided");
            }

            if (!DeviceUtils.isPermissionGranted(context, ACCESS_NETWORK_STATE)) {
                throw new RuntimeException("Access network state permission is not provided");
            }

            final ConnectivityManager connectivityManager;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Lollipop and later enumerate Network objects; older releases use
                // getAllNetworkInfo. Both paths match type names case-insensitively and need
                // isConnected(), so a connection still being set up does not count here, unlike in
                // getNetworkTypeName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Network[] networks = connectivityManager.getAllNetworks();
                    NetworkInfo networkInfo;
                    for (Network mNetwork : networks) {
                        networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                        // A network that dropped since getAllNetworks has no info and is skipped.
                        if (networkInfo == null) {
                            continue;
                        }

                        if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") &&
                                networkInfo.isConnected()) {
                            wifiDataAvailable = true;
                        } else if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")
                                && networkInfo.isConnected()) {
                            mobileDataAvailable = true;
                        }
                    }
                } else {
                    NetworkInfo[] networkInfoArr = connectivityManager.getAllNetworkInfo();
                    if (networkInfoArr != null) {
                        for (NetworkInfo networkInfo : networkInfoArr) {
                            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") &&
                                    networkInfo.isConnected()) {
                                wifiDataAvailable = true;
                            } else if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()) {
                                mobileDataAvailable = true;
                            }
                        }
                    }
                }
            }
        }

        public boolean isMobileDataAvailable() {
            return mobileDataAvailable;
        }

        public boolean isWifiDataAvailable() {
            return wifiDataAvailable;
        }

        /**
         * True when either flag was set by a check() call; before any check() it is false.
         */
        public boolean isConncected() {
            return mobileDataAvailable || wifiDataAvailable;
        }
    }

    /**
     * Instance method, unlike most helpers here. Returns the SIM's operator code, or null without
     * a telephony service.
     */
    public String getSimOperator(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getSimOperator();
        }
        return null;
    }

    /**
     * Country of the network the device is registered on. getSimIsoCountryCode below reports the
     * SIM's country instead.
     */
    public String getIsoCountryCode(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getNetworkCountryIso();
        }
        return null;
    }

    public String getSimIsoCountryCode(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getSimCountryIso();
        }
        return null;
    }

    /**
     * Returns null, after logging, on a SecurityException or when there is no telephony service.
     */
    public static String getNetworkOperatorName(final Context context) {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager ends in the NullPointerException handler below
            return telephonyManager.getNetworkOperatorName();
        } catch (SecurityException | NullPointerException e) {
            AnLogger.debug("ADAD_SDK", "Can't get sime operator name: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the SIM operator name only when the SIM state is READY. Every other state, a
     * SecurityException or a missing service returns null.
     */
    public static String getSimOperatorName(final Context context) {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // A missing TelephonyManager ends in the NullPointerException handler below
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return telephonyManager.getSimOperatorName();
            }

        } catch (SecurityException | NullPointerException e) {
            AnLogger.debug("ADAD_SDK", "Can't get sime operator name: " + e.getMessage());
        }
        return null;
    }


}
