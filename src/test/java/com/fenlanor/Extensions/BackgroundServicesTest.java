/*
 * Checks, under Robolectric with ShadowTestProviderLocationManager installed, that
 * BackgroundServices started with a "send.mock" intent makes its lat and lon the GPS provider's
 * last known location. setUp grants fine location and seeds a real GPS reading. Each test starts
 * the service through start, moves the main looper's clock, and reads the GPS location back
 * through assertGpsAt. The shadow restores the seeded reading when the test provider is removed,
 * so the values after destroy show whether the service removed it.
 */
package com.fenlanor.Extensions;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTestProviderLocationManager.class)
public class BackgroundServicesTest {

    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fine location is granted for every test, so the second test varies only the
        // mock-location app-op.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The device's own GPS fix, in Isfahan.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(32.6546, 51.668));
    }

    @Test
    public void theMockPointIsTheGpsLocationUntilTheServiceStops() {
        // Passed as Strings because start puts them into the intent as String extras.
        ServiceController<BackgroundServices> service = start("35.6892", "51.389");
        assertGpsAt(35.6892, 51.389);

        // A real fix comes in; within a second the service has put the mock point back.
        shadowOf(locationManager).simulateLocation(location(32.6546, 51.668));
        // 1100 ms is just over the one second the test allows the service to write the mock point
        // back; a shorter idle could still read the simulated real location.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertGpsAt(35.6892, 51.389);

        // After destroy the GPS location is again the one seeded in setUp, which
        // removeTestProvider in the shadow restores; three more seconds of looper time check that
        // nothing sets the mock point again.
        service.destroy();
        assertGpsAt(32.6546, 51.668);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertGpsAt(32.6546, 51.668);
    }

    @Test
    public void withoutMockPermissionTheServiceStopsItselfAndSetsNothing() {
        // MODE_ERRORED makes every test-provider call in the shadow throw SecurityException; the
        // test expects the service to stop itself rather than fail.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MOCK_LOCATION,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ServiceController<BackgroundServices> service = start("35.6892", "51.389");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // The seeded location is unchanged, so the service set no mock point before stopping.
        assertGpsAt(32.6546, 51.668);
    }

    private ServiceController<BackgroundServices> start(String lat, String lon) {
        // The service reads this action and the lat and lon String extras; startCommand(0, 1)
        // passes flags 0 and start id 1.
        Intent intent = new Intent(app, BackgroundServices.class).setAction("send.mock")
                .putExtra("lat", lat).putExtra("lon", lon);
        return Robolectric.buildService(BackgroundServices.class, intent).create().startCommand(0, 1);
    }

    private void assertGpsAt(double lat, double lon) {
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // A tolerance is needed to compare doubles; 1e-9 is far smaller than the distance between
        // the two points used.
        assertEquals(lat, gps.getLatitude(), 1e-9);
        assertEquals(lon, gps.getLongitude(), 1e-9);
    }

    private static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
