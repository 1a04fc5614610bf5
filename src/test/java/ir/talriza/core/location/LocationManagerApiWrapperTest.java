/*
 * Tests that LocationHelper.getLocation answers from a plain thread that has no Looper. With fine
 * location granted and a GPS fix at latitude 35.7 set as last known, a worker thread must get that
 * fix within 10 s. Then a newer fix at 36.3 is simulated and the main looper is run, after which a
 * call from the test thread must see 36.3.
 */
package ir.talriza.core.location;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerApiWrapperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Location fix(double latitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setTime(time);
        return location;
    }

    @Test
    public void aWorkerThreadWithoutALooperGetsTheLastFixAndLaterOnes() throws Exception {
        // The wrapper is built once per process; start this case from no instance.
        Field instance = LocationManagerApiWrapper.class.getDeclaredField("instance");
        // set(null, ...) works only on a static field, and it clears the instance an earlier test
        // may have left.
        instance.setAccessible(true);
        instance.set(null, null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(35.7, 1000));

        FutureTask<GeoModel> worker = new FutureTask<>(() -> LocationHelper.getLocation(app));
        new Thread(worker).start();
        // The 10 s timeout makes a worker that blocks forever fail the test instead of hanging it,
        // and the delta of 0 demands the exact latitude.
        assertEquals(35.7, worker.get(10, TimeUnit.SECONDS).getLatitude(), 0);

        shadowOf(locationManager).simulateLocation(fix(36.3, 2000));
        // Idling the main looper runs whatever the simulated fix posted there, before the second
        // read looks for it.
        shadowOf(getMainLooper()).idle();
        assertEquals(36.3, LocationHelper.getLocation(app).getLatitude(), 0);
    }
}
