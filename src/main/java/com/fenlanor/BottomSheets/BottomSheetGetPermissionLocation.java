/*
 * Asks the user to allow location access in a bottom sheet that cannot be closed by the back key
 * or by tapping outside. The allow button records the choice and notifies the listener. The close
 * button dismisses the sheet and reports denial. onCancel reports denial too, unless allow was
 * pressed first.
 */
package com.fenlanor.BottomSheets;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlanor.I;
import com.fenlanor.R;

public class BottomSheetGetPermissionLocation extends BaseBottomSheet {

    @BindView(R.id.bottomSheetPerLoc_BtnAllowed)
    View bottomSheetPerLoc_BtnAllowed;
    @BindView(R.id.bottomSheetPerLoc_BtnClose)
    ImageView bottomSheetPerLoc_BtnClose;

    /**
     * Set by the allow button so that a later cancel does not report a denial.
     */
    private boolean allowed;

    /**
     * Must be set before the sheet is shown, since every button and cancel path calls it without a
     * null check.
     */
    public I.OnAllowedPermissionAccessLocationListener listener;

    @Override
    protected String getTagString() {
        return BottomSheetGetPermissionLocation.class.getSimpleName();
    }

    @Override
    protected void onCreateBaseBottomSheet() {
        // The fragment's own flag: DialogFragment sets it on the dialog once the sheet is shown.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    @OnClick({R.id.bottomSheetPerLoc_BtnAllowed, R.id.bottomSheetPerLoc_BtnClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottomSheetPerLoc_BtnAllowed:
                allowed = true;
                // Allow does not dismiss the sheet itself.
                listener.onAllowPermissionAccessLocationFromBottomSheet();
                break;
            case R.id.bottomSheetPerLoc_BtnClose:
                // Dismissed, not cancelled: onCancel would report deny a second time.
                dialog.dismiss();
                listener.onDenyPermissionAccessLocationFromBottomSheet();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Denial is reported only when allow was not pressed.
        if (!allowed) {
            listener.onDenyPermissionAccessLocationFromBottomSheet();
            dialog.cancel();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_premission_location;
    }
}
