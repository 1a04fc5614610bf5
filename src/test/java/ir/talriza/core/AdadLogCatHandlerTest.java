/*
 * Checks that after Adad.initialize, AnLogger lines with tag ADAD_SDK reach Android's log at their
 * level, collected through Robolectric's ShadowLog. Each log item becomes its numeric level plus
 * the first line of its message, so the assertions compare short strings and print the whole list
 * when they fail.
 */
package ir.talriza.core;

import android.util.Log;

import com.norroza.anlogger.AnLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * After Adad.initialize the SDK's INFO lines and above reach logcat with their tag and formatted
 * message; DEBUG lines do not.
 */
@RunWith(RobolectricTestRunner.class)
public class AdadLogCatHandlerTest {

    @Test
    public void infoAndAboveReachLogcatDebugDoesNot() {
        Adad.initialize("app-token");
        AnLogger.debug("ADAD_SDK", "a debug line");
        // Formatted with its argument, so "ad banner loaded" is expected.
        AnLogger.info("ADAD_SDK", "ad %s loaded", "banner");
        AnLogger.error("ADAD_SDK", "an error line");
        AnLogger.info("ADAD_SDK", "download 100%");

        List<String> lines = new ArrayList<>();
        // getLogsForTag returns only the items logged under this tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADAD_SDK")) {
            // The first line of each message: a WARNING or ERROR also carries its stack trace.
            lines.add(item.type + " " + item.msg.split("\n")[0]);
        }
        // Log.INFO is 4, so the expected entry reads "4 ad banner loaded".
        assertTrue(lines.toString(), lines.contains(Log.INFO + " ad banner loaded"));
        assertTrue(lines.toString(), lines.contains(Log.ERROR + " an error line"));
        assertFalse(lines.toString(), lines.contains(Log.DEBUG + " a debug line"));
        // A lone % is no format: the message comes through as written.
        assertTrue(lines.toString(), lines.contains(Log.INFO + " download 100%"));
    }
}
