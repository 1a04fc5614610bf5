/*
 * Fills the text view, the edit text and the three cached strings of DialogAddBookMArkEditText
 * from the source view and its resources, and releases the views on unbind.
 */
package com.fenlanor.Dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class DialogAddBookMArkEditText_ViewBinding implements Unbinder {
    private DialogAddBookMArkEditText target;

    @UiThread
    public DialogAddBookMArkEditText_ViewBinding(DialogAddBookMArkEditText target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogAddBookMArkEditText_ViewBinding(DialogAddBookMArkEditText target, View source) {
        this.target = target;

        target.txtSavingLocation = Utils.findRequiredViewAsType(source, R.id.txtSavingLocation, "field 'txtSavingLocation'", TextView.class);
        target.editTextSaveLocation = Utils.findRequiredViewAsType(source, R.id.editTextSaveLocation, "field 'editTextSaveLocation'", EditText.class);

        // The strings are read once at bind time from the source view's context, so they reflect
        // the configuration in effect then.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.setLocationOnMap = res.getString(R.string.setLocationOnMap);
        target.writeNamePlace = res.getString(R.string.writeNamePlace);
        target.addPlaceInBookMarks = res.getString(R.string.addPlaceInBookMarks);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogAddBookMArkEditText target = this.target;
        // Unbind is allowed once; a repeated call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two views are cleared; the three string fields keep their values after unbind.
        target.txtSavingLocation = null;
        target.editTextSaveLocation = null;
    }
}
