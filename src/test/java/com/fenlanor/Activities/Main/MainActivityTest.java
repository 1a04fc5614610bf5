/*
 * Robolectric tests of MainActivity, built on MainScreenTestBase for opening the screen, driving
 * the looper with settle, tapping the map and comparing positions with assertNear. Each test
 * starts from a fresh open and exercises one feature by clicking real views and menu items, then
 * reads activity fields. The features are the first camera move, the GPS and permission prompts,
 * map taps, city search, the map type, the house ad panel, the menu screens and picking a
 * bookmark. Native graphics mode makes views draw real pixels, which the map tap test reads back.
 * Work that finishes later is polled in short settle steps up to a fixed bound.
 */
package com.fenlanor.Activities.Main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenlanor.Activities.BookMarks.BookMarksActivity;
import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.AppDelegate;
import com.fenlanor.Dialogs.DialogAboutUS;
import com.fenlanor.Extensions.AddLocationIntoBookMarks;
import com.fenlanor.Fragments.InfoWindowFragment;
import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseData;
import com.fenlanor.Models.BookMark.BookMarkModelParamsData;
import com.fenlanor.Models.BookMark.BookMarkModelParamsRoot;
import com.fenlanor.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs, each from the screen's opening with the stand-ins up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends MainScreenTestBase {

    @Test
    public void openingMovesTheMapToTheDeviceLocation() {
        MainActivity activity = open();
        // With location on, opening alone must move the camera to HOME.
        assertNear(HOME, activity.googleMap.getCameraPosition().target);
    }

    @Test
    public void withGpsOffOpeningAsksToTurnItOnThenMovesTheMap() {
        // GPS is switched off before opening, so the opening path shows the turn-on sheet.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = open();
        // The sheet's allow button must start the location settings for a result. The intent is
        // kept so the result can be delivered back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetTurnGPS_BtnAllowed));
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;

        // GPS is switched on before the result arrives, so the screen's handling of the result
        // finds it on and moves the camera.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        settle(0);
        assertNear(HOME, activity.googleMap.getCameraPosition().target);
    }

    @Test
    public void refusedLocationShowsItsMessageWithAButtonThatAsksAgain() {
        // Both location permissions are refused, so opening shows the permission sheet.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.bottomSheetPerLoc_BtnClose));
        int warnings = 0;
        // Counting every shown AlertDialog checks that closing the sheet opened exactly one
        // warning, not one per attempt.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof AlertDialog) warnings++;
        assertEquals(1, warnings);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(shows(activity, activity.notPermissions));

        // The snackbar's action must open a new permission sheet, not show the old one again, with
        // its allow button visible.
        click(activity.findViewById(android.support.design.R.id.snackbar_action));
        settle(0);
        assertNotSame(sheet, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetPerLoc_BtnAllowed).isShown());
    }

    @Test
    public void tapOnTheMapShowsMarkerAndInfoWindowWithThePlaceName() {
        MainActivity activity = open();
        View map = mapView(activity);
        // The tap lands 40 pixels right of and 60 below the map's centre, away from where the
        // camera target sits.
        float x = map.getWidth() / 2f + 40, y = map.getHeight() / 2f + 60;
        tapMap(activity, x, y);

        // The map is drawn into a bitmap, and the pixel at the tapped point must be red, where the
        // marker is drawn.
        Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel((int) x, (int) y));
        // The info window is shown at the point the tap picked.
        InfoWindowFragment window = (InfoWindowFragment) activity.formWindow.getWindowFragment();
        assertTrue(window.isVisible());
        assertEquals(activity.mockLatLng, activity.formWindow.getPosition());
        // The place name arrives later, so the test settles in steps of 20 for at most 50 rounds
        // until addressText is filled.
        for (int i = 0; i < 50 && !"Isfahan, Iran".equals(activity.addressText); i++) settle(20);
        assertEquals("Isfahan, Iran", window.txtNameLocation.getText().toString());

        click(window.getView().findViewById(R.id.imgCloseInfoWindow));
        // Closing the window removes its fragment only after posted work runs, hence the 300
        // settle before the check.
        settle(300);
        assertFalse(window.isAdded());
    }

    @Test
    public void searchMovesTheMapToTheCityOrSaysItIsNotFound() {
        MainActivity activity = open();
        search(activity, "Tehran");
        assertNear(new LatLng(35.6892, 51.389), activity.googleMap.getCameraPosition().target);

        // An unknown city shows the cityNotFound message and leaves the camera where the Tehran
        // search put it.
        search(activity, "Atlantis");
        assertTrue(shows(activity, activity.cityNotFound));
        assertNear(new LatLng(35.6892, 51.389), activity.googleMap.getCameraPosition().target);
    }

    private void search(MainActivity activity, String city) {
        // Opens the search dialog from the menu, types the city into its edit field and confirms.
        shadowOf(activity).clickMenuItem(R.id.menuMain_searchCity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(city);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Waits while the progress bar is visible, in steps of 20 for at most 100 rounds, so the
        // search has finished before the caller checks.
        for (int i = 0; i < 100 && activity.main_prg.getVisibility() == View.VISIBLE; i++) settle(20);
    }

    @Test
    public void mapTypeChosenInTheDialogIsTheMapsType() {
        MainActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menuMain_selectTypeMap);
        settle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerViewDialogMap);
        // The second row of the dialog must set the satellite map type and close the dialog.
        click(rows.getChildAt(1).findViewById(R.id.txtRowDialogMap));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, activity.googleMap.getMapType());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void houseAdPanelOpensAfterTheDelayAndCloses() {
        // The ad image is served by the test server, so the panel's image view can receive a
        // drawable.
        AppDelegate.setAdvArisanModelResponseData(new AdvArisanModelResponseData("1", "1", "2", null,
                server.url() + "images/main.png", null, "https://example.org/main", null, null, "0", "5", "40"));
        AppDelegate.setArisanADV_Delay(2);
        MainActivity activity = open();
        // With a delay of 2, the panel must still be closed after settling 1700.
        settle(1700);
        assertFalse(activity.main_expandableLayoutArisanAdv.isExpanded());

        // After 2000 in all, the panel may open. Polling gives it up to 100 more steps of 20.
        settle(300);
        for (int i = 0; i < 100 && !activity.main_expandableLayoutArisanAdv.isExpanded(); i++) settle(20);
        assertTrue(activity.main_expandableLayoutArisanAdv.isExpanded());
        assertNotNull(activity.main_imgArisanAdv.getDrawable());

        // Tapping the panel must open the ad's link with ACTION_VIEW.
        click(activity.findViewById(R.id.main_viewGorpArisanAdv));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/main", opened.getDataString());
        click(activity.findViewById(R.id.main_btnCloseArisanAdv));
        // Closing collapses the panel at once, with no settle in between.
        assertFalse(activity.main_expandableLayoutArisanAdv.isExpanded());
    }

    @Test
    public void helpAboutAndBookmarkOpenTheirScreens() {
        MainActivity activity = open();
        // Each step reads the next started activity or the latest dialog, so the order of clicks
        // matters.
        shadowOf(activity).clickMenuItem(R.id.menuMain_help);
        assertEquals(TutorialTurnOnMockLocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.menuMain_aboutUs);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAboutUS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(activity.findViewById(R.id.main_BtnBookMarkLocation));
        assertEquals(BookMarksActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookmarkChosenOnTheBookmarksScreenIsPickedOnTheMainMap() {
        LatLng shiraz = new LatLng(29.5918, 52.5837);
        MainActivity activity = open();
        // The bookmark is stored after the screen opens but before the bookmarks screen is built,
        // so that screen lists it.
        AddLocationIntoBookMarks.addBookMarks(new BookMarkModelParamsRoot(
                new ArrayList<>(Collections.singletonList(new BookMarkModelParamsData("Shiraz", shiraz)))));
        click(activity.findViewById(R.id.main_BtnBookMarkLocation));

        // The bookmarks screen is built from the very intent the main screen started, as it would
        // be at run time.
        BookMarksActivity bookMarks = Robolectric.buildActivity(BookMarksActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle(0);
        RecyclerView rows = bookMarks.findViewById(R.id.bookMarks_recyclerView);
        // Row 0 is the only stored bookmark, Shiraz.
        click(rows.getChildAt(0).findViewById(R.id.itemRowBookMar_rootView));

        assertTrue(bookMarks.isFinishing());
        // The choice must reach the main screen through three paths: the camera, the picked mock
        // point and the address text.
        assertNear(shiraz, activity.googleMap.getCameraPosition().target);
        assertNear(shiraz, activity.mockLatLng);
        assertEquals("Shiraz", activity.addressText);
    }
}
