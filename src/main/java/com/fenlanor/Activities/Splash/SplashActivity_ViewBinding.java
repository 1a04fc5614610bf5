/*
 * Binds SplashActivity with Butter Knife. The constructor finds two required views by id and
 * copies five string resources into the activity's fields. unbind clears the two view fields and
 * drops the target, and calling it twice throws.
 */
package com.fenlanor.Activities.Splash;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlanor.BaseActivity_ViewBinding;
import com.fenlanor.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.splash_imgSplashArisanAdv = Utils.findRequiredViewAsType(source, R.id.splash_imgSplashArisanAdv, "field 'splash_imgSplashArisanAdv'", ImageView.class);
    target.txtVersionNumber = Utils.findRequiredViewAsType(source, R.id.txtVersionNumber, "field 'txtVersionNumber'", TextView.class);

    Resources res = source.getContext().getResources();
    target.versionName = res.getString(R.string.versionName);
    target.ITurnedOn = res.getString(R.string.ITurnedOn);
    target.internetIsOff = res.getString(R.string.internetIsOff);
    target.update = res.getString(R.string.update);
    target.updateGooglePlayService = res.getString(R.string.updateGooglePlayService);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the five string fields keep their values.
    target.splash_imgSplashArisanAdv = null;
    target.txtVersionNumber = null;

    super.unbind();
  }
}
