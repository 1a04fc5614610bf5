/*
 * Checks that NotificationUtils.displayNotification posts, under id C.NOTIFICATION_ID, a
 * notification titled with R.string.activeMockLocation whose tap opens MainActivity. The shadow
 * NotificationManager returns the posted notification by id, and the shadow PendingIntent returns
 * the intent it wraps.
 */
package com.fenlanor.Extensions;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenlanor.Activities.Main.MainActivity;
import com.fenlanor.C;
import com.fenlanor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    @Test
    public void postsNotificationOneThatOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationUtils.displayNotification(app);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // MainModel cancels it by this id when the mock stops.
        Notification notification = shadowOf(manager).getNotification(C.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.activeMockLocation),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent is the intent the PendingIntent was built from, so its component shows
        // which screen a tap starts.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
