/*
 * Gives every subclass dialog the same setup: it is built on whatever activity AppDelegate reports
 * as current, and onCreate inflates getLayoutId, binds ButterKnife fields, and makes the window
 * full width, content height, transparent and non-cancelable before calling onCreateBaseDialog.
 */
package com.fenlanor.Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.fenlanor.AppDelegate;

/**
 * Base and default params dialog
 */

public abstract class BaseDialogs extends Dialog {

    BaseDialogs() {
        super(AppDelegate.getCurrentActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this.getLayoutId());
        // Init bind
        ButterKnife.bind(this);
        this.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Custom method after layout setup
        onCreateBaseDialog();
    }

    /**
     * Runs last in onCreate, after views are bound and defaults set, so subclasses can change
     * cancelability here.
     */
    protected void onCreateBaseDialog() {
    }


    //              -------------Override mile stones---------------
    protected abstract int getLayoutId();


}
