/*
 * Gets one location in three steps. With GPS off it goes straight to notHighAccuracy. Otherwise it
 * returns the last known GPS fix when one exists, or else waits for a single new fix. A missing
 * permission surfaces as a SecurityException and takes the same path as GPS off, so the listener
 * always receives either onGetLocation or notHighAccuracy.
 */
package com.fenlanor.Extensions;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.fenlanor.AppDelegate;
import com.fenlanor.BaseActivity;
import com.fenlanor.I;
import com.google.android.gms.maps.model.LatLng;

/**
 * The device's location through the platform LocationManager and its GPS provider.
 */
public class GetMyLocation {

    /**
     * Read once, when the object is built, from the current activity's application context; so
     * build it only while an activity is current.
     */
    private final LocationManager locationManager = (LocationManager) AppDelegate.getCurrentActivity()
            .getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

    /**
     * Returns whether the GPS provider is enabled.
     *
     * @return true if the GPS is on.
     */
    public boolean turnOnGPS() {
        // Only reports the provider state; it never turns the GPS on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Delivers the GPS provider's last known location, or else its next fix, to onGetLocation on the
     * main thread. With the GPS off or no location permission, calls notHighAccuracy with the current
     * activity when it is the main screen's location listener.
     *
     * @param listener receives the location.
     */
    public void getMyLatLng(final I.LocationListener listener) {
        try {
            if (!turnOnGPS()) {
                notHighAccuracy(listener);
                return;
            }
            // A cached fix is returned as it is, with no check of its age.
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                listener.onGetLocation(new LatLng(last.getLatitude(), last.getLongitude()));
                return;
            }
            // Asks for one fix only, delivered on the main looper; the platform drops the request
            // after that fix.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onGetLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            notHighAccuracy(listener);
        }
    }

    private void notHighAccuracy(I.LocationListener listener) {
        BaseActivity activity = AppDelegate.getCurrentActivity();
        // The listener gets null when the current activity is not the main screen, so it must
        // handle null.
        listener.notHighAccuracy(activity instanceof I.OnPermissionOrTurnOnGpsMainActivityListener
                ? (I.OnPermissionOrTurnOnGpsMainActivityListener) activity : null);
    }
}
