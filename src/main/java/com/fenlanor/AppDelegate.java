/*
 * Application subclass that, at process start, picks the default font and locale from the saved
 * language and creates a main-thread Handler. It also holds shared app state in static members:
 * the activity BaseActivity last registered, the ad response model, and ad timings that setters
 * take in seconds. Any class can read these without a reference to the Application, but they hold
 * null or defaults until onCreate and the setters run.
 */
package com.fenlanor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseData;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class AppDelegate extends Application {

    public static final String ADAD_TOKEN = "YOUR_ADAD_TOKEN";
    public static final String ADAD_TOKEN_BANER = "YOUR_ADAD_BANNER_TOKEN";
    /**
     * Both fields are filled in onCreate from the same default preferences file, so they read and
     * write the same keys; both are null before onCreate.
     */
    public static SharedPreferences sP_FirstOpenApplication,sP_SelectLangueges;

    /**
     * Set by BaseActivity in onCreate, onResume and onRestart, so it holds the screen that last
     * started or came back; null before any has.
     */
    private static BaseActivity currentActivity = null;
    private static Handler handler;
    /**
     * The setters take seconds and store milliseconds: 10 becomes 10000. The defaults are 10 and 40
     * seconds in milliseconds, so the getters return milliseconds before a setter runs too.
     */
    private static int arisanADV_Delay,adadADV_Delay = 10 * 1000,adadADV_Period = 40 * 1000;
    private static AdvArisanModelResponseData advArisanModelResponseData;

    public static AdvArisanModelResponseData getAdvArisanModelResponseData() {
        return advArisanModelResponseData;
    }

    public static void setAdvArisanModelResponseData(AdvArisanModelResponseData advArisanModelResponseData) {
        AppDelegate.advArisanModelResponseData = advArisanModelResponseData;
    }

    public static int getArisanADV_Delay() {
        return arisanADV_Delay;
    }

    /**
     * The multiplication is int arithmetic, so inputs above 2147483 seconds overflow;
     * arisanADV_Delay stays 0 until this is called.
     */
    public static void setArisanADV_Delay(int arisanADV_Delay) {
        AppDelegate.arisanADV_Delay = arisanADV_Delay*1000;
    }

    public static int getAdadADV_Delay() {
        return adadADV_Delay;
    }

    public static int getAdadADV_Period() {
        return adadADV_Period;
    }

    public static void setAdadADV_Delay(int adadADV_Delay) {
        AppDelegate.adadADV_Delay = adadADV_Delay*1000;
    }

    public static void setAdadADV_Period(int adadADV_max_period) {
        AppDelegate.adadADV_Period = adadADV_max_period*1000;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(BaseActivity currentActivity) {
        AppDelegate.currentActivity = currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sP_FirstOpenApplication = PreferenceManager.getDefaultSharedPreferences(this);
        sP_SelectLangueges = PreferenceManager.getDefaultSharedPreferences(this);

        // Created here on the main thread, so tasks posted to it run there; getHandler returns
        // null before this line.
        handler = new Handler();

        String lang = sP_SelectLangueges.getString(C.SELECT_LANGUAGE,"");

        // Only "fa", "en" and the unset empty string are handled; any other saved value leaves the
        // font default and the locale unchanged.
        switch (lang){
            case "fa" :
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Font/IRAN Sans Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
                M.setLocale(this,"fa");
                break;

            case "":
            case "en":
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Font/Helvetica.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
                // An unset language gets the Helvetica font but keeps the device locale; only an
                // explicit "en" forces English.
                if (!lang.equals("")){
                    M.setLocale(this,"en");
                }
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
