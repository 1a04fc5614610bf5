/*
 * Binds the two view fields of DialogAboutUS to views found by id, and clears them again on
 * unbind.
 */
package com.fenlanor.Dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class DialogAboutUS_ViewBinding implements Unbinder {
  private DialogAboutUS target;

  @UiThread
  public DialogAboutUS_ViewBinding(DialogAboutUS target) {
    // The one-argument form searches the dialog's decor view, so it only finds the views once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAboutUS_ViewBinding(DialogAboutUS target, View source) {
    this.target = target;

    target.txtSendFeedBack = Utils.findRequiredViewAsType(source, R.id.txtSendFeedBack, "field 'txtSendFeedBack'", LinearLayout.class);
    target.txtDismissAboutUS = Utils.findRequiredView(source, R.id.txtDismissAboutUS, "field 'txtDismissAboutUS'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAboutUS target = this.target;
    // Unbind works once; a second call throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSendFeedBack = null;
    target.txtDismissAboutUS = null;
  }
}
