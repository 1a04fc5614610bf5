/*
 * Checks the preconditions for switching between the mock location and the real one, then updates
 * the buttons and the map and hands the work to the model. Both actions test the conditions in the
 * same order: mock location setting, location permission, GPS, internet. The first check that
 * fails reports the problem and nothing else runs. Both buttons start disabled; once an action
 * gets past the checks, the buttons are set to opposite states so only the switch back is offered.
 */
package com.fenlanor.Activities.Main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.fenlanor.AppDelegate;
import com.fenlanor.M;
import com.google.android.gms.maps.model.LatLng;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View view;
    private MainContract.Model model;

    MainPresenter(MainContract.View view) {
        this.view = view;
        // The model is created here, not passed in.
        model = new MainModel();
        view.enableMockButton(false);
        view.enableTrueButton(false);
    }

    @Override
    public void setMockLocation(LatLng mockLatLngInRunService, MainActivity activity) {
        if (!M.isMockSettingsON()) {
            view.showDialogGetMockPermission();
        }
        else
        if (ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            activity.onDeniedAccess(activity.permissionToUseLocationIsRequired);
        }
        else
        if (!M.isTurnOnGPS()){
            activity.onDeniedAccess(activity.offIsGPS);
        }
        else
        if(!M.isInternetAvailable()){
            view.showToast(1,activity.internetIsOff);
        }
        else
            {
            try {
                // Buttons are switched and the map cleared before the model runs; any failure other
                // than a security exception switches the buttons back.
                activity.mockLatLngInRunService = mockLatLngInRunService;
                view.enableTrueButton(true);
                view.enableMockButton(false);
                activity.infoWindowManager.hide(activity.formWindow, true);
                activity.googleMap.clear();
                model.startMockLocation(mockLatLngInRunService,activity);
} catch (SecurityException e) {
                // On a SecurityException the buttons keep the switched state set above.
                view.dialogMockSettingOn();
} catch (Exception e) {
                // Any other failure puts the buttons back to mock-enabled, but the map may already
                // have been cleared and the panel expanded.
                view.enableTrueButton(false);
                view.enableMockButton(true);
}}
    }

    @Override
    public void setTrueLocation(MainActivity activity) {
        if (!M.isMockSettingsON()) {
            view.showDialogGetMockPermission();
        }
        else
        if (ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(AppDelegate.getCurrentActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            activity.onDeniedAccess(activity.permissionToUseLocationIsRequired);
        }
        else
        if (!M.isTurnOnGPS()){
            activity.onDeniedAccess(activity.offIsGPS);
        }
        else
        if(!M.isInternetAvailable()){
            view.showToast(1, activity.internetIsOff);
        }

        else
            {
            // Unlike setMockLocation, the model is stopped before the info window and map are
            // cleared, so a failure in stopMockLocation leaves the map as it was.
            try {
                view.enableTrueButton(false);
                view.enableMockButton(true);
                model.stopMockLocation(activity);
                activity.infoWindowManager.hide(activity.formWindow, true);
                activity.googleMap.clear();
            } catch (SecurityException e) {
                view.dialogMockSettingOn();
            } catch (Exception e){
                // Restores the true-enabled state so the user can try stopping again.
                view.enableTrueButton(true);
                view.enableMockButton(false);
            }
        }
    }

}
