/*
 * Asks the user to turn on GPS in a bottom sheet and reports the answer to the listener. Allow
 * records the choice and calls onAllowTurnOnGPS; close dismisses the sheet and calls
 * onDenyTurnOnGPS. The hook keeps the base's cancelable settings, so the back key or an outside
 * tap cancels the sheet, and onCancel reports denial unless allow was pressed.
 */
package com.fenlanor.BottomSheets;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlanor.I;
import com.fenlanor.R;

public class BottomSheetTurnOnGPS extends BaseBottomSheet {

    @BindView(R.id.bottomSheetTurnGPS_BtnAllowed)
    View bottomSheetTurnGPS_BtnAllowed;
    @BindView(R.id.bottomSheetTurnGPS_BtnClose)
    ImageView bottomSheetTurnGPS_BtnClose;

    /**
     * Stops a cancel after allow from also reporting a denial.
     */
    private boolean allowed;

    /**
     * Must be set before use, since every path calls it without a null check.
     */
    public I.OnAllowedTurnOnGPSListener listener;

    @Override
    protected String getTagString() {
        return BottomSheetTurnOnGPS.class.getSimpleName();
    }

    @Override
    protected void onCreateBaseBottomSheet() {
    }

    @OnClick({R.id.bottomSheetTurnGPS_BtnAllowed, R.id.bottomSheetTurnGPS_BtnClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottomSheetTurnGPS_BtnAllowed:
                allowed = true;
                listener.onAllowTurnOnGPS();
                break;
            case R.id.bottomSheetTurnGPS_BtnClose:
                // Calls this class's dismiss, which keeps the base's fragment manager check.
                // Dismissing does not run onCancel, so the denial is sent only once, here.
                this.dismiss();
                listener.onDenyTurnOnGPS();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (!allowed) {
            listener.onDenyTurnOnGPS();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_turn_on_gps;
    }
}
