/*
 * Base for bottom sheet dialogs. It builds the dialog from the subclass's layout id, opens the
 * sheet with a large peek height and a transparent frame, binds the subclass's annotated views,
 * then calls the onCreateBaseBottomSheet hook. Subclasses supply getLayoutId and getTagString,
 * which show uses as the fragment tag. onResume caps the window width at 1280 pixels.
 */
package com.fenlanor.BottomSheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateDialog and used by subclasses in their hook and click handlers, so it is null
     * before then.
     */
    protected BottomSheetDialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), getLayoutId(), null);
        dialog.setContentView(view);

        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The peek height is twice the screen height, for example 3840 on a 1920-pixel-tall
        // screen, so the collapsed state is never shorter than the content.
        int height = displayMetrics.heightPixels * 2;

        // The behaviour belongs to the content's parent frame inside the dialog, which only exists
        // after setContentView.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) view.getParent()));
        behavior.setPeekHeight(height);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        behavior.setHideable(true);


        // Set before the hook, so a subclass can make the sheet non-cancelable in it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Binding comes after setContentView and before the hook, so onCreateBaseBottomSheet can
        // use the bound fields.
        ButterKnife.bind(this, view);
        onCreateBaseBottomSheet();

        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract String getTagString();

    protected void onCreateBaseBottomSheet() {

    }

    public void show(FragmentActivity activity) {

        try {
            // Any exception from the fragment manager is swallowed, so a failed show leaves no
            // sheet and reports nothing.
            show(activity.getSupportFragmentManager(), getTagString());
        } catch (Exception ignored) { }
    }

    /**
     * The callers keep the last sheet in a static field; once its screen is gone (rotated or
     * closed) it has no fragment manager and nothing to dismiss.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, after the dialog window exists, so the size is applied again
        // whenever the sheet returns.
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int maxWidth;

        // Widths under 1280 are kept as they are: 1080 stays 1080, while 2560 becomes 1280. The
        // height always fills the screen.
        if (outMetrics.widthPixels < 1280) {
            maxWidth = outMetrics.widthPixels;
        } else {
            maxWidth = 1280;
        }

        getDialog().getWindow().setLayout(maxWidth, WindowManager.LayoutParams.MATCH_PARENT);

    }

}
