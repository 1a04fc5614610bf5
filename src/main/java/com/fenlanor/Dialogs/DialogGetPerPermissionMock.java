/*
 * Shows a cancelable dialog whose three buttons go to one click handler. One button opens
 * Android's application development settings for a result, one starts
 * TutorialTurnOnMockLocationActivity through the current activity, and one cancels the dialog.
 */
package com.fenlanor.Dialogs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.AppDelegate;
import com.fenlanor.C;
import com.fenlanor.R;

public class DialogGetPerPermissionMock extends BaseDialogs {

    @Override
    protected void onCreateBaseDialog() {
        super.onCreateBaseDialog();
        // This overrides the non-cancelable default that BaseDialogs sets just before calling this
        // hook.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);


    }

    @OnClick({R.id.dialogTutApp_gotoSetting, R.id.dialogTutApp_gotoTutActivity, R.id.dialogTutApp_closeDialog})
    void onClick(View v) {

        // Only the three bound ids call this method, and any other id would pass through with no
        // effect.
        switch (v.getId()) {
            case R.id.dialogTutApp_gotoSetting:
                // This opens developer settings with request code 1004. The current
                // activity receives the result under that code.
                AppDelegate.getCurrentActivity().startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), C.APPLICATION_DEVELOPMENT_SETTINGS);
                break;
            case R.id.dialogTutApp_gotoTutActivity:

                AppDelegate.getCurrentActivity().intent(new TutorialTurnOnMockLocationActivity());
                break;
            case R.id.dialogTutApp_closeDialog:
                this.cancel();
                break;
        }

    }

    //================Milestone

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_permission_mock;
    }


}
