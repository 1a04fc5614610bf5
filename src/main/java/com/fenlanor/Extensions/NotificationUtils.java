/*
 * Posts the ongoing notification that tells the user a mock location is active, with a tap that
 * leads back to MainActivity through a PendingIntent. On Android O and later it first registers a
 * low-importance channel, because notifications there must belong to one. Calling it again posts
 * under the same id, so it replaces the earlier notification instead of adding a second one.
 */
package com.fenlanor.Extensions;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fenlanor.Activities.Main.MainActivity;
import com.fenlanor.C;
import com.fenlanor.R;

/**
 * The notification shown while the mock location runs.
 */
public final class NotificationUtils {

    /**
     * The channel created below and the builder both use this id, so the notification lands in
     * that channel.
     */
    private static final String CHANNEL_ID = "mockLocation";

    /**
     * Not has any instance!
     */
    private NotificationUtils() {
    }

    /**
     * Posts notification C.NOTIFICATION_ID saying the mock location is on; tapping it brings back
     * MainActivity, where the user can return to the real location.
     */
    public static void displayNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If a channel with this id already exists, creating it again only updates its name, so
        // running this on every call does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already at the top is reused and gets the
        // intent in onNewIntent instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, so it is added only there. With UPDATE_CURRENT,
            // one PendingIntent is kept for request code 0 and refreshed on each call.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.location)
                .setContentTitle(context.getString(R.string.activeMockLocation))
                .setContentText(context.getString(R.string.clickToReturnToYourLocation))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))
                .setOngoing(true);
        // The fixed C.NOTIFICATION_ID is also the id that any code cancelling this notification
        // must pass.
        notificationManager.notify(C.NOTIFICATION_ID, builder.build());
    }
}
