package com.fenlanor;

import android.content.SharedPreferences;
import android.os.Build;

/**
 * Application constants.
 */
@SuppressWarnings("UnusedDeclaration")
public final class C {
    /**
     * true case location can be faked.
     */
    private static boolean isActiveMockLocation;

    /**
     * Not has any instance!
     */
    private C() {
    }

    /**
     * Device model.
     */
    public static final String DEVICE = Build.MODEL;
    /**
     * Version of the operating system.
     */
    public static final String VERSION_OS = "Android_" + Build.VERSION.RELEASE;
    /**
     * MAC address network interface
     */
    public static final String MAC_ADDRESS = M.getMacAddress();
    /**
     * The version code of the application.
     */
    public static final String VERSION_CODE_APP = M.getVersionCodeApp();
    /**
     * Code number that identifies the notification
     */
    public static final int NOTIFICATION_ID = 1;
    /**
     * Get my location latitude
     */
    private static String myLat = null;
    /**
     * Get my location longitude
     */
    private static String myLon = null;
    /**
     * Extra key for the mock location.
     */
    public static final String PUT_EX_MOCK_LOC = "mockLocation";
    /**
     * Shared key for use in shared preferences SharedPreferences
     */
    public static final String sharedPrefKey = "cl.coders.mockposition.sharedpreferences";
    /**
     * Code for turning on the network.
     */
    public static final int TURN_ON_NET = 1;

    /**
     * Long snackbar duration.
     */
    public static final int SHOW_SNACK_LONG_TIME = 2;
    /**
     * Select Language
     */
    public static final String SELECT_LANGUAGE = "Select Language";
    /**
     * Key of the form view marker.
     */
    public static final String FORM_VIEW = "FORM_VIEW_MARKER";
    /**
     * Code request enable development settings
     */
    public static final int REQUEST_DEVELOPMENT_SETTINGS = 1001;
    /**
     * Code request activity result gps
     */
    public static final int REQUEST_CHECK_GPS = 1002;
    /**
     * Code request permission for my location
     */
    public static final int REQUEST_PER_MY_LOC = 1003;
    /**
     * Unlike the request codes around it, this is not final. It starts at 0 and holds whatever was
     * last assigned to it.
     */
    public static int KEEP_GOING;
    /**
     * code request application developer manager
     */
    public static final int APPLICATION_DEVELOPMENT_SETTINGS = 1004;
    /**
     * Extra key for the bookmark selection listener.
     */
    public static final String PUT_EX_MAIN_BOOK = "listenerSelectBookMarkMainActivity";
    /**
     * Extra key for the main model.
     */
    public static final String PUT_EX_MODEL = "mainModel";
    /**
     * Callback Select Item BookMark
     */
    public static I.OnSelectLocationBookMarkListener onSelectLocationBookMarkListener;
    /**
     * Shared Preferences Name BookMark
     */
    public static final String SP_BOOKMARK_NAME = "Book Mark List Shared Preferences";
    /**
     * Shared Preferences Key BookMark Json Data
     */
    public static final String SP_BOOKMARK_DATA_JSON = "Book Mark List JSON Data";
    /**
     * Shared Preferences BookMark
     */
    public static SharedPreferences bookMarkPrefs;
    /**
     * Skip launch tutorial.
     */
    public static final String SKIP_TUTORIAL = "SKIP_TUTORIAL";
    /**
     * Schedule code.
     */
    public static int SCHEDULE_REQUEST_CODE = 1;
    /**
     * Link to Google Play Services in the Play Store.
     */
    public static final String LINK_TO_GOOGLE_PLAY_SERVICES = "play.google.com/store/apps/details?id=com.google.android.gms&hl=en";

    /**
     * Returns my latitude location.
     *
     * @return my latitude location.
     */
    public static String getMyLat() {
        // Null until setMyLat is called. The value stays a string; callers parse it themselves.
        return C.myLat;
    }

    /**
     * Sets my latitude location.
     *
     * @param mlat my latitude location.
     */
    public static void setMyLat(String mlat) {
        // Process-wide static state with no synchronization. Any string, including null, is stored
        // unchecked.
        C.myLat = mlat;
    }

    /**
     * Returns my longitude location.
     *
     * @return my longitude location.
     */
    public static String getMyLon() {
        // Null until setMyLon is called. It pairs with getMyLat only if both setters were called
        // for the same position.
        return myLon;
    }

    /**
     * Sets my longitude location.
     *
     * @param longi my longitude location.
     */
    public static void setMyLon(String longi) {
        // Same rules as setMyLat: unchecked and static.
        C.myLon = longi;
    }

    /**
     * Sets whether fake location is activated.
     *
     * @param active is fake location activated.
     */
    public static void setIsActiveMockLocation(boolean active) {
        // Only an in-memory flag. It is not persisted, so it is false again after the process
        // restarts, and setting it starts or stops nothing by itself.
        isActiveMockLocation = active;
    }

    /**
     * Get boolean value as:
     * true if fake location is activated, false otherwise.
     *
     * @return true if fake location is activated
     */
    public static boolean isIsActiveMockLocation() {
        // Returns the last value given to setIsActiveMockLocation, or false by default. It does
        // not query system settings; M.isMockSettingsON does that.
        return isActiveMockLocation;
    }
}
