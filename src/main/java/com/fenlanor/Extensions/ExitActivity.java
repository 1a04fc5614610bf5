/*
 * A single static call that picks the finishing method by API level; any running activity of the
 * app can be passed.
 */
package com.fenlanor.Extensions;

import android.app.Activity;
import android.os.Build;

/**
 * Closes the whole application.
 */
public final class ExitActivity {
    /**
     * Not has any instance!
     */
    private ExitActivity() {
    }

    /**
     * Finishes every activity of the given activity's task and removes the task from recents
     * (API 21+); before API 21 it finishes the activities of the task below and including it.
     */
    public static void exit(Activity activity) {
        // finishAndRemoveTask exists only from API 21 (LOLLIPOP).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAndRemoveTask();
        } else {
            activity.finishAffinity();
        }
    }
}
