/*
 * Wires BottomSheetTurnOnGPS to its layout. The allow and close buttons are found by id, stored in
 * the sheet's fields, and given debounced listeners that call the sheet's onClick. view2131230763
 * and view2131230764 keep separate references to both buttons so unbind can detach the listeners
 * after clearing the sheet's fields and target; a second unbind throws IllegalStateException.
 */
package com.fenlanor.BottomSheets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class BottomSheetTurnOnGPS_ViewBinding implements Unbinder {
  private BottomSheetTurnOnGPS target;

  private View view2131230763;

  private View view2131230764;

  @UiThread
  public BottomSheetTurnOnGPS_ViewBinding(final BottomSheetTurnOnGPS target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception that names the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.bottomSheetTurnGPS_BtnAllowed, "field 'bottomSheetTurnGPS_BtnAllowed' and method 'onClick'");
    target.bottomSheetTurnGPS_BtnAllowed = view;
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomSheetTurnGPS_BtnClose, "field 'bottomSheetTurnGPS_BtnClose' and method 'onClick'");
    // castView checks that the close button is an ImageView, matching the field's type.
    target.bottomSheetTurnGPS_BtnClose = Utils.castView(view, R.id.bottomSheetTurnGPS_BtnClose, "field 'bottomSheetTurnGPS_BtnClose'", ImageView.class);
    view2131230764 = view;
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
    // Copied to a local before target is nulled, so the sheet's fields can still be cleared below.
    BottomSheetTurnOnGPS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetTurnGPS_BtnAllowed = null;
    target.bottomSheetTurnGPS_BtnClose = null;

    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
  }
}
