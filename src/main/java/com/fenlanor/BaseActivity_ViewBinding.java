/*
 * Copies color, pixel-size dimension and string resources into fields of a BaseActivity, binding
 * no views. The one-argument constructor passes the activity as its own Context and the View form
 * uses the view's Context, so every path ends in the Context constructor, which reads all values
 * at once.
 */
package com.fenlanor;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // An activity is itself a Context, so its own resources and configuration are used.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // The view's Context supplies the resources, so values follow that view's configuration.
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    Resources res = context.getResources();
    // Colors are resolved to packed ARGB ints.
    target.colorSnackBar = ContextCompat.getColor(context, R.color.colorSnackBar);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density, rounding the result.
    target._50sdp = res.getDimensionPixelSize(R.dimen._50sdp);
    target._12sdp = res.getDimensionPixelSize(R.dimen._12sdp);
    // Strings are read in the Context's current locale, so a later locale change does not update
    // these fields.
    target.notPermissions = res.getString(R.string.notPermissions);
    target.NotNameLocation = res.getString(R.string.NotNameLocation);
    target.app_name = res.getString(R.string.app_name);
    target.activeMockLocation = res.getString(R.string.activeMockLocation);
    target.accessHighAccuracy = res.getString(R.string.accessHighAccuracy);
    target.notPermissionWarning = res.getString(R.string.notPermissionWarning);
    target.cancel = res.getString(R.string.cancel);
    target.setting = res.getString(R.string.setting);
    target.IGetPermissions = res.getString(R.string.IGetPermissions);
    target.stopMockLocation = res.getString(R.string.stopMockLocation);
    target.tryAgain = res.getString(R.string.tryAgain);
    target.clickToReturnToYourLocation = res.getString(R.string.clickToReturnToYourLocation);
    target.returnToYourActualLocation = res.getString(R.string.returnToYourActualLocation);
    target.google_maps_key = res.getString(R.string.google_maps_key);
  }

  /**
   * Nothing to release, because only plain values were assigned and no views or listeners are
   * held.
   */
  @Override
  @CallSuper
  public void unbind() {

  }
}
