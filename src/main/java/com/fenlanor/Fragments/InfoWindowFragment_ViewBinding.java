/*
 * ButterKnife view binding for InfoWindowFragment. The constructor looks up views in the inflated
 * layout, fills the fragment's two bound fields and gives five views a debouncing click listener.
 * Each of those listeners forwards to target.onClick. Each view is kept in a field so that unbind
 * can remove its listener and clear the references.
 */
package com.fenlanor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class InfoWindowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private InfoWindowFragment target;

  private View view2131230834;

  private View view2131230833;

  private View view2131230835;

  private View view2131230994;

  private View view2131230839;

  @UiThread
  public InfoWindowFragment_ViewBinding(final InfoWindowFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field or method when the id is
    // missing from the layout.
    target.txtNameLocation = Utils.findRequiredViewAsType(source, R.id.txtNameLocation, "field 'txtNameLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtShareLocationProviders, "field 'txtShareLocationProviders' and method 'onClick'");
    target.txtShareLocationProviders = view;
    view2131230994 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDirectionGoogleMap, "method 'onClick'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCloseInfoWindow, "method 'onClick'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDirectionWaze, "method 'onClick'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoWindow_BtnBookMarkLocation, "method 'onClick'");
    view2131230839 = view;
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
    InfoWindowFragment target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameLocation = null;
    target.txtShareLocationProviders = null;

    // Removing each listener stops the views from keeping the fragment reachable after unbind.
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
