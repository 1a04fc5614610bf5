/*
 * Shows the saved bookmark locations as a vertical list and, while the screen is open, shows a
 * fullscreen ad from time to time once one has loaded. onCreateBase sets the action bar title and
 * up arrow and prepares the ad SDK with this activity as its listener. It then reads the
 * bookmarks; if there are none, it shows a snackbar whose button goes back and stops there, so
 * neither the list nor the ad timer is set up. The timer started by showAdsInPeriod is cancelled
 * in onDestroy.
 */
package com.fenlanor.Activities.BookMarks;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;

import com.fenlanor.Adapters.RWAdapterBookMarks;
import com.fenlanor.AppDelegate;
import com.fenlanor.BaseActivity;
import com.fenlanor.Extensions.AddLocationIntoBookMarks;
import com.fenlanor.I;
import com.fenlanor.Models.BookMark.BookMarkModelParamsRoot;
import com.fenlanor.R;

import ir.talriza.ad.AdadAdListener;
import ir.talriza.fullscreen.AdadFullscreenBannerAd;

import java.util.Timer;
import java.util.TimerTask;

public class BookMarksActivity extends BaseActivity implements AdadAdListener {

    @BindView(R.id.bookMarks_recyclerView)
    RecyclerView bookMarks_recyclerView;
    @BindString(R.string.SavedLocations)
    String SavedLocations;
    @BindString(R.string.notSavePlace)
    String notSavePlace;
    @BindString(R.string.ok)
    String ok;
    private Timer adsTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_marks;
    }

    @Override
    protected void onCreateBase()
    {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(SavedLocations);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        AdadFullscreenBannerAd.prepare(this, "YOUR_ADAD_APP_KEY", this);
        
        BookMarkModelParamsRoot params = AddLocationIntoBookMarks.getBookMarks();
        // A null root and an empty list are handled the same way: the method returns early and
        // adsTimer stays null.
        if (params == null || params.getBookMarkModelParamsData().size() == 0) {
            showToast(1,notSavePlace);
            return;
        }

        bookMarks_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RWAdapterBookMarks adapter = new RWAdapterBookMarks(params.getBookMarkModelParamsData());

        bookMarks_recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        showAdsInPeriod();
    }

    // 1: snackbar with a button that goes back, 2: plain snackbar
    private void showToast(int typeShow,String Msg){
        switch (typeShow) {
            case 1:showSnackBar(Msg,ok,
                    new I.SnackBarButtonClickListener() {
                @Override
                public void onClick() {
                   onBackPressed();
                }
            });
            break;
            case 2:showSnackBar(Msg);
            break;
        }
    }

    /**
     * Any menu item, not only the home arrow, triggers a back press before the superclass result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    private void showAdsInPeriod() {

        // The first check runs after 5000 ms and then every 60000 ms. Timer runs on its own
        // thread, so the show call is posted to the app handler. An ad is shown only once one has
        // loaded. It is cancelled when the screen is destroyed.
        adsTimer = new Timer();
        adsTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                AppDelegate.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (AdadFullscreenBannerAd.isReady()) {

                            AdadFullscreenBannerAd.show(BookMarksActivity.this);
                        }
                    }
                });
            }
        }, 5000, 60000);
    }

    @Override
    protected void onDestroy() {
        // adsTimer is null when the screen had no bookmarks, hence the check. Cancelling stops
        // later runs, so no show call is posted for a destroyed activity.
        if (adsTimer != null) adsTimer.cancel();
        super.onDestroy();
    }


    /**
     * The ad callbacks do nothing; the timer polls isReady instead of reacting to onLoaded.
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
