/*
 * Drives the location-permission step that comes before asking for a location fix.
 * getPermissionLocationAccess makes a fresh instance for each call and stores the caller's
 * listener in it. If neither fine nor coarse location is granted, it shows a bottom sheet with
 * that instance as its listener. Otherwise it asks Dexter to check fine location directly. A grant
 * hands the same listener on to AbilityActivityToTurnOnGPS.getGPSLatLng, and a denial reports
 * onDeniedAccess. The static bottom-sheet field is shared by all instances, so each new sheet
 * replaces the previous one.
 */
package com.fenlanor.Extensions.PermissionLocationAndTurnOnGPS;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.fenlanor.AppDelegate;
import com.fenlanor.BottomSheets.BottomSheetGetPermissionLocation;
import com.fenlanor.I;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class AbilityActivityToLocationPermission implements PermissionListener, I.OnAllowedPermissionAccessLocationListener {

    /**
     * Receives the final outcome; it is set only by getPermissionLocationAccess.
     */
    private I.OnPermissionOrTurnOnGpsMainActivityListener activity;
    /**
     * Static so a later call can dismiss the sheet an earlier call left open, even though each
     * call has its own instance.
     */
    private static BottomSheetGetPermissionLocation bottomSheetPermissionLocation;

    public static void getPermissionLocationAccess(I.OnPermissionOrTurnOnGpsMainActivityListener activity) {
        AbilityActivityToLocationPermission permissionLocationAndTurnOnGPS = new AbilityActivityToLocationPermission();
        permissionLocationAndTurnOnGPS.activity = activity;
        // The sheet appears only when both permissions are missing; with coarse granted but fine
        // not, the flow goes straight to the Dexter fine-location request.
        if (ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Dismiss any previous sheet before replacing the reference, otherwise it could no
            // longer be closed from here.
            if (bottomSheetPermissionLocation != null)
                bottomSheetPermissionLocation.dismiss();
            bottomSheetPermissionLocation = new BottomSheetGetPermissionLocation();
            bottomSheetPermissionLocation.listener = permissionLocationAndTurnOnGPS;
            bottomSheetPermissionLocation.show(AppDelegate.getCurrentActivity());
        } else {
            Dexter.withActivity(AppDelegate.getCurrentActivity())
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(permissionLocationAndTurnOnGPS)
                    .check();
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Moves on to the GPS step with the same listener; the sheet is closed after the hand-off.
        AbilityActivityToTurnOnGPS.getGPSLatLng(activity);
        if (bottomSheetPermissionLocation != null)
            bottomSheetPermissionLocation.dismiss();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        activity.onDeniedAccess(AppDelegate.getCurrentActivity().notPermissions);
        if (bottomSheetPermissionLocation != null)
            bottomSheetPermissionLocation.dismiss();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the system request without a custom rationale, so Dexter goes on to deliver a
        // grant or denial.
        token.continuePermissionRequest();
    }

    @Override
    public void onAllowPermissionAccessLocationFromBottomSheet() {
        Dexter.withActivity(AppDelegate.getCurrentActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(this)
                .check();
    }

    @Override
    public void onDenyPermissionAccessLocationFromBottomSheet() {
        // Shown when the user declines in the sheet: the cancel button confirms the denial and the
        // IGetPermissions button retries the Dexter request.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppDelegate.getCurrentActivity());
        builder.setMessage(AppDelegate.getCurrentActivity().notPermissionWarning);
        builder.setPositiveButton(AppDelegate.getCurrentActivity().cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.onDeniedAccess(AppDelegate.getCurrentActivity().notPermissions);
            }
        });
        builder.setNegativeButton(AppDelegate.getCurrentActivity().IGetPermissions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAllowPermissionAccessLocationFromBottomSheet();
            }
        });
        // Closing the dialog with back or an outside tap also counts as a denial.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.onDeniedAccess(AppDelegate.getCurrentActivity().notPermissions);
            }
        });
        builder.show();
    }
}
