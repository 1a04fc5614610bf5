package com.fenlanor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlanor.BottomSheets.BottomSheetSelectLanguages;
import com.fenlanor.Extensions.ExitActivity;
import com.fenlanor.Extensions.GetMyLocation;
import com.fenlanor.Extensions.JsonTaskGoogleApi;
import com.fenlanor.Models.GoogleApi.GoogleApiModelResponseRoot;
import com.fenlanor.Views.infowindow.MapInfoWindowFragment;
import com.fenlanor.WebServise.AppConstURL;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Common helper methods: logging, resources, device information, maps and navigation.
 */
public final class M {
    /**
     * Not has any instance!
     */
    private M() {
    }

    /**
     * Writes the object to the log (logcat).
     */
    public static void log(Object object) {
        // Logs at error level under the tag "FakeGPS". Concatenating with "" turns null into the
        // text "null" instead of throwing.
        Log.e("FakeGPS", "" + object);
    }

    /**
     * Returns the Typeface to the bold font.
     *
     * @return Typeface font.
     */
    public static Typeface getTypefaceBold() {
        // Creates a new Typeface from the asset file on every call. Callers that need it
        // repeatedly should keep the result.
        return Typeface.createFromAsset(AppDelegate.getCurrentActivity().getAssets(), "Font/IRAN Sans Bold.ttf");
    }

    /**
     * Returns the Typeface to the regular font.
     *
     * @return Typeface font.
     */
    public static Typeface getTypefaceRegular() {
        return Typeface.createFromAsset(AppDelegate.getCurrentActivity().getAssets(), "Font/IRAN Sans Regular.ttf");
    }

    /**
     * Returns the package name of the application.
     *
     * @return package name
     */
    public static String getPackageName() {
        return AppDelegate.getCurrentActivity().getPackageName();
    }

