/*
 * Binds TutorialTurnOnMockLocationActivity with Butter Knife. It wires taps on the
 * tutorial_gotoSetting view to the activity's onClick and copies the help string resource into its
 * field. It keeps the clicked view so unbind can detach the listener.
 */
package com.fenlanor.Activities.TutorialTurnOnMockLocation;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlanor.BaseActivity_ViewBinding;
import com.fenlanor.R;

public class TutorialTurnOnMockLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TutorialTurnOnMockLocationActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View gotoSettingView;

  @UiThread
  public TutorialTurnOnMockLocationActivity_ViewBinding(TutorialTurnOnMockLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialTurnOnMockLocationActivity_ViewBinding(final TutorialTurnOnMockLocationActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tutorial_gotoSetting, "method 'onClick'");
    gotoSettingView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from launching
    // the settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });

    target.help = source.getContext().getResources().getString(R.string.help);
  }

  @Override
  public void unbind() {
    TutorialTurnOnMockLocationActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous class.
    gotoSettingView.setOnClickListener(null);
    gotoSettingView = null;

    super.unbind();
  }
}
