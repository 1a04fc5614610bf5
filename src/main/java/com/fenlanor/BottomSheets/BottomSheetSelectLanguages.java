/*
 * Lets the user pick English or Persian in a bottom sheet and reports the choice to the listener
 * as 0 or 1. Either button cancels the sheet and clears userCloseBottomSheet. A cancel while the
 * flag is still set reports 0, the same as English.
 */
package com.fenlanor.BottomSheets;

import android.content.DialogInterface;
import android.view.View;

import butterknife.OnClick;

import com.fenlanor.I;
import com.fenlanor.R;

public class BottomSheetSelectLanguages extends BaseBottomSheet {

    public I.OnDialogSelectLanguagesClickedListener listener;

    /**
     * Stays true until a button is pressed; onCancel reads it to decide whether to report the
     * default.
     */
    private boolean userCloseBottomSheet = true;

    @Override
    protected String getTagString() {
        return BottomSheetSelectLanguages.class.getSimpleName();
    }

    @OnClick({R.id.bottomSheetSelectLanguage_BtnPersian, R.id.bottomSheetSelectLanguage_BtnEnglish})
    public void onClick(View view) {

        dialog.cancel();

        userCloseBottomSheet = false;

        // Any other id falls through with no report.
        switch (view.getId()) {
            case R.id.bottomSheetSelectLanguage_BtnEnglish:
                listener.onSelectLanguages(0);
                break;
            case R.id.bottomSheetSelectLanguage_BtnPersian:
                listener.onSelectLanguages(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Closing with the back key or an outside tap reports 0, the same as choosing English.
        if (userCloseBottomSheet)
            listener.onSelectLanguages(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_select_languages;
    }
}
