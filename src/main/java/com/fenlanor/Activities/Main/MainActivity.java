/*
 * Runs the map screen: a point is picked on the map or chosen from the bookmarks, and the mock
 * location is started or stopped for it. onCreateBase attaches the map fragment and asks for the
 * map. Until onMapReady sets googleMap, any camera move is kept in pendingCameraTarget. Every pick
 * goes through pickPoint, which clears the map, shows one marker and its info window, and fills in
 * the place name. The presenter starts and stops the mock and answers through showToast, the
 * enable methods and the dialogs. The ad timer and the delayed house ad are set up in onCreateBase
 * and stopped in onDestroy.
 */
package com.fenlanor.Activities.Main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.fenlanor.Activities.BookMarks.BookMarksActivity;
import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.AppDelegate;
import com.fenlanor.BaseActivity;
import com.fenlanor.C;
import com.fenlanor.Dialogs.DialogAboutUS;
import com.fenlanor.Dialogs.DialogGetPerPermissionMock;
import com.fenlanor.Dialogs.DialogSelectTypeMap;
import com.fenlanor.Extensions.GetNameLocation;
import com.fenlanor.Extensions.PermissionLocationAndTurnOnGPS.AbilityActivityToLocationPermission;
import com.fenlanor.Extensions.PermissionLocationAndTurnOnGPS.AbilityActivityToTurnOnGPS;
import com.fenlanor.Fragments.InfoWindowFragment;
import com.fenlanor.I;
import com.fenlanor.M;
import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseData;
import com.fenlanor.Models.GoogleApi.GoogleApiModelResponseRoot;
import com.fenlanor.R;
import com.fenlanor.Views.expandablelayout.ExpandableLayout;
import com.fenlanor.Views.infowindow.InfoWindow;
import com.fenlanor.Views.infowindow.InfoWindowManager;
import com.fenlanor.Views.infowindow.MapInfoWindowFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import ir.talriza.ad.AdadAdListener;
import ir.talriza.fullscreen.AdadFullscreenBannerAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The main screen: the map, a point picked on it with its info window, the two buttons that start
 * and stop the mock location, the house ad panel and the fullscreen banner.
 */
