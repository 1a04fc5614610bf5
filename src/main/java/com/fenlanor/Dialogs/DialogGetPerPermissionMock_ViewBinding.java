/*
 * Connects the three buttons of DialogGetPerPermissionMock to its onClick method through
 * debouncing listeners. Each button is kept in a field here so unbind can detach its listener
 * later. No view fields of the dialog are set, because the buttons are held only by this binding.
 */
package com.fenlanor.Dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class DialogGetPerPermissionMock_ViewBinding implements Unbinder {
    private DialogGetPerPermissionMock target;

    /**
     * These fields exist only so unbind can reach each button again and remove its listener.
     */
    private View view7f08004d;
    private View view7f08004e;
    private View view7f08004c;

    @UiThread
    public DialogGetPerPermissionMock_ViewBinding(DialogGetPerPermissionMock target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogGetPerPermissionMock_ViewBinding(final DialogGetPerPermissionMock target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so a layout missing any of the three
        // buttons fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.dialogTutApp_gotoSetting, "method 'onClick'");
        view7f08004d = view;
        // The debouncing listener ignores a rapid second tap instead of calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogTutApp_gotoTutActivity, "method 'onClick'");
        view7f08004e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogTutApp_closeDialog, "method 'onClick'");
        view7f08004c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws since target is already null; the listeners are then removed so the
        // buttons no longer reach the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f08004d.setOnClickListener(null);
        view7f08004d = null;
        view7f08004e.setOnClickListener(null);
        view7f08004e = null;
        view7f08004c.setOnClickListener(null);
        view7f08004c = null;
    }
}