    /**
     * Get Application Version Name
     *
     * @return App Version Name.
     */
    public static String getVersionName() {
        try {
            // The app looks up its own package, so on NameNotFoundException it falls back to an
            // empty string.
            PackageInfo pInfo = AppDelegate.getCurrentActivity().getPackageManager().getPackageInfo(AppDelegate.getCurrentActivity().getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Get Application Version Code.
     *
     * @return App Version Code
     */
    public static int getVersionCode() {
        try {
            PackageInfo pInfo = AppDelegate.getCurrentActivity().getPackageManager().getPackageInfo(AppDelegate.getCurrentActivity().getPackageName(), 0);
            // -1 marks a failed lookup.
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Moves and restyles the map's my-location button, zoom controls and compass.
     */
    @SuppressLint("ResourceType")
    public static void setItemControllerMap(MapInfoWindowFragment mapItem) {
        // Does nothing until the fragment has created its view.
        if (mapItem.getView() != null) {
            // Views with ids 1, 2 and 5 are looked up in the map fragment's hierarchy. If none has
            // id 1, nothing is changed.
            if (mapItem.getView().findViewById(1) != null) {
                // Get the button view
                ImageView locationButton = mapItem.getView().findViewById(2);
                // and next set the location of the button.
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // remove align parent top
                rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                // align parent bottom
                rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // Screen size
                DisplayMetrics metrics = new DisplayMetrics();
                // Margins come from the full screen height, not the map's height. Example: a 1920
                // px screen gives this button a bottom margin of 320 px (1920 / 6) and the compass
                // 128 px (1920 / 15).
                AppDelegate.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Screen height
                int height = metrics.heightPixels;

                // Screen width
                int width = metrics.widthPixels;

                // Button next to the wall.
                rl.setMargins(0, 0, 0, height / 6);
                locationButton.setBackground(AppDelegate.getCurrentActivity().getResources().getDrawable(R.drawable.background_btn_location));
                locationButton.setImageResource(R.mipmap.location);
                locationButton.setBackground(AppDelegate.getCurrentActivity().getResources().getDrawable(R.drawable.background_btn_location));
                // setColorFilter tints the image only, not the background drawable set above.
                locationButton.setColorFilter(AppDelegate.getCurrentActivity().getResources().getColor(R.color.colorPrimary));
                // Zoom controls background.
                View zoomControls = mapItem.getView().findViewById(1);
                zoomControls.setBackground(AppDelegate.getCurrentActivity().getResources().getDrawable(R.drawable.background_zoom_controller));
                // Compass button
                ImageView compass = ((View) mapItem.getView().findViewById(1).getParent()).findViewById(5);
                RelativeLayout.LayoutParams rlCompass = (RelativeLayout.LayoutParams) compass.getLayoutParams();
                // Passing 0 to addRule removes the rule, so the compass moves from the top to the
                // bottom edge.
                rlCompass.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlCompass.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // Button underneath.
                rlCompass.setMargins(0, 0, 0, height / 15);
                compass.setBackground(AppDelegate.getCurrentActivity().getResources().getDrawable(R.drawable.background_compass_location));
            }
        }
    }

    /**
     * Returns the MD5 hash of a string as hex.
     *
     * @param string the string to hash.
     * @return hex hash.
     */
    public static final String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() without a charset uses the platform default, UTF-8 on Android.
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF widens the signed byte to 0..255, so -1 gives "ff" rather than
                // "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads one-digit values, so 0x0a becomes "0a". The 16 MD5 bytes always give 32
                // characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // An empty string is returned only if MD5 is unavailable.
        return "";
    }

    /**
     * Returns the hardware address of the interface named "wlan0" as lowercase hex bytes joined by
     * ':'. Returns an empty string when that interface is absent, has no address, or any exception
     * is thrown.
     */
    public static String getMacAddress() {
        String address = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!ni.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macs = ni.getHardwareAddress();
                if (macs == null)
                    return "";
                StringBuilder buf = new StringBuilder();
                for (byte mac : macs) {
                    // Unlike md5, bytes are not zero-padded: {0x00, 0x1a} gives "0:1a".
                    buf.append(Integer.toHexString(mac & 0xFF) + ":");
                }
                int length = buf.length();
                // Drops the trailing ':' left by the loop. The length check covers an empty
                // address array.
                if (length > 0) buf.deleteCharAt(length - 1);
                return buf.toString();
            }
        } catch (Exception ignored) {
        }
        return address;
    }

    /**
     * Get Application Version Code as a string.
     *
     * @return version code, or an empty string on failure.
     */
    public static String getVersionCodeApp() {
        // C.VERSION_CODE_APP is set from this once, when class C is first loaded. It reads
        // AppDelegate.getCurrentActivity() at that moment.
        String version = "";
        try {
            PackageInfo pInfo = AppDelegate.getCurrentActivity().getPackageManager().getPackageInfo(AppDelegate.getCurrentActivity().getPackageName(), 0);
            version = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }

        return version;
    }

    public static boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppDelegate.getCurrentActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. True here only means
        // the device reports a connection; reachability of a host is checked by
        // checkPingServerConnection.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Check whether Google Play Services are available.
     *
     * @param activity is current activity.
     * @return true if Google Play Services are available.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // Any code other than SUCCESS gives false, whether or not the user could resolve it.
        if (result != ConnectionResult.SUCCESS) {
            googleAPI.isUserResolvableError(result);
            return false;
        }
        return true;
    }

    /**
     * Turn On GPS Service
     */
    public static void turnOnGPS() {
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(AppDelegate.getCurrentActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    }
                }).build();
        mGoogleApiClient.connect();
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 30 s interval and 5 s fastest interval only shape the settings check; no location
        // updates are requested here.
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // setAlwaysShow shows the resolution dialog without a "Never" option.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // Status codes other than SUCCESS and RESOLUTION_REQUIRED take no action.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system dialog. The answer comes to the current activity's
                            // onActivityResult with request code C.REQUEST_CHECK_GPS.
                            status.startResolutionForResult(AppDelegate.getCurrentActivity(), C.REQUEST_CHECK_GPS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns the latitude and longitude of the current user.
     *
     * @param listener latitude and longitude of the callback listener.
     */
    public static void getMyLatLon(@NonNull I.LocationListener listener) {
        GetMyLocation location = new GetMyLocation();
        location.getMyLatLng(listener);
    }

    /**
     * Returns the current status of the location service.
     *
     * @return true if the GPS is active.
     */
    public static boolean isTurnOnGPS() {
        return new GetMyLocation().turnOnGPS();
    }

    /**
     * Builds the rating text from the number of votes and the total score.
     *
     * @param num_total_vote total number of votes
     * @param num_points     total score
     * @return score
     */
    public static String getRateStylist(String num_total_vote, String num_points) {
        String rate = "امتیاز 0 از 0 رأی";
        // Both values must be integer text. If either is null, or there are no votes, the
        // zero-vote default text above is returned.
        if (num_total_vote != null && num_points != null) {
            @SuppressWarnings("UnnecessaryLocalVariable") int total_vote = Integer.parseInt(num_total_vote);
            int points = Integer.parseInt(num_points);
            // Integer division truncates the average: 9 points over 2 votes shows 4.
            if (total_vote != 0)
                rate = "امتیاز" + points / total_vote + "از " + total_vote + "رأی";
        }
        return rate;
    }

    /**
     * Shows the languages selection bottom sheet.
     *
     * @param listener
     */
    public static void dialogRadioGroup(@NonNull final I.OnDialogSelectLanguagesClickedListener listener) {
        BottomSheetSelectLanguages bottomSheetStandardFragment = new BottomSheetSelectLanguages();
        // The listener is assigned before show(), so it is in place before the sheet can report a
        // selection.
        bottomSheetStandardFragment.listener = listener;
        bottomSheetStandardFragment.show(AppDelegate.getCurrentActivity());
    }

    /**
     * Hide Keyboard from current activity.
     *
     * @param view is any view from current activity to get the cursor.
     */
    public static void hideKeyboardFrom(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) AppDelegate.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view of the window works; only its window token is used.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Toggles the soft keyboard (forced show).
     */
    public static void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) AppDelegate.getCurrentActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // This toggles: if the keyboard is already shown, the call hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Returns the Google Maps API key of the current activity.
     *
     * @return Key Value
     */
    public static String getApiKey() {
        // Reads the field BaseActivity_ViewBinding filled from R.string.google_maps_key.
        return AppDelegate.getCurrentActivity().google_maps_key;
    }

