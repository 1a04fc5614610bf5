/*
 * Second step of getting the user's position: it makes sure location services are on and set to
 * high accuracy, then reports latitude and longitude to the listener as strings. getGPSLatLng
 * shows a turn-on bottom sheet when M.isTurnOnGPS is false or, on KitKat and later, when the mode
 * is off. High accuracy, or any pre-KitKat device, connects a GoogleApiClient, and other modes get
 * a dialog pointing to settings. onConnected reports the last known location or falls back to
 * M.getMyLatLon, which answers through onGetLocation. The denial paths report onDeniedAccess with
 * the activity's notPermissions text.
 */
package com.fenlanor.Extensions.PermissionLocationAndTurnOnGPS;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.fenlanor.AppDelegate;
import com.fenlanor.BottomSheets.BottomSheetTurnOnGPS;
import com.fenlanor.I;
import com.fenlanor.M;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

public class AbilityActivityToTurnOnGPS implements I.OnAllowedTurnOnGPSListener, I.LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set by getGPSLatLng; the instance built in the cancel handler leaves it null and passes the
     * listener to notHighAccuracy as an argument instead.
     */
    private I.OnPermissionOrTurnOnGpsMainActivityListener activityListener;
    /**
     * Null until connectGoogleApiClient runs on this instance; onConnected relies on it being set.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Static and shared by all instances, so each path can dismiss whichever sheet is currently
     * shown.
     */
    private static BottomSheetTurnOnGPS bottomSheetTurnOnGPS;

    public static void getGPSLatLng(I.OnPermissionOrTurnOnGpsMainActivityListener activityListener) {
        AbilityActivityToTurnOnGPS turnOnGPS = new AbilityActivityToTurnOnGPS();
        turnOnGPS.activityListener = activityListener;
        if (!M.isTurnOnGPS()) {
            if (bottomSheetTurnOnGPS != null)
                bottomSheetTurnOnGPS.dismiss();
            bottomSheetTurnOnGPS = new BottomSheetTurnOnGPS();
            bottomSheetTurnOnGPS.listener = turnOnGPS;
            bottomSheetTurnOnGPS.show(AppDelegate.getCurrentActivity());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int locationMode;
                try {
                    // LOCATION_MODE exists only from KitKat (API 19), which is why this lookup
                    // sits behind the version check.
                    locationMode = Settings.Secure.getInt(AppDelegate.getCurrentActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
                    switch (locationMode) {
                        case Settings.Secure.LOCATION_MODE_OFF:
                            if (bottomSheetTurnOnGPS != null)
                                bottomSheetTurnOnGPS.dismiss();
                            bottomSheetTurnOnGPS = new BottomSheetTurnOnGPS();
                            bottomSheetTurnOnGPS.listener = turnOnGPS;
                            bottomSheetTurnOnGPS.show(AppDelegate.getCurrentActivity());
                            break;
                        // Only high-accuracy mode goes on to a fix. Once the client is connected, a
                        // last known location is used if present; otherwise M.getMyLatLon is
                        // asked, and it answers through onGetLocation.
                        case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                            turnOnGPS.connectGoogleApiClient();
                            break;
                        // Covers the remaining modes, battery saving and sensors only, which are
                        // not accepted for a fix.
                        default:
                            showDialogHighAccuracy(activityListener);
                            break;
                    }

                } catch (Settings.SettingNotFoundException e) {
                    // On this path the exception is only printed and no listener method is called.
                    e.printStackTrace();
                }
            } else {
                // Before KitKat there is no mode setting to inspect, so the client is connected
                // directly.
                turnOnGPS.connectGoogleApiClient();
            }
        }
    }

    /**
     * The settings button only opens the system location settings and reports nothing; only
     * cancelling the dialog reports a denial.
     */
    private static void showDialogHighAccuracy(I.OnPermissionOrTurnOnGpsMainActivityListener activityListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppDelegate.getCurrentActivity());
        builder.setMessage(AppDelegate.getCurrentActivity().accessHighAccuracy);
        builder.setNegativeButton(AppDelegate.getCurrentActivity().setting, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppDelegate.getCurrentActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A throwaway instance is enough, because notHighAccuracy uses its parameter and
                // the static sheet, not instance fields.
                new AbilityActivityToTurnOnGPS().notHighAccuracy(activityListener);
            }
        });
        builder.show();
    }

    /**
     * The last location can be read only once the client is connected: onConnected reads it.
     */
    private void connectGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(AppDelegate.getCurrentActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    private Location getNetworkLocation() {
        // Returns null only when both fine and coarse are missing, and null sends onConnected to
        // the M.getMyLatLon fallback.
        if (ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // getLastLocation can also return null when no fix is cached, which takes the same
        // fallback.
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }

    /*on Get Location*/
    @Override
    public void onGetLocation(LatLng latLng) {
        // Coordinates become strings by concatenation, e.g. latitude 32.1 gives "32.1".
        activityListener.onAccessLocation("" + latLng.latitude, "" + latLng.longitude);
    }

    /*not High Accuracy*/
    @Override
    public void notHighAccuracy(I.OnPermissionOrTurnOnGpsMainActivityListener activity) {
        // A null listener skips the report but the sheet is still dismissed.
        if (activity != null) {
            activity.onDeniedAccess(AppDelegate.getCurrentActivity().notPermissions);
        }
        if (bottomSheetTurnOnGPS != null)
            bottomSheetTurnOnGPS.dismiss();
    }

    @Override
    public void onAllowTurnOnGPS() {
        // Only asks M to turn GPS on and closes the sheet; nothing here goes on to a location fix.
        M.turnOnGPS();
        if (bottomSheetTurnOnGPS != null)
            bottomSheetTurnOnGPS.dismiss();
    }

    @Override
    public void onDenyTurnOnGPS() {
        activityListener.onDeniedAccess(AppDelegate.getCurrentActivity().notPermissions);
        if (bottomSheetTurnOnGPS != null)
            bottomSheetTurnOnGPS.dismiss();
    }

    /**
     * Reports the last known location, or asks M.getMyLatLon when there is none or the client
     * could not connect.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Location location = getNetworkLocation();
        // Disconnects as soon as the single reading is taken, before anything is reported.
        mGoogleApiClient.disconnect();
        if (location == null)
            M.getMyLatLon(this);
        else
            activityListener.onAccessLocation("" + location.getLatitude(), "" + location.getLongitude());
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection falls back to M.getMyLatLon, which answers through onGetLocation.
        M.getMyLatLon(this);
    }
}
