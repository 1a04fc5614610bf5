/*
 * Launches SplashActivity against a local server and follows what a user sees: the language sheet
 * on a first launch, the stored choice and locale, the splash image and ad settings fetched from
 * the server, and the start of MainActivity. Real threads fetch while waitFor runs the main
 * looper. The clock step that waitFor takes on each round decides whether time-based work, such as
 * opening the main screen, can fire during the wait. The language, locale and splash file path are
 * static or system-wide, so setUp and tearDown reset them around each test.
 */
package com.fenlanor.Activities.Splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.fenlanor.Activities.Main.MainActivity;
import com.fenlanor.AppDelegate;
import com.fenlanor.M;
import com.fenlanor.R;
import com.fenlanor.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SplashActivity end to end, as a user meets it, with the stand-in server up (and down).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    private StubServer server;
    /**
     * Saved in setUp and restored in tearDown, because choosing a language sets the default locale
     * for the whole JVM.
     */
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        server = StubServer.start();
        server.pointAppAtMe();
        AppDelegate.setAdvArisanModelResponseData(null);
        // Cleared on both sides of a test, so a path left by inactiveSplash never reaches the next
        // one.
        System.clearProperty("stubs.splash.file");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("stubs.splash.file");
        Locale.setDefault(locale);
    }

    @Test
    public void englishFirstLaunchStoresSettingsShowsTheSplashImageThenOpensMain() throws Exception {
        installPlayServices();
        SplashActivity splash = launch();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.bottomSheetSelectLanguage_BtnEnglish).performClick();
        assertEquals("en", AppDelegate.sP_SelectLangueges.getString("Select Language", ""));
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("Version " + M.getVersionName(), splash.txtVersionNumber.getText().toString());

        // 5000 ms gives 250 rounds; each round moves the looper clock 20 ms alongside the real 20
        // ms sleep.
        waitFor(splash, 5000, 20, new Check() {
            public boolean done(SplashActivity a) {
                return a.splash_imgSplashArisanAdv.getDrawable() != null;
            }
        });
        assertEquals(server.url() + "images/splash.png", AppDelegate.getAdvArisanModelResponseData().getImagePathSplash());
        assertEquals(3000, AppDelegate.getArisanADV_Delay());
        assertEquals(5000, AppDelegate.getAdadADV_Delay());
        assertEquals(40000, AppDelegate.getAdadADV_Period());
        assertFalse(ShadowLog.getLogsForTag("ADAD_SDK").isEmpty());
        // The server's splash image: a teal disc.
        Bitmap image = ((BitmapDrawable) splash.splash_imgSplashArisanAdv.getDrawable()).getBitmap();
        assertEquals(Color.rgb(0, 150, 136), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // Main must not open as soon as the image loads; the next wait checks that it opens within
        // four more seconds.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        waitFor(splash, 4000, 20, new Check() {
            public boolean done(SplashActivity a) {
                // peek leaves the intent queued, so assertMainOpened can still pop and check it.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        assertMainOpened(splash);
    }

    @Test
    public void persianIsStoredAndTheNextLaunchSkipsTheSheetAndShowsPersian() throws Exception {
        installPlayServices();
        // Set before the first launch; the second launch then asserts that no splash image
        // appears.
        inactiveSplash();
        SplashActivity first = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetSelectLanguage_BtnPersian).performClick();
        assertEquals("fa", AppDelegate.sP_SelectLangueges.getString("Select Language", ""));
        assertEquals("fa", Locale.getDefault().getLanguage());
        // A 100 ms clock step for each 20 ms of real time lets timed work fire five times faster
        // than real time.
        waitFor(first, 5000, 100, new Check() {
            public boolean done(SplashActivity a) {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        assertMainOpened(first);

        // Cleared so the wait on the next launch sees only the settings fetched by that launch.
        AppDelegate.setAdvArisanModelResponseData(null);
        // Captured before the second launch; had that launch shown a sheet, getLatestDialog would
        // return a different dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        SplashActivity next = launch();
        assertTrue(ShadowDialog.getLatestDialog() == sheet);
        assertEquals("نسخهٔ " + M.getVersionName(), next.txtVersionNumber.getText().toString());
        // A step of 0 keeps the looper clock still, so nothing timed can start MainActivity during
        // this wait.
        waitFor(next, 5000, 0, new Check() {
            public boolean done(SplashActivity a) {
                return AppDelegate.getAdvArisanModelResponseData() != null;
            }
        });
        assertNull(next.splash_imgSplashArisanAdv.getDrawable());
        assertNull(shadowOf(next).peekNextStartedActivity());
        // Two seconds of looper time, with no real wait, is what releases the start of
        // MainActivity.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertMainOpened(next);
    }

    @Test
    public void closingTheSheetMeansEnglishAndWithTheServerDownMainOpensAfter2s() throws Exception {
        installPlayServices();
        // Stopped before launch, so the settings request finds no server.
        server.stop();
        SplashActivity splash = launch();
        // Cancelling dismisses the sheet without either language button; the idle then runs the
        // dismissal and its handling.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals("en", AppDelegate.sP_SelectLangueges.getString("Select Language", ""));

        waitFor(splash, 5000, 100, new Check() {
            public boolean done(SplashActivity a) {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        assertNull(AppDelegate.getAdvArisanModelResponseData());
        assertMainOpened(splash);
    }

    @Test
    public void noConnectionShowsASnackbarWhoseRetryRunsTheChecksAgain() {
        // A later start of the app with Persian stored.
        AppDelegate.sP_SelectLangueges.edit().putString("Select Language", "fa").commit();
        ((AppDelegate) RuntimeEnvironment.getApplication()).onCreate();
        // The current network is kept so it can be restored for the retry.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the connection check fails at launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertEquals("اتصال اینترنت برقرار نیست", snackbarText(splash));

        // Restored before the tap, so the rerun gets past the connection check.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        TextView retry = splash.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("روشن کردم", retry.getText().toString());
        retry.performClick();
        shadowOf(getMainLooper()).idle();
        // Play services is missing here: the rerun stops at that check.
        assertEquals(splash.updateGooglePlayService, snackbarText(splash));
    }

    /**
     * One condition that waitFor polls, given as anonymous classes.
     */
    private interface Check {
        boolean done(SplashActivity activity);
    }

    private static SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup runs create, start and resume; the idle then runs what they posted, such as
        // showing the language sheet.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs the main looper while real threads (server, OkHttp, Picasso, Timer) work, until the
     * check holds or ms of real time have passed; each 20 ms of real time moves the looper's clock
     * by step ms (Picasso's dispatcher batches its results on that clock).
     */
    private static void waitFor(SplashActivity activity, int ms, int step, Check check) throws InterruptedException {
        // The loop ends when the check holds or when ms/20 rounds have passed; the final assert
        // fails the test if the check never held.
        for (int i = 0; i < ms / 20 && !check.done(activity); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", check.done(activity));
    }

    private static void installPlayServices() {
        // Only a package with this name is installed; no version or other field is set.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    private void inactiveSplash() throws Exception {
        File file = File.createTempFile("splash", ".json");
        file.deleteOnExit();
        // Reads splash.json from the server folder under the stubs.dir property and writes a copy
        // in which activeSplash is 0.
        String settings = new String(Files.readAllBytes(new File(System.getProperty("stubs.dir"), "server/splash.json").toPath()), StandardCharsets.UTF_8);
        // replace matches the exact text, with one space after the colon; if the file is formatted
        // differently, the copy stays unchanged.
        Files.write(file.toPath(), settings.replace("\"activeSplash\": \"1\"", "\"activeSplash\": \"0\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.splash.file", file.getPath());
    }

    private static String snackbarText(SplashActivity activity) {
        View text = activity.findViewById(android.support.design.R.id.snackbar_text);
        // Fails with a plain assertion, rather than a cast or null error, when no snackbar is
        // shown.
        assertNotNull(text);
        return ((TextView) text).getText().toString();
    }

    private static void assertMainOpened(SplashActivity splash) {
        // get pops the started intent, so each launch's intent can be checked only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
