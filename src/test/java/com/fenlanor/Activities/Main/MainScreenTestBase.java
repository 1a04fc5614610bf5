/*
 * Prepares each main screen test: a local server the app is pointed at, granted and enabled GPS
 * location with a fresh fix at HOME, and cleared static app state. tearDown destroys the activity
 * that open() built, then stops the server. The helpers drive the screen: settle interleaves real
 * sleeps with main-looper time, while tapMap, click and shows act on or search the view tree.
 * tapMap and click idle afterwards, so posted work has run before the test asserts.
 */
package com.fenlanor.Activities.Main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlanor.AppDelegate;
import com.fenlanor.C;
import com.fenlanor.R;
import com.fenlanor.stubs.StubServer;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Common ground of the main screen tests: the stand-in server runs, location is allowed and on,
 * and the device stands in Isfahan.
 */
public abstract class MainScreenTestBase {
    /**
     * Isfahan as latitude then longitude; the last known GPS fix below is set to this point.
     */
    static final LatLng HOME = new LatLng(32.6546, 51.6680);

    StubServer server;
    Application app;
    LocationManager locationManager;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUpDevice() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager locations = shadowOf(locationManager);
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location home = new Location(LocationManager.GPS_PROVIDER);
        home.setLatitude(HOME.latitude);
        home.setLongitude(HOME.longitude);
        // Dated now, so the fix is current when the activity reads it.
        home.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, home);
        // These statics outlive a single test, so each test begins with no cached server response
        // and no held mock-location dialog.
        AppDelegate.setAdvArisanModelResponseData(null);
        MainActivity.dialogGetPerMockLocation = null;
    }

    @After
    public void tearDownDevice() {
        // Set only once open() has run; tests that never open the screen skip this.
        if (controller != null) controller.pause().stop().destroy();
        // Here, not before: C's first use needs a current activity.
        C.setIsActiveMockLocation(false);
        server.stop();
    }

    MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Ten rounds of 10 ms, so the work the activity posts or fetches at start has had time to
        // land before the test looks.
        settle(100);
        return controller.get();
    }

    /**
     * Lets real threads (server, AsyncTask, Picasso) work for about ms while the main looper runs
     * what they post and the clock moves on with them (delayed messages of other loopers, such as
     * Picasso's, wait for it).
     */
    static void settle(int ms) {
        // Integer division: settle(15) gives one round and settle(0) none, so settle(0) only runs
        // what is already due on the main looper.
        for (int i = 0; i < ms / 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown as an unchecked error so callers need no throws clause, and the test
                // still fails.
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    static View mapView(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_map)
                .getChildFragmentManager().findFragmentById(R.id.mapInfoWindow_map).getView();
    }

    /**
     * A finger down and up at (x, y) of the map view, as the user taps it.
     */
    static void tapMap(MainActivity activity, float x, float y) {
        View map = mapView(activity);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the touch posted to the main looper, with no clock change, before the
        // caller asserts.
        settle(0);
    }

    /**
     * A click, then the idle that lets the debounced buttons take the next one.
     */
    static void click(View view) {
        view.performClick();
        settle(0);
    }

    static void assertNear(LatLng expected, LatLng actual) {
        // 1e-4 degrees is about 11 m of latitude, so small rounding passes but a different point
        // fails.
        assertEquals(expected.latitude, actual.latitude, 1e-4);
        assertEquals(expected.longitude, actual.longitude, 1e-4);
    }

    /**
     * Whether a shown text view of the screen (a snackbar's, say) holds the text.
     */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there; whether
        // the view is attached to a window is not checked.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
