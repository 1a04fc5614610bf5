/*
 * Checks AbilityActivityToTurnOnGPS against Robolectric's location and activity shadows.
 * onAllowTurnOnGPS is expected to start nothing when GPS is on, and to start the location settings
 * screen for result C.REQUEST_CHECK_GPS when it is off. getGPSLatLng is expected to report, as
 * Strings, the newer of the providers' last known locations. setUp builds a screen first, because
 * the activity that gets started is recorded on that screen's shadow.
 */
package com.fenlanor.Extensions.PermissionLocationAndTurnOnGPS;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.C;
import com.fenlanor.I;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location steps that go through the Play services stand-in: the location settings check
 * when the user allows turning GPS on, and the fused last location in high-accuracy mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AbilityActivityToTurnOnGPSTest {
    /**
     * The screen on whose shadow started activities are looked up.
     */
    private Activity activity;
    private ShadowLocationManager locationManager;

    @Before
    public void setUp() {
        // Any of the app's screens: it becomes AppDelegate's current activity.
        activity = Robolectric.buildActivity(TutorialTurnOnMockLocationActivity.class).setup().get();
        locationManager = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void allowingGpsWhenItIsOnOpensNothing() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        new AbilityActivityToTurnOnGPS().onAllowTurnOnGPS();

        // getNextStartedActivityForResult gives null when no activity was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void allowingGpsWhenItIsOffOpensTheLocationSettingsForAResult() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        new AbilityActivityToTurnOnGPS().onAllowTurnOnGPS();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        // The request code lets the screen's onActivityResult tell this result apart from others.
        assertEquals(C.REQUEST_CHECK_GPS, started.requestCode);
    }

    @Test
    public void highAccuracyReportsTheNewestProviderLocation() {
        // Fine location is granted only here, since only this test reads locations.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // LOCATION_MODE_HIGH_ACCURACY puts getGPSLatLng on its high-accuracy path, where both GPS
        // and network locations count.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 35.7, 51.4, 1000));
        // GPS has time 1000 and network has time 2000, so the network location is the newer one:
        // 32.6, 51.6 is expected, not 35.7, 51.4.
        locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, 32.6, 51.6, 2000));
        // An array, because the anonymous listener can only write into a local that is effectively
        // final.
        final String[] reported = new String[2];

        AbilityActivityToTurnOnGPS.getGPSLatLng(new I.OnPermissionOrTurnOnGpsMainActivityListener() {
            @Override
            public void onAccessLocation(String latitude, String longitude) {
                reported[0] = latitude;
                reported[1] = longitude;
            }

            @Override
            public void onDeniedAccess(String message) {
            }
        });

        // Latitude and longitude come back as the Strings of the doubles, so 32.6 is reported as
        // "32.6".
        assertEquals("32.6", reported[0]);
        assertEquals("51.6", reported[1]);
    }

    private static Location location(String provider, double latitude, double longitude, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }
}
