/*
 * Runs the app's launch screen, which ends by opening MainActivity. onCreateBase reads the saved
 * language. If none is saved, it shows a language dialog whose choice comes back through
 * onSelectLanguages; otherwise it goes straight to continueActivity. continueActivity applies the
 * locale and stops at a snackbar if either the internet or Google Play services check fails. Once
 * both checks pass, it creates a SplashPresenter and requests the advertisement data. That data
 * comes back through successGetAdvArisan or errorGetAdvArisan, and both wait about two seconds
 * before navigating to MainActivity.
 */
package com.fenlanor.Activities.Splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.fenlanor.Activities.Main.MainActivity;
import com.fenlanor.AppDelegate;
import com.fenlanor.BaseActivity;
import com.fenlanor.C;
import com.fenlanor.I;
import com.fenlanor.M;
import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseData;
import com.fenlanor.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import ir.talriza.core.Adad;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("ALL")

public class SplashActivity extends BaseActivity implements SplashContract.View, I.OnDialogSelectLanguagesClickedListener {


    @BindView(R.id.splash_imgSplashArisanAdv)
    ImageView splash_imgSplashArisanAdv;
    @BindView(R.id.txtVersionNumber)
    TextView txtVersionNumber;


    @BindString(R.string.versionName)
    String versionName;
    @BindString(R.string.ITurnedOn)
    String ITurnedOn;
    @BindString(R.string.internetIsOff)
    String internetIsOff;
    @BindString(R.string.update)
    String update;
    @BindString(R.string.updateGooglePlayService)
    String updateGooglePlayService;

    /**
     * Empty string means no language chosen yet; filled from preferences in onCreateBase or by
     * onSelectLanguages.
     */
    private String selectedLanguage;
    /**
     * Stays null until both checks in continueActivity pass, so paths that stop at a snackbar or
     * the dialog never create it.
     */
    private SplashPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreateBase() {

        // The "" default makes a first launch, with no saved key, take the language dialog branch.
        selectedLanguage = AppDelegate.sP_SelectLangueges.getString(C.SELECT_LANGUAGE , "");
        if (selectedLanguage.equals("")){
            M.dialogRadioGroup(this);
        }else {
            continueActivity();
        }

    }

    private void continueActivity() {
        M.setLocale(this ,selectedLanguage );

        if (!M.isInternetAvailable()) {
            // The button re-runs onCreateBase, which re-reads the preference and repeats both
            // checks; nothing retries unless the button is pressed.
            showSnackBar(internetIsOff, ITurnedOn, new I.SnackBarButtonClickListener() {
                @Override
                public void onClick() {
                    onCreateBase();
                }
            });

        } else {
            if (!M.isGooglePlayServicesAvailable(SplashActivity.this)) {
                showSnackBar(updateGooglePlayService, update, new I.SnackBarButtonClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + C.LINK_TO_GOOGLE_PLAY_SERVICES)));
                        } catch (ActivityNotFoundException ignored) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + C.LINK_TO_GOOGLE_PLAY_SERVICES)));
                        }
                        // Ends the process right after the store page is launched, so the splash
                        // flow never reaches the presenter on this path.
                        System.exit(0);
                    }
                });
            } else {

                presenter = new SplashPresenter(this);
                splash_imgSplashArisanAdv.invalidate();
                //set Version Name
                txtVersionNumber.setText(versionName + M.getVersionName());
                // Asynchronous; the result arrives later through successGetAdvArisan or
                // errorGetAdvArisan.
                presenter.getAdvArisan();

            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void successGetAdvArisan(AdvArisanModelResponseData data) {
        try {

            // The data is stored before the three parses, so a bad value still leaves it set. For
            // example, if getAdadTimePeriod() returns "abc", the Adad delay is already set, the
            // period is not, and the catch below falls back to the two-second error path.
            AppDelegate.setAdvArisanModelResponseData(data);
            AppDelegate.setAdadADV_Delay(Integer.parseInt(data.getAdadTimeDelay()));
            AppDelegate.setAdadADV_Period(Integer.parseInt(data.getAdadTimePeriod()));
            AppDelegate.setArisanADV_Delay(Integer.parseInt(data.getArisanAdvShowTime()));

            // Only the exact string "1" enables each feature; "0", any other text, or an exception
            // from a null flag skips it.
            if (data.getShowAdvAdad().equals("1")) {
                Adad.initialize("YOUR_ADAD_APP_ID");
            }

            if (data.getActiveSplash().equals("1")) {
                // The no-cache network policy and the no-store memory policy make the splash image
                // load fresh on each launch. On failure the transparent drawable is shown and
                // onError takes the same fallback as a missing splash.
                Picasso.with(this).load(data.getImagePathSplash()).
                        networkPolicy(NetworkPolicy.NO_CACHE).
                        error(R.drawable.transparent_background).
                        memoryPolicy(MemoryPolicy.NO_STORE).into(splash_imgSplashArisanAdv, new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {
                        final Timer timer = new Timer();
                        // The first run comes after 2000 ms, and the task cancels its own timer in
                        // that run, so the 2000 ms period never repeats.
                        timer.scheduleAtFixedRate(new TimerTask() {

                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's background thread, so the
                                // navigation is posted through AppDelegate.getHandler() instead of
                                // being called directly.
                                AppDelegate.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        intent(new MainActivity(), true);
                                    }
                                });
                                timer.cancel();
                            }

                        }, 2000, 2000);


                    }

                    @Override
                    public void onError() {
                        errorGetAdvArisan();
                    }
                });

            } else {
                errorGetAdvArisan();
            }

        } catch (Exception | Error e) {
            errorGetAdvArisan();
        }

    }

    @Override
    public void errorGetAdvArisan() {
        // Waits the same 2000 ms as a successfully shown splash image before opening MainActivity,
        // so launch timing is similar either way.
        AppDelegate.getHandler().postDelayed(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           intent(new MainActivity(), true);
                                                       }
                                                   }
                ,2000);
    }


    @Override
    public void onSelectLanguages(int selectedIndex) {
        // Indices other than 0 and 1 leave selectedLanguage as it was, which may still be "".
        switch (selectedIndex){
            case 0: // On English click
                selectedLanguage = "en";
                break;
            case 1: // On Farsi click
                selectedLanguage = "fa";
                break;
        }
        M.setLocale(this ,selectedLanguage );
        // Resumes the same locale, connectivity and presenter steps that a stored language would
        // take.
        continueActivity();
    }
}
