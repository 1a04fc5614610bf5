/*
 * Wires BottomSheetGetPermissionLocation to its layout. The allow and close buttons are looked up
 * by id and stored in the sheet's fields, and both forward clicks to the sheet's onClick, which
 * tells them apart by id. The binding keeps its own references to the buttons so unbind can remove
 * the listeners after clearing the sheet's fields; calling unbind twice throws
 * IllegalStateException.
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

public class BottomSheetGetPermissionLocation_ViewBinding implements Unbinder {
  private BottomSheetGetPermissionLocation target;

  private View view2131230759;

  private View view2131230760;

  @UiThread
  public BottomSheetGetPermissionLocation_ViewBinding(
      final BottomSheetGetPermissionLocation target, View source) {
    this.target = target;

    View view;
    // Throws if the sheet's layout lacks this id; the quoted text names the field and the method.
    view = Utils.findRequiredView(source, R.id.bottomSheetPerLoc_BtnAllowed, "field 'bottomSheetPerLoc_BtnAllowed' and method 'onClick'");
    target.bottomSheetPerLoc_BtnAllowed = view;
    view2131230759 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomSheetPerLoc_BtnClose, "field 'bottomSheetPerLoc_BtnClose' and method 'onClick'");
    // The close button must be an ImageView, or castView throws.
    target.bottomSheetPerLoc_BtnClose = Utils.castView(view, R.id.bottomSheetPerLoc_BtnClose, "field 'bottomSheetPerLoc_BtnClose'", ImageView.class);
    view2131230760 = view;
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
    BottomSheetGetPermissionLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetPerLoc_BtnAllowed = null;
    target.bottomSheetPerLoc_BtnClose = null;

    // Removing the listeners stops the buttons from calling a sheet whose bindings are gone.
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
  }
}
