/*
 * Collects device identifiers for requests through a short-lived helper bound to the application
 * context. getInstance starts a one-time asynchronous advertising id lookup whose result lands in
 * a static volatile field shared by all helpers. The other getters query system services on each
 * call and check the needed permission first, returning null instead of throwing.
 */
package ir.talriza.core.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.norroza.anlogger.AnLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The device's identifiers. Each getter reads the device now and gives null when the device has
 * none or a permission is missing.
 */
public final class DeviceIdHelper {

    /**
     * Filled in the background from Play services after the first getInstance; null until then,
     * when Play services is missing, or when the user limits ad tracking.
     */
    private static volatile String googleAdvertisingId;
    /**
     * Set by the first getInstance in the process and never reset, so a failed or limited lookup
     * is not tried again.
     */
    private static final AtomicBoolean advertisingIdRequested = new AtomicBoolean();

    private final Context appContext;

    private DeviceIdHelper(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * A helper that reads through the application context of context. The first call also starts
     * fetching the advertising id, once per process.
     */
    public static DeviceIdHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // compareAndSet lets exactly one caller start the lookup, even when several threads call
        // getInstance at once.
        if (advertisingIdRequested.compareAndSet(false, true)) {
            GooglePlayServiceHelper.fetchAdvertisingInfoAsync(appContext, new GooglePlayServiceHelper.GpsHelperListener() {
                @Override
                public void onFetchAdInfoCompleted(Context context, GooglePlayServiceHelper.AdvertisingInfo adInfo) {
                    // Limited ad tracking stores null, so getGoogleAdvertisingId reports no id at
                    // all rather than the tracked one.
                    googleAdvertisingId = adInfo.limitAdTracking ? null : adInfo.advertisingId;
                }
            });
        }
        // Every call makes a new helper; it holds nothing but the application context.
        return new DeviceIdHelper(appContext);
    }

    public String getAndroidId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getGoogleAdvertisingId() {
        // May still be null right after the first getInstance, because the lookup finishes later
        // on another thread.
        return googleAdvertisingId;
    }

    /**
     * No platform API gives Cafe Bazaar's advertising id, so there is none to send.
     */
    public String getCafeBazaarAdvertisingId() {
        return null;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getBluetoothMacAddr() {
        // From API 31 (Android 12) reading the adapter needs BLUETOOTH_CONNECT; before that, it
        // needs BLUETOOTH.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, so there is no address to give.
        if (bluetoothAdapter == null || !DeviceUtils.isPermissionGranted(appContext, permission)) {
            return null;
        }
        try {
            return bluetoothAdapter.getAddress();
        } catch (SecurityException e) {
            AnLogger.debug("ADAD_SDK", "Can't get bluetooth mac address: " + e.getMessage());
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public String getImei() {
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || !DeviceUtils.isPermissionGranted(appContext, Manifest.permission.READ_PHONE_STATE)) {
            return null;
        }
        // From Android 10 only privileged apps may read it, others get a SecurityException.
        try {
            // getImei exists only from API 26; older releases have only getDeviceId.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei() : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            AnLogger.debug("ADAD_SDK", "Can't get IMEI: " + e.getMessage());
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public String getWifiMacAddress() {
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !DeviceUtils.isPermissionGranted(appContext, Manifest.permission.ACCESS_WIFI_STATE)
                || wifiManager.getConnectionInfo() == null) {
            return null;
        }
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
