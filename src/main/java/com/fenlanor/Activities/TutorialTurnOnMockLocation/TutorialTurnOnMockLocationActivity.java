/*
 * Shows a help screen that sends the user to the developer settings. The button starts that
 * settings screen for a result. When a result with the matching request code arrives and
 * M.isMockSettingsON() is true, it cancels MainActivity's static mock-location dialog if that
 * dialog is showing.
 */
package com.fenlanor.Activities.TutorialTurnOnMockLocation;

import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.OnClick;

import com.fenlanor.Activities.Main.MainActivity;
import com.fenlanor.AppDelegate;
import com.fenlanor.BaseActivity;
import com.fenlanor.C;
import com.fenlanor.M;
import com.fenlanor.R;

@SuppressWarnings("ALL")

public class TutorialTurnOnMockLocationActivity extends BaseActivity {

    @BindString(R.string.help)
    String help;

    @OnClick(R.id.tutorial_gotoSetting)
    void onClick() {
        // The request is started from AppDelegate.getCurrentActivity(), so its result reaches
        // whichever activity that returns. onActivityResult below sees it only when that activity
        // is this one.
        AppDelegate.getCurrentActivity().startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), C.APPLICATION_DEVELOPMENT_SETTINGS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toturail_turn_on_mock_location;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreateBase, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreateBase() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(help);
        actionBar.setDisplayHomeAsUpEnabled(true);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from developer settings: close the mock location dialog once mock locations are enabled
        if (requestCode == C.APPLICATION_DEVELOPMENT_SETTINGS && M.isMockSettingsON()) {
            // The static dialog may never have been created or may already be closed, so it is
            // cancelled only when it exists and is showing.
            if (MainActivity.dialogGetPerMockLocation != null && MainActivity.dialogGetPerMockLocation.isShowing())
                MainActivity.dialogGetPerMockLocation.cancel();
        }
    }

}
