/*
 * Launches SplashActivity with a stored language, so no sheet appears and the checks run at
 * launch. One test has the Play services package installed and one does not. The first requires
 * the update snackbar text to be absent and the version label to be filled; the second requires
 * that text somewhere in the window.
 */
package com.fenlanor.Activities.Splash;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlanor.AppDelegate;
import com.fenlanor.M;
import com.fenlanor.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SplashActivity's Google Play services check, which the stand-in answers from the installed
 * packages: with com.google.android.gms the splash goes on, without it the update snackbar shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPlayServicesCheckTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
        // A stored language skips the language choice and runs the checks at once.
        AppDelegate.sP_SelectLangueges.edit().putString("Select Language", "en").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void goesOnWhenPlayServicesIsInstalled() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Only a PackageInfo with the package name; nothing else about the install is set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);

        SplashActivity activity = start();

        assertFalse(shows(activity.getWindow().getDecorView(), activity.updateGooglePlayService));
        // The label is the activity's prefix joined directly to the version name, with nothing
        // between them.
        assertEquals(activity.versionName + M.getVersionName(), activity.txtVersionNumber.getText().toString());
    }

    @Test
    public void showsTheUpdateSnackbarWhenPlayServicesIsMissing() {
        SplashActivity activity = start();

        assertTrue(shows(activity.getWindow().getDecorView(), activity.updateGooglePlayService));
    }

    private static SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what the launch posted, including any snackbar, before the search.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Unlike the main screen helper, this does not check visibility: any text view under view with
     * exactly this text counts, shown or hidden.
     */
    private static boolean shows(View view, String text) {
        // The text must match in full; a text view holding more than this string does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
