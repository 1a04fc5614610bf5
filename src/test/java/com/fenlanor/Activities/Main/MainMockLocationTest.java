/*
 * Robolectric tests of MainActivity's two main buttons, with ShadowTestProviderLocationManager
 * installed as the LocationManager shadow. Each test sets the mock-location app-op, opens the
 * screen and taps the map to pick a point. It then presses the buttons and checks started
 * services, C.isIsActiveMockLocation, button states, the expanding panel and the snackbar
 * messages. Robolectric only records startService calls, so the start test builds and runs
 * BackgroundServices by hand from the recorded intent. Failed checks are shown one at a time: each
 * step fixes the condition that failed before breaking the next one.
 */
package com.fenlanor.Activities.Main;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;

import com.fenlanor.C;
import com.fenlanor.Dialogs.DialogGetPerPermissionMock;
import com.fenlanor.Extensions.BackgroundServices;
import com.fenlanor.Extensions.ShadowTestProviderLocationManager;
import com.fenlanor.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two main buttons: start and stop the mock location, and
 * each failed check with its own message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTestProviderLocationManager.class)
public class MainMockLocationTest extends MainScreenTestBase {

    private void allowMockLocation(boolean allowed) {
        // Sets the mock-location app-op for this app's own uid and package: MODE_ALLOWED when
        // allowed, MODE_ERRORED when refused.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MOCK_LOCATION,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private MainActivity openAndPickPoint() {
        MainActivity activity = open();
        View map = mapView(activity);
        // The tap lands 50 pixels right of and 30 above the centre, so the picked point differs
        // from the starting position.
        tapMap(activity, map.getWidth() / 2f + 50, map.getHeight() / 2f - 30);
        return activity;
    }

    private LatLng gpsLocation() {
        // Reads the last GPS fix from the shadowed manager, which is where the running service's
        // location shows up.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Test
    public void pickedPointIsTheGpsLocationWhileTheMockRuns() {
        allowMockLocation(true);
        MainActivity activity = openAndPickPoint();
        LatLng picked = activity.mockLatLng;
        click(activity.main_btnMockLoc);

        // getNextStartedService removes the recorded intent from the queue, so a second call would
        // not see it.
        Intent start = shadowOf(app).getNextStartedService();
        // Creates the service and delivers one start command, with flags 0 and start id 1. Only
        // then is the GPS location checked.
        ServiceController<BackgroundServices> service = Robolectric.buildService(BackgroundServices.class, start).create().startCommand(0, 1);
        assertNear(picked, gpsLocation());
        assertTrue(C.isIsActiveMockLocation());
        assertTrue(activity.main_expandableLayout.isExpanded());
        assertTrue(activity.main_btnTrueLoc.isEnabled());
        assertFalse(activity.main_btnMockLoc.isEnabled());

        // The true-location button must ask to stop the service. The test then runs destroy by
        // hand, because Robolectric does not.
        click(activity.main_btnTrueLoc);
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
        // Once the service is gone, the GPS location must no longer be the picked point.
        assertNotEquals(picked.latitude, gpsLocation().latitude, 1e-6);
        assertTrue(shows(activity, activity.returnToYourActualLocation));
        assertFalse(activity.main_expandableLayout.isExpanded());
        assertTrue(activity.main_btnMockLoc.isEnabled());
    }

    @Test
    public void mockNotAllowedOpensItsDialogWhichClosesWhenAllowedInTheSettings() {
        // The refused app-op must open the permission dialog instead of starting the service.
        allowMockLocation(false);
        MainActivity activity = openAndPickPoint();
        click(activity.main_btnMockLoc);
        assertNothingStarted(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogGetPerPermissionMock);
        // The dialog is kept in a static field of MainActivity, which is why it can be read
        // without the instance.
        assertTrue(MainActivity.dialogGetPerMockLocation.isShowing());

        // The dialog's settings button must start the settings for a result. The intent is kept so
        // the result can be delivered back.
        click(MainActivity.dialogGetPerMockLocation.findViewById(R.id.dialogTutApp_gotoSetting));
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The op is allowed before the result is delivered, so the result handling finds it
        // allowed and closes the dialog.
        allowMockLocation(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertFalse(MainActivity.dialogGetPerMockLocation.isShowing());
    }

    @Test
    public void eachFailedCheckShowsItsOwnMessageAndStartsNothing() {
        allowMockLocation(true);
        MainActivity activity = openAndPickPoint();

        // First failure: no location permission. It must show its own message and start nothing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(activity.main_btnMockLoc);
        assertTrue(shows(activity, activity.permissionToUseLocationIsRequired));
        assertNothingStarted(activity);

        // Granting only the fine permission is enough to pass the permission check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(activity.main_btnMockLoc);
        assertTrue(shows(activity, activity.offIsGPS));
        assertNothingStarted(activity);

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A null active network counts as no internet, the third and last check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity.main_btnMockLoc);
        assertTrue(shows(activity, activity.internetIsOff));
        assertNothingStarted(activity);
    }

    private void assertNothingStarted(MainActivity activity) {
        // A null here means no service was started since the queue was last read.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(C.isIsActiveMockLocation());
        assertFalse(activity.main_btnTrueLoc.isEnabled());
    }
}