    /**
     * Search city names in maps, using Google Map and Geocoding Api Returns the latitude and longitude locations currently requested
     * and then draw that point put in maps.
     *
     * @param nameLocation
     * @param latLngCityResultReceiver
     */
    public static void searchNameCityInMap(@NonNull final String nameLocation, @NonNull final I.LatLngCityResultReceiverListener latLngCityResultReceiver) {
        // Runs off the main thread because getLatLngInMap blocks on get(). The result, possibly
        // null, is posted back through AppDelegate's handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final LatLng res = M.getLatLngInMap(nameLocation);
                AppDelegate.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        latLngCityResultReceiver.onReceivedLatLngCity(res);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Returns the latitude and longitude of the given location name through the Google geocoding api.
     *
     * @param name_city
     * @return latitude and longitude, or null on failure.
     */
    private static LatLng getLatLngInMap(String name_city) {
        JsonTaskGoogleApi jsonTaskGoogle = new JsonTaskGoogleApi();
        try {
            // execute(...).get() blocks the calling thread until the task finishes, so this must
            // not run on the main thread.
            String jsonGoogle = jsonTaskGoogle.execute(AppConstURL.Method.GOOGLE_API_GET_LAT_LON + name_city + "&sensor=false&key=" + getApiKey()).get();
            Gson gson = new Gson();
            GoogleApiModelResponseRoot googleApi = gson.fromJson(jsonGoogle, GoogleApiModelResponseRoot.class);
            // Only the first geocoding result is used. An empty list, null JSON or any other
            // exception gives null.
            return new LatLng(googleApi.getResults().get(0).getGeometry().getLocation().getLat(), googleApi.getResults().get(0).getGeometry().getLocation().getLng());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts Arabic-Indic and Persian digits to English digits.
     *
     * @param input convert text.
     * @return the input numbers.
     */
    public static String convertDigitsArabicToEnglish(String input) {
        char[] str = new char[input.length()];
        for (int i = 0; i < input.length(); i++) {
            int c = input.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c -= 1584;
            } else if (c >= '\u06f0' && c <= '\u06f9') {
                c -= 1728;
            }
            str[i] = (char) c;
        }
        return new String(str);
    }

    /**
     * Fully closes the application.
     */
    public static void closeApp() {
        ExitActivity.exit(AppDelegate.getCurrentActivity());
    }

    /**
     * Clears the field if the name starts with a space or repeats a character three times in a row.
     *
     * @param s        string name.
     * @param editText frame text.
     */
    public static void checkValidityNameUser(CharSequence s, EditText editText) {
        // A leading space clears the field with no error message.
        if (s.length() > 0 && (s.charAt(0) == ' ')) {
            editText.setText("");
        } else {
            // Checks every run of three characters, starting from the end. Input shorter than
            // three never matches; "abccc" matches at i = 4.
            for (int i = s.length() - 1; i > 1; i--) {
                char a = s.charAt(i);
                char b = s.charAt(i - 1);
                char c = s.charAt(i - 2);
                if (a == b && a == c) {
                    editText.setError("نام رو درست وارد کن");
                    editText.setText("");
                    break;
                }
            }
        }
    }

    /**
     * Checks whether the server responds.
     *
     * @param pingOnServer
     */
    public static void checkPingServerConnection(final I.PingOnServerListener pingOnServer) {
        // Runs on a new thread, so both callbacks fire on that thread.
        Thread checkPing = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection urlConn;
                    URL urlServer = new URL("https://www.server.example/");
                    urlConn = (HttpURLConnection) urlServer.openConnection();
                    // The version code is -1 if the package lookup fails.
                    urlConn.setRequestProperty("User-Agent", "Android Application:"
                            + M.getVersionCode());
                    urlConn.setRequestProperty("Connection", "close");
                    // 3000 ms limits both establishing the connection and waiting for the answer.
                    urlConn.setConnectTimeout(3000);
                    urlConn.setReadTimeout(3000);
                    urlConn.connect();
                    // Status 200 calls havePing; any other status calls notPing.
                    if (urlConn.getResponseCode() == 200) {
                        pingOnServer.havePing();
                    } else {
                        pingOnServer.notPing();
                    }
                    urlConn.disconnect();
                } catch (MalformedURLException ex) {
                    pingOnServer.notPing();
                } catch (IOException ex) {
                    pingOnServer.notPing();
                }
            }
        });
        checkPing.start();
    }

    /**
     * Opens the application page in the Google Play Store app, or in the browser if it is not available.
     *
     * @param packageName package name of the application.
     */
    public static void openGooglePlayStore(String packageName) {
        Intent intent;
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        final PackageManager pm = AppDelegate.getCurrentActivity().getPackageManager();
        @SuppressWarnings("deprecation") List<ResolveInfo> otherApps = pm.queryIntentActivities(intent, 0);
        boolean playStoreFound = false;
        for (ResolveInfo otherApp : otherApps) {
            // Only the Play Store app ("com.android.vending") is accepted among the handlers.
            // setComponent targets it directly, so no chooser appears.
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // if GooglePlay available
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                AppDelegate.getCurrentActivity().startActivity(intent);
                playStoreFound = true;
                break;
            }
        }
        // Falls back to the web page when no Play Store activity resolves the market URI.
        if (!playStoreFound) {
            // if GooglePlay not available
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            AppDelegate.getCurrentActivity().startActivity(intent2);
        }
    }

    /**
     * Show location in google maps with lat and lng.
     */
    public static void openGoogleMap(String lat, String lng) {
        String uri = "http://maps.google.com/maps?q=loc:" + lat + "," + lng;
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        // Targets the Maps app directly. If it is not installed, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        AppDelegate.getCurrentActivity().startActivity(intent);
    }

    /**
     * Open waze and navigate to the location using the given lat and lng.
     * If waze is not installed then open google play store to install it.
     *
     * @param lat latitude
     * @param lng longitude
     */
    public static void openWaze(String lat, String lng) {
        // Null when Waze is not installed or has no launcher activity.
        final Intent launchIntent = AppDelegate.getCurrentActivity().getPackageManager().getLaunchIntentForPackage("com.waze");
        if (null == launchIntent) {
            // if waze isn't installed so open google play store to install it.
            openGooglePlayStore("com.waze");
        } else {
            String uri = "waze://?ll=" + lat + ", " + lng + "&navigate=dialogTypeMap_btnDismiss";
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            try {
                // Any failure to start the chooser is swallowed silently.
                AppDelegate.getCurrentActivity().startActivity(Intent.createChooser(intent, "Select an application"));
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Retorna me si las opciones de desarrollador de los settings (es decir la location falsa) esta activada.
     * @return true si la location falsa esta activada.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMockSettingsON() {
        try {
            // From API 23, mock location is an app op granted per app, so this package's op is
            // checked. Older versions read the global secure setting "mock_location", where "0"
            // means off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final AppOpsManager appOps = (AppOpsManager) AppDelegate.getCurrentActivity()
                        .getSystemService(Context.APP_OPS_SERVICE);
                // The package name must belong to the calling uid, or checkOp throws
                // SecurityException. That exception is caught below and gives false.
                return (appOps.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), "com.fenlanor") == AppOpsManager.MODE_ALLOWED);
            } else {
                return !Settings.Secure.getString(AppDelegate.getCurrentActivity().getContentResolver(), "mock_location").equals("0");
            }
        } catch (Exception ignored) {
        }
        // Any exception, including a null setting value, counts as not enabled.
        return false;
    }

    /**
     * Check if a {@link android.app.Service Service} is running or not.
     *
     * @param context
     * @param serviceClass is the Service class.
     * @return true if the Service is already running.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // From API 26, getRunningServices lists only the caller's own services. Matching is by
        // fully qualified class name.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //noinspection deprecation
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // check if a service is already running!
            if (service.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the new locale into {@link Locale Locale}.
     *
     * @param activity
     * @param newLocale
     */
    public static void setLocale(Context activity, String newLocale) {
        // newLocale is a language code such as "fa" or "en".
        Locale locale = new Locale(newLocale);
        // Changes the default for the whole process, which also affects locale-dependent
        // formatting.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Only this Context's Resources are updated. Views already created keep their text until
        // recreated.
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        // save this language preference for all app
        SharedPreferences.Editor editor = AppDelegate.sP_SelectLangueges.edit();
        editor.putString(C.SELECT_LANGUAGE, newLocale);
        // apply() writes to disk asynchronously; the new value is readable from the preferences at
        // once.
        editor.apply();
    }
}
