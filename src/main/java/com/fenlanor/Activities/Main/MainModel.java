/*
 * Starts and stops the mock location for the main screen and shows the looked-up place name when
 * it arrives. Starting expands the panel, posts a notification, sends the coordinates to
 * BackgroundServices and begins a name lookup whose callback sets the label. Stopping collapses
 * the panel, cancels the notification by C.NOTIFICATION_ID, stops the service and shows a message.
 * Both paths update the active flag in C. onGetNameLocation uses the activity stored by
 * startMockLocation, so it depends on start having run first.
 */
package com.fenlanor.Activities.Main;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenlanor.AppDelegate;
import com.fenlanor.C;
import com.fenlanor.Extensions.BackgroundServices;
import com.fenlanor.Extensions.GetNameLocation;
import com.fenlanor.Extensions.NotificationUtils;
import com.fenlanor.I;
import com.fenlanor.R;
import com.google.android.gms.maps.model.LatLng;

@SuppressLint("Registered")
public class MainModel extends MainContract implements MainContract.Model,I.OnGetNameLocationListener {

    private MainActivity activity;
    @Override
    public void startMockLocation(LatLng mockLatLngInRunService, MainActivity activity) {
        this.activity = activity;
        activity.main_expandableLayout.expand(true);
        NotificationUtils.displayNotification(activity);
        Intent toStart = new Intent(activity, BackgroundServices.class);
        // The coordinates are sent as strings under the keys lat and lon, with the action
        // send.mock; a latitude of 35.7 becomes "35.7".
        toStart.putExtra("lat", "" + mockLatLngInRunService.latitude);
        toStart.putExtra("lon", "" + mockLatLngInRunService.longitude);
        toStart.setAction("send.mock");
        activity.startService(toStart);
        new GetNameLocation(this).execute(mockLatLngInRunService);
        // The flag is set last, so an exception in any earlier step leaves it unchanged.
        C.setIsActiveMockLocation(true);

    }

    @Override
    public void stopMockLocation(MainActivity activity) {
        activity.main_expandableLayout.collapse(true);

        // notification dismiss
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(C.NOTIFICATION_ID);

        // stopService
        activity.stopService(new Intent(activity, BackgroundServices.class));
        // message to user
        activity.showSnackBar(AppDelegate.getCurrentActivity().returnToYourActualLocation);
        C.setIsActiveMockLocation(false);
    }

    @Override
    public void onGetNameLocation(String json) {
        // The text comes from activity.addressText, not from the json argument.
        activity.main_txtYourMockLocation.setText(activity.getResources().getString(R.string.yourLocation,activity.addressText));
    }
}
