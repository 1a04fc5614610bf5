/*
 * Checks GetMyLocation against Robolectric's ShadowLocationManager: turnOnGPS mirrors whether the
 * GPS provider is enabled, and getMyLatLng answers through an I.LocationListener. The listener
 * records each call in heard, either a LatLng from onGetLocation or the "notHighAccuracy" marker,
 * so a test can assert both the kind and the order of replies. setUp builds
 * TutorialTurnOnMockLocationActivity first so an app screen exists before GetMyLocation runs, then
 * grants fine location.
 */
package com.fenlanor.Extensions;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.I;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetMyLocationTest {

    private ShadowLocationManager locations;
    /**
     * Holds both LatLng and String entries, so one list keeps the order of both callbacks.
     */
    private final List<Object> heard = new ArrayList<>();
    private final I.LocationListener listener = new I.LocationListener() {
        @Override
        public void onGetLocation(LatLng location) {
            heard.add(location);
        }

        @Override
        public void notHighAccuracy(I.OnPermissionOrTurnOnGpsMainActivityListener activity) {
            heard.add("notHighAccuracy");
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume.
        TutorialTurnOnMockLocationActivity screen = Robolectric.buildActivity(TutorialTurnOnMockLocationActivity.class).setup().get();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void withTheGpsOffItReportsNotHighAccuracy() {
        // With the provider off, notHighAccuracy is expected synchronously, since heard is read
        // without idling the looper.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(new GetMyLocation().turnOnGPS());
        new GetMyLocation().getMyLatLng(listener);
        assertEquals("notHighAccuracy", heard.get(0));
    }

    @Test
    public void withNoFixYetItWaitsForTheNextGpsFix() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(new GetMyLocation().turnOnGPS());
        new GetMyLocation().getMyLatLng(listener);
        // Empty right after the call: there is no last known location yet, so the listener waits
        // for an update.
        assertTrue(heard.isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.6546);
        fix.setLongitude(51.668);
        locations.simulateLocation(fix);
        // The simulated update is delivered on the main looper, so the looper must be idled before
        // heard is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(32.6546, ((LatLng) heard.get(0)).latitude, 1e-9);
        assertEquals(51.668, ((LatLng) heard.get(0)).longitude, 1e-9);
        // Exactly one reply is expected for one update.
        assertEquals(1, heard.size());
    }
}
