/*
 * Finds the launcher activity through the package manager's launch intent for com.fenlanor, builds
 * it with that intent, and checks that it is SplashActivity with the language dialog showing. It
 * then draws the activity's window and the dialog's separate window into one bitmap, saves the
 * bitmap as a PNG and prints where it was written.
 */
package com.fenlanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher activity that the manifest names comes up, with the stand-in server
 * running, and what the screen shows is written to target/screen-start.png. The README's start
 * command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherActivityComesUpWithTheLanguageChoice() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenlanor");
        assertNotNull(launch);
        // This cast is the unchecked one that the method suppresses; Class.forName loads the
        // activity that the launch intent names.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets the dialog posted during launch come up before the test looks for it.
        shadowOf(getMainLooper()).idle();

        assertEquals("com.fenlanor.Activities.Splash.SplashActivity", launcher.getName());
        Dialog languages = ShadowDialog.getLatestDialog();
        assertNotNull(languages);
        assertTrue(languages.isShowing());

        View screen = activity.getWindow().getDecorView();
        View sheet = languages.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The dialog is its own window, not part of the activity's decor view, so it is drawn at
        // the bottom: with a 1920-high screen and an 800-high sheet, it starts at y = 1120.
        canvas.translate(0, screen.getHeight() - sheet.getHeight());
        sheet.draw(canvas);
        // A relative path, resolved against the working directory the test runs in.
        File png = new File("target/screen-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
