/*
 * Attaches click handling to the Persian and English buttons of BottomSheetSelectLanguages. The
 * sheet has no fields for these buttons, so both views are held here only to remove their
 * listeners later. Both forward to the sheet's single onClick. unbind clears the target first and
 * throws IllegalStateException on a second call.
 */
package com.fenlanor.BottomSheets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class BottomSheetSelectLanguages_ViewBinding implements Unbinder {
  private BottomSheetSelectLanguages target;

  private View view2131230762;

  private View view2131230761;

  @UiThread
  public BottomSheetSelectLanguages_ViewBinding(final BottomSheetSelectLanguages target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks the id; only the method is named because no
    // field is bound.
    view = Utils.findRequiredView(source, R.id.bottomSheetSelectLanguage_BtnPersian, "method 'onClick'");
    view2131230762 = view;
    // Debounced, so a quick double tap calls onClick once and the language is reported once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomSheetSelectLanguage_BtnEnglish, "method 'onClick'");
    view2131230761 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // After this, the buttons no longer hold a listener that refers to the sheet.
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
