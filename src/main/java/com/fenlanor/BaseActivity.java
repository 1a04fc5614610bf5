/*
 * Abstract base for the app's screens: onCreate registers the activity in AppDelegate, inflates
 * the layout a subclass names and binds resources with ButterKnife. It then sets the task
 * description, layout direction and default font, and only then calls onCreateBase. Helpers read
 * Intent extras, start other activities with extras and optional shared-element transitions, and
 * show Snackbars anchored to the content view. The launch helpers build Intents from AppDelegate's
 * current activity, which onResume and onRestart keep pointing at the foreground screen.
 */
package com.fenlanor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This and the following annotated fields are filled by ButterKnife.bind in onCreate; until
     * then the strings are null and the colours and dimensions 0.
     */
    @BindString(R.string.app_name)
    public String app_name;
    @BindString(R.string.google_maps_key)
    public String google_maps_key;
    @BindString(R.string.clickToReturnToYourLocation)
    public String clickToReturnToYourLocation;
    @BindString(R.string.activeMockLocation)
    public String activeMockLocation;
    @BindString(R.string.stopMockLocation)
    public String stopMockLocation;
    @BindString(R.string.returnToYourActualLocation)
    public String returnToYourActualLocation;
    @BindString(R.string.notPermissions)
    public String notPermissions;
    @BindString(R.string.notPermissionWarning)
    public String notPermissionWarning;
    @BindString(R.string.IGetPermissions)
    public String IGetPermissions;
    @BindString(R.string.NotNameLocation)
    public String NotNameLocation;
    @BindString(R.string.setting)
    public String setting;
    @BindString(R.string.cancel)
    public String cancel;
    @BindColor(R.color.colorPrimaryDark)
    public int colorPrimaryDark;
    @BindColor(R.color.colorSnackBar)
    public int colorSnackBar;
    @BindColor(R.color.colorAccent)
    public int colorAccent;
    @BindColor(R.color.colorPrimary)
    public int colorPrimary;
    @BindDimen(R.dimen._50sdp)
    public int _50sdp;
    @BindDimen(R.dimen._12sdp)
    public int _12sdp;
    @BindString(R.string.accessHighAccuracy)
    public String accessHighAccuracy;
    @BindString(R.string.tryAgain)
    public String tryAgain;
    /**
     * Called last in onCreate, after the layout, bindings, rootView and font are set, so
     * subclasses can use all of them here.
     */
    protected abstract void onCreateBase();
    protected abstract int getLayoutId();
    private ConstraintLayout.LayoutParams layoutParams;
    /**
     * The window's content frame, used as the Snackbar anchor; null until onCreate.
     */
    protected ViewGroup rootView;
    private View prgView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so AppDelegate.getCurrentActivity, which the launch helpers use as the
        // Intent context, already returns this screen during subclass setup.
        AppDelegate.setCurrentActivity(this);
        setContentView(getLayoutId());
        // Follows setContentView so that view bindings a subclass declares can find their views in
        // the inflated layout.
        ButterKnife.bind(this);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher_background);
        // TaskDescription and setTaskDescription exist from API 21, so older devices skip this. It
        // reads app_name and colorPrimaryDark, so it needs the bind above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(app_name, icon, colorPrimaryDark);
            setTaskDescription(taskDesc);
        }

        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Takes the layout direction from an English locale whatever language is saved, so layouts
        // run left to right even when "fa" is chosen.
        final Configuration configuration = getResources().getConfiguration();
        Locale locale = new Locale("en");
        configuration.setLayoutDirection(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        // AppDelegate.onCreate runs before any activity is created, so this preferences field is
        // already set.
        String lang = AppDelegate.sP_SelectLangueges.getString(C.SELECT_LANGUAGE,"");

        // Same font choice as AppDelegate but without touching the locale; any other saved value
        // leaves the current Calligraphy default in place.
        switch (lang){
            case "fa" :
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Font/IRAN Sans Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
                break;

            case "":
            case "en":
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Font/Helvetica.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
        }

        onCreateBase();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-registering on resume and restart moves the static reference back to this screen
        // after returning from another activity.
        AppDelegate.setCurrentActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppDelegate.setCurrentActivity(this);
    }

    /**
     * These helpers assume the Intent has extras; getExtras returns null otherwise and the call
     * throws NullPointerException. A missing key gives null here.
     */
    protected String getExtrasString(String Name) {
        return getIntent().getExtras().getString(Name);
    }
    /**
     * Bundle.getInt returns 0 for a missing key, so a missing key and a stored 0 look the same.
     */
    protected Integer getExtrasInteger(String Name) {
        return getIntent().getExtras().getInt(Name);
    }
    protected Serializable getExtrasSerializable(String Name) {
        return getIntent().getExtras().getSerializable(Name);
    }
    protected Parcelable getExtrasParcelable(String Name) {
        return getIntent().getExtras().getParcelable(Name);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views this activity inflates pick up the
        // configured font path.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Only the class of activity is used, as the Intent target, and the Intent context is
     * AppDelegate's current activity. Serializable values such as String or Integer go in as
     * Serializable extras, other values as their String.valueOf text, and a null value becomes the
     * string "null". With finish true this activity closes after the launch.
     */
    public void intent(Activity activity,HashMap<String,Object> body,boolean finish) {
        Intent intent = new Intent(AppDelegate.getCurrentActivity(), activity.getClass());
        if (body!=null){
            for (Map.Entry<String,Object> s : body.entrySet()) {
                String key = s.getKey();
                Object value = s.getValue();
                if (value instanceof Serializable){
                    intent.putExtra(key, (Serializable)value);
                }
                else{
                    intent.putExtra(key,String.valueOf(value));
                }
            }
        }
        startActivity(intent);
        if (finish)finish();
    }

    /**
     * Starts the target with no extras and keeps this activity open.
     */
    public void intent(Activity activity) {
        intent(activity,false);
    }

    public void intent(Activity activity,HashMap<String,Object> body) {
        intent(activity,body ,false);
    }

    public void intent(Activity activity,boolean finish) {
        Intent intent = new Intent(AppDelegate.getCurrentActivity(), activity.getClass());
        startActivity(intent);
        if (finish)finish();
    }

    /**
     * Extras are added as in intent. On API 21 and later each view in sectionElement is given its
     * mapped transition name and paired with it for the shared-element animation, so
     * sectionElement must be non-null there. Below API 21 it is ignored and the launch has no
     * animation.
     */
    public void intentTransition(Activity activity,boolean finish,HashMap<String,Object> body,HashMap<View,String> sectionElement) {
        Intent intent = new Intent(AppDelegate.getCurrentActivity(), activity.getClass());
        if (body!=null){
            for (Map.Entry<String,Object> s : body.entrySet()) {
                String key = s.getKey();
                Object value = s.getValue();
                if (value instanceof Serializable){
                    intent.putExtra(key, (Serializable)value);
                }
                else{
                    intent.putExtra(key,String.valueOf(value));
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair[] pairs = new Pair[sectionElement.size()];
            int i = 0;
            for (Map.Entry<View,String> s : sectionElement.entrySet()) {
                View key = s.getKey();
                key.setTransitionName(s.getValue());
                pairs[i] = Pair.create(key,key.getTransitionName());
                i++;
            }
            // The animation is built from this activity, whose views the pairs refer to.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,pairs);
            startActivity(intent,options.toBundle());
        }
        else {
            startActivity(intent);
        }

        if (finish)finish();
    }
    /**
     * Works like the overload above without extras, but both the animation and startActivity go
     * through AppDelegate's current activity; finish still closes this one.
     */
    public void intentTransition(Activity activity,boolean finish,HashMap<View,String> sectionElement) {
        Intent intent = new Intent(AppDelegate.getCurrentActivity(), activity.getClass());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair[] pairs = new Pair[sectionElement.size()];
            int i = 0;
            for (Map.Entry<View,String> s : sectionElement.entrySet()) {
                View key = s.getKey();
                key.setTransitionName(s.getValue());
                pairs[i] = Pair.create(key,key.getTransitionName());
                i++;
            }
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AppDelegate.getCurrentActivity(),pairs);
            AppDelegate.getCurrentActivity().startActivity(intent,options.toBundle());
        }
        else {
            AppDelegate.getCurrentActivity().startActivity(intent);
        }

        if (finish)finish();
    }

    /**
     * Anchored to rootView, so it needs onCreate to have run; the Snackbar view is laid out right
     * to left whatever language is saved.
     */
    public void showSnackBar(String message) {
        Snackbar snackbar =  Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        setColorSnackBar(snackbar);
        snackbar.show();
    }

    /**
     * LENGTH_INDEFINITE keeps it shown until dismissed or replaced; a null listener is accepted,
     * and a tap then runs no callback.
     */
    public void showSnackBar(String message, String btnText ,final I.SnackBarButtonClickListener buttonClickListener) {
        Snackbar snackbar =  Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE);
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        snackbar.setAction(btnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener!=null){
                    buttonClickListener.onClick();
                }
            }
        });
        setColorSnackBar(snackbar);
        snackbar.show();
    }

    /**
     * showTime is passed to Snackbar.make unchanged.
     */
    public void showSnackBar(String message, int showTime,String btnText,final I.SnackBarButtonClickListener buttonClickListener) {
        Snackbar snackbar =  Snackbar.make(rootView, message, showTime);
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        snackbar.setAction(btnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener!=null){
                    buttonClickListener.onClick();
                }
            }
        });
        setColorSnackBar(snackbar);
        snackbar.show();

    }

    /**
     * Uses the bound colorSnackBar, so it relies on the bind in onCreate.
     */
    private void setColorSnackBar(Snackbar snackbar) {
        snackbar.getView().setBackgroundColor(colorSnackBar);
    }

}