public class MainActivity extends BaseActivity implements MainContract.View, OnMapReadyCallback, GoogleMap.OnMapClickListener,
        I.OnCSelectMapTypeListener, I.OnPermissionOrTurnOnGpsMainActivityListener, I.LatLngCityResultReceiverListener,
        I.OnSelectLocationBookMarkListener, I.OnCloseInfowWindowListener, AdadAdListener {

    /**
     * Static so that TutorialTurnOnMockLocationActivity can close it when mock location is allowed.
     */
    public static DialogGetPerPermissionMock dialogGetPerMockLocation;

    @BindView(R.id.main_rootView)
    CoordinatorLayout main_rootView;
    @BindView(R.id.main_expandableLayout)
    ExpandableLayout main_expandableLayout;
    @BindView(R.id.main_expandableLayoutArisanAdv)
    ExpandableLayout main_expandableLayoutArisanAdv;
    @BindView(R.id.main_imgArisanAdv)
    ImageView main_imgArisanAdv;
    @BindView(R.id.main_txtYourMockLocation)
    TextView main_txtYourMockLocation;
    @BindView(R.id.main_btnTrueLoc)
    View main_btnTrueLoc;
    @BindView(R.id.main_btnMockLoc)
    View main_btnMockLoc;
    @BindView(R.id.main_prg)
    View main_prg;

    @BindDimen(R.dimen._70sdp)
    int _70sdp;
    @BindDimen(R.dimen._55sdp)
    int _55sdp;
    @BindString(R.string.selectTypeMap)
    String selectTypeMap;
    @BindString(R.string.tutorial_Mock_location)
    String tutorial_Mock_location;
    @BindString(R.string.help)
    String help;
    @BindString(R.string.letMeAllowAccessToLocation)
    String letMeAllowAccessToLocation;
    @BindString(R.string.Allow_location_change)
    String Allow_location_change;
    @BindString(R.string.disableMockLocation)
    String disableMockLocation;
    @BindString(R.string.disableMockLocationContent)
    String disableMockLocationContent;
    @BindString(R.string.searchCity)
    String searchCity;
    @BindString(R.string.normalTypeMapNormal)
    String normalTypeMapNormal;
    @BindString(R.string.normalTypeMapSatellite)
    String normalTypeMapSatellite;
    @BindString(R.string.normalTypeMapTerrain)
    String normalTypeMapTerrain;
    @BindString(R.string.normalTypeMapHybrid)
    String normalTypeMapHybrid;
    @BindString(R.string.cityNotFound)
    String cityNotFound;
    @BindString(R.string.enableMockLocation)
    String enableMockLocation;
    @BindString(R.string.enableMockLocationContent)
    String enableMockLocationContent;
    @BindString(R.string.weAreReady)
    String weAreReady;
    @BindString(R.string.letsGo)
    String letsGo;
    @BindString(R.string.permissionToUseLocationIsRequired)
    String permissionToUseLocationIsRequired;
    @BindString(R.string.offIsGPS)
    String offIsGPS;
    @BindString(R.string.internetIsOff)
    String internetIsOff;

    /**
     * Null until onMapReady; pickPoint and onMapTypeSelected use it directly.
     */
    public GoogleMap googleMap;
    public InfoWindowManager infoWindowManager;
    /**
     * The info window of the picked point; null until a point is picked.
     */
    public InfoWindow formWindow;
    /**
     * The point picked on the map, and its address (NotNameLocation when it has none).
     */
    public LatLng mockLatLng;
    /**
     * Shown in the info window; it starts as NotNameLocation and is replaced when reverse
     * geocoding answers.
     */
    public String addressText;
    /**
     * The point that the running mock location sends.
     */
    public LatLng mockLatLngInRunService;

    /**
     * Created first in onCreateBase; the mock and true-location buttons send their work to it.
     */
    private MainPresenter presenter;
    private MapInfoWindowFragment mapInfoWindowFragment;
    /**
     * Where the camera goes once the map is ready, when a place arrives before the map.
     */
    private LatLng pendingCameraTarget;
    /**
     * Created in showAdsInPeriod and cancelled in onDestroy, so its ticks stop with the screen.
     */
    private Timer adsTimer;
    /**
     * Stays null when the house ad is off, because showArisanAdvAfterDelay then returns before
     * setting it.
     */
    private Runnable showArisanAdv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreateBase() {
        presenter = new MainPresenter(this);
        // A mock started before this screen opened still runs: its stop button is on.
        enableTrueButton(C.isIsActiveMockLocation());
        // A row tapped on BookMarksActivity comes back here.
        C.onSelectLocationBookMarkListener = this;

        mapInfoWindowFragment = new MapInfoWindowFragment();
        // commitNow runs the transaction at once, so the fragment is attached before its
        // infoWindowManager is read and getMapAsync is called.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_map, mapInfoWindowFragment).commitNow();
        infoWindowManager = mapInfoWindowFragment.infoWindowManager();
        // The map arrives later in onMapReady; until then googleMap is null and moveCamera only
        // queues targets.
        mapInfoWindowFragment.getMapAsync(this);

        // This activity is passed in, so the location answer comes back to this screen.
        AbilityActivityToLocationPermission.getPermissionLocationAccess(this);
        showArisanAdvAfterDelay();
        // This activity is the ad listener; the five ad callbacks at the end do nothing, so the
        // banner is shown only by the timer in showAdsInPeriod.
        AdadFullscreenBannerAd.prepare(this, AppDelegate.ADAD_TOKEN_BANER, this);
        showAdsInPeriod();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuMain_searchCity:
                showDialogSearchCity();
                return true;
            case R.id.menuMain_selectTypeMap:
                // Row order gives the type: 1 normal, 2 satellite, 3 terrain, 4 hybrid.
                new DialogSelectTypeMap(this, new ArrayList<>(Arrays.asList(normalTypeMapNormal,
                        normalTypeMapSatellite, normalTypeMapTerrain, normalTypeMapHybrid))).show();
                return true;
            case R.id.menuMain_help:
                intent(new TutorialTurnOnMockLocationActivity());
                return true;
            case R.id.menuMain_aboutUs:
                new DialogAboutUS().show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.main_btnTrueLoc, R.id.main_btnMockLoc, R.id.main_BtnBookMarkLocation,
            R.id.main_btnCloseArisanAdv, R.id.main_viewGorpArisanAdv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_btnMockLoc:
                // mockLatLng is set by pickPoint, which is also what enables this button while no
                // mock runs.
                presenter.setMockLocation(mockLatLng, this);
                break;
            case R.id.main_btnTrueLoc:
                presenter.setTrueLocation(this);
                break;
            case R.id.main_BtnBookMarkLocation:
                intent(new BookMarksActivity());
                break;
            case R.id.main_btnCloseArisanAdv:
                main_expandableLayoutArisanAdv.collapse(true);
                break;
            case R.id.main_viewGorpArisanAdv:
                try {
                    // The panel opens only when the ad data exists and is active. When no app can
                    // open the URL, the tap does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppDelegate.getAdvArisanModelResponseData().getUrlMain())));
                } catch (ActivityNotFoundException ignored) {
                }
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMapClickListener(this);
        M.setItemControllerMap(mapInfoWindowFragment);
        // Applies a target that came in before the map. For example, a location from
        // onAccessLocation that arrived early is used here, and moveCamera then clears it.
        if (pendingCameraTarget != null) moveCamera(pendingCameraTarget);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A null name makes pickPoint look the name up by reverse geocoding.
        pickPoint(latLng, null);
    }

    /**
     * Picks the point: a marker, the info window, and the place's name: the given one, or else the
     * one that reverse geocoding finds.
     */
    private void pickPoint(LatLng latLng, String name) {
        mockLatLng = latLng;
        // NotNameLocation stays until reverse geocoding answers, or for good when the answer has
        // no address.
        addressText = name == null ? NotNameLocation : name;
        // Clearing first keeps a single marker on the map; each pick replaces the last one.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(latLng));
        final InfoWindowFragment windowFragment = InfoWindowFragment.newInstance(latLng.latitude, latLng.longitude, this);
        final InfoWindow window = new InfoWindow(latLng, windowFragment);
        // formWindow always names the latest window; the geocoding callback compares against it.
        formWindow = window;
        infoWindowManager.show(window, true);
        if (name != null) {
            windowFragment.txtNameLocation.setText(name);
        } else {
            new GetNameLocation(new I.OnGetNameLocationListener() {
                @Override
                public void onGetNameLocation(String json) {
                    // An answer for an older point is dropped.
                    if (window != formWindow) return;
                    addressText = nameFromGeocoding(json);
                    // The fragment's text view can still be null when its view is not created, so
                    // the name is then only kept in addressText.
                    if (windowFragment.txtNameLocation != null) windowFragment.txtNameLocation.setText(addressText);
                }
            }).execute(latLng);
        }
        // While a mock runs, a new pick leaves the mock button as it is; only the state from the
        // presenter changes it then.
        if (!C.isIsActiveMockLocation()) enableMockButton(true);
    }

    /**
     * formatted_address of the first geocoding result, or NotNameLocation when there is none.
     */
    private String nameFromGeocoding(String json) {
        try {
            // Any failure falls to NotNameLocation: null JSON from a failed lookup, malformed
            // text, or an empty results array, where get(0) throws. For example, {"results":[]}
            // gives NotNameLocation.
            String name = new Gson().fromJson(json, GoogleApiModelResponseRoot.class).getResults().get(0).getFormattedAddress();
            return name == null ? NotNameLocation : name;
        } catch (Exception e) {
            return NotNameLocation;
        }
    }

    /**
     * Zoom 15 is used for every move. Before the map is ready the latest target wins, because each
     * call overwrites pendingCameraTarget.
     */
    private void moveCamera(LatLng latLng) {
        if (googleMap == null) {
            pendingCameraTarget = latLng;
        } else {
            // Cleared so that onMapReady does not move the camera back to an old target.
            pendingCameraTarget = null;
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    private void showDialogSearchCity() {
        final EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle(searchCity)
                .setView(input)
                .setPositiveButton(R.string.search, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        // Blank or all-space input does nothing; the positive button still closes
                        // the dialog.
                        if (name.isEmpty()) return;
                        // The spinner stays until onReceivedLatLngCity hides it, whether the
                        // search found a city or not.
                        main_prg.setVisibility(View.VISIBLE);
                        // The answer comes back through onReceivedLatLngCity, with null meaning no
                        // city matched.
                        M.searchNameCityInMap(name, MainActivity.this);
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }

    @Override
    public void onReceivedLatLngCity(LatLng latLng) {
        main_prg.setVisibility(View.GONE);
        if (latLng == null) {
            showSnackBar(cityNotFound);
        } else {
            moveCamera(latLng);
        }
    }

    @Override
    public void onMapTypeSelected(int mapType) {
        // mapType is the GoogleMap type constant that DialogSelectTypeMap gives for the chosen
        // row.
        googleMap.setMapType(mapType);
    }

    @Override
    public void onAccessLocation(String latitude, String longitude) {
        // The coordinates arrive as decimal text and are kept in C as text. They are parsed only
        // to move the camera, which waits in pendingCameraTarget when the map is not ready.
        C.setMyLat(latitude);
        C.setMyLon(longitude);
        moveCamera(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
    }

    @Override
    public void onDeniedAccess(String message) {
        // The snackbar button asks for permission again. onActivityResult also routes a refused
        // GPS request here with offIsGPS as the message.
        showSnackBar(message, IGetPermissions, new I.SnackBarButtonClickListener() {
            @Override
            public void onClick() {
                AbilityActivityToLocationPermission.getPermissionLocationAccess(MainActivity.this);
            }
        });
    }

    /**
     * A bookmark chosen on BookMarksActivity becomes the picked point.
     */
    @Override
    public void onSelectLocationBookMark(LatLng latLng, String nameLocation) {
        moveCamera(latLng);
        // When the map is not ready, only the camera target is queued and the bookmark is not
        // picked.
        if (googleMap != null) pickPoint(latLng, nameLocation);
    }

    @Override
    public void onCloseInfoWindow() {
        infoWindowManager.hide(formWindow, true);
    }

    // 1: snackbar that stays until its button, 2: plain snackbar
    @Override
    public void showToast(int typeShow, String msg) {
        switch (typeShow) {
            case 1:
                // A null listener means the OK button only closes the snackbar.
                showSnackBar(msg, getString(R.string.ok), null);
                break;
            case 2:
                showSnackBar(msg);
                break;
        }
    }

    @Override
    public void showDialogGetMockPermission() {
        // The check stops a second dialog being stacked on one already open. The field is static,
        // so the tutorial screen sees the same dialog.
        if (dialogGetPerMockLocation != null && dialogGetPerMockLocation.isShowing()) return;
        dialogGetPerMockLocation = new DialogGetPerPermissionMock();
        dialogGetPerMockLocation.show();
    }

    /**
     * The system refused the test provider: the developer settings are where mock location is
     * allowed for this app.
     */
    @Override
    public void dialogMockSettingOn() {
        new AlertDialog.Builder(this)
                .setTitle(Allow_location_change)
                .setMessage(tutorial_Mock_location)
                .setPositiveButton(setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request code lets onActivityResult recognise the return from these
                        // settings.
                        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), C.APPLICATION_DEVELOPMENT_SETTINGS);
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }

    @Override
    public void enableTrueButton(boolean enable) {
        main_btnTrueLoc.setEnabled(enable);
        // Alpha 0.4 dims the button while it is disabled, and 1 restores it; enableMockButton uses
        // the same pair.
        main_btnTrueLoc.setAlpha(enable ? 1f : 0.4f);
    }

    @Override
    public void enableMockButton(boolean enable) {
        main_btnMockLoc.setEnabled(enable);
        main_btnMockLoc.setAlpha(enable ? 1f : 0.4f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the developer settings with mock location now allowed.
        if (requestCode == C.APPLICATION_DEVELOPMENT_SETTINGS && M.isMockSettingsON()
                && dialogGetPerMockLocation != null && dialogGetPerMockLocation.isShowing()) {
            dialogGetPerMockLocation.cancel();
        }
        // Answer of the turn-on-location dialog that M.turnOnGPS shows.
        if (requestCode == C.REQUEST_CHECK_GPS) {
            if (resultCode == Activity.RESULT_OK) {
                // GPS is now on, so the location is fetched; refusal shows the snackbar with the
                // retry button.
                AbilityActivityToTurnOnGPS.getGPSLatLng(this);
            } else {
                onDeniedAccess(offIsGPS);
            }
        }
    }

    /**
     * The house ad: when the stored settings have activeMain "1", the panel opens with the main
     * image after the stored delay.
     */
    private void showArisanAdvAfterDelay() {
        final AdvArisanModelResponseData data = AppDelegate.getAdvArisanModelResponseData();
        // Comparing "1".equals(...) also returns early when activeMain is null.
        if (data == null || !"1".equals(data.getActiveMain())) return;
        showArisanAdv = new Runnable() {
            @Override
            public void run() {
                // The panel opens only after the image has loaded; on a load error it stays closed
                // and nothing is shown.
                Picasso.with(MainActivity.this).load(data.getImagePathMain()).into(main_imgArisanAdv, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        main_expandableLayoutArisanAdv.expand(true);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        };
        AppDelegate.getHandler().postDelayed(showArisanAdv, AppDelegate.getArisanADV_Delay());
    }

    /**
     * Shows the fullscreen banner, when one is ready, after the stored delay and then every period.
     */
    private void showAdsInPeriod() {
        adsTimer = new Timer();
        // TimerTask runs on the Timer's own thread, so each tick posts to the app handler before
        // touching the ad.
        adsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppDelegate.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick can land after the screen is finishing; the ad is then skipped,
                        // and also whenever no banner has loaded yet.
                        if (!isFinishing() && AdadFullscreenBannerAd.isReady()) {
                            AdadFullscreenBannerAd.show(MainActivity.this);
                        }
                    }
                });
            }
        }, AppDelegate.getAdadADV_Delay(), AppDelegate.getAdadADV_Period());
    }

    @Override
    protected void onDestroy() {
        // The timer and the pending house-ad runnable are stopped before the views go away, so
        // neither runs against a destroyed screen.
        adsTimer.cancel();
        AppDelegate.getHandler().removeCallbacks(showArisanAdv);
        super.onDestroy();
    }

    /**
     * The fullscreen ad's events are received but not acted on.
     */
    @Override
    public void onActionOccurred(int i) {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onShowed() {

    }
}
