/*
 * Binds the dismiss button and the RecyclerView of DialogSelectTypeMap, sends dismiss clicks to
 * the dialog's onClick through a debouncing listener, and undoes both on unbind.
 */
package com.fenlanor.Dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class DialogSelectTypeMap_ViewBinding implements Unbinder {
    private DialogSelectTypeMap target;

    private View view7f08004f;

    @UiThread
    public DialogSelectTypeMap_ViewBinding(DialogSelectTypeMap target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogSelectTypeMap_ViewBinding(final DialogSelectTypeMap target, View source) {
        this.target = target;

        View view;
        // The button is stored twice: in the dialog's field for the dialog's own use, and in
        // view7f08004f so unbind can still remove the listener after that field is cleared.
        view = Utils.findRequiredView(source, R.id.dialogTypeMap_btnDismiss, "field 'dialogTypeMap_btnDismiss' and method 'onClick'");
        target.dialogTypeMap_btnDismiss = view;
        view7f08004f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the button, this throws at bind time if the id is missing from the layout.
        target.recyclerViewDialogMap = Utils.findRequiredViewAsType(source, R.id.recyclerViewDialogMap, "field 'recyclerViewDialogMap'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogSelectTypeMap target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's fields are nulled before the listener is removed, which works because the
        // button is also held here.
        target.dialogTypeMap_btnDismiss = null;
        target.recyclerViewDialogMap = null;

        view7f08004f.setOnClickListener(null);
        view7f08004f = null;
    }
}
