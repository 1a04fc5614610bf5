/*
 * Connects MainActivity's views, click handlers, dimensions and strings to its fields, and undoes
 * the view side on unbind. Five views send their clicks to the single target.onClick, which has to
 * tell them apart by the view it receives. Two of these views are also stored in activity fields,
 * while three are held only in this class. Each clickable view is kept in its own field here so
 * unbind can remove its listener. Dimension and string fields are filled once in the constructor
 * and unbind leaves them unchanged.
 */
package com.fenlanor.Activities.Main;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlanor.BaseActivity_ViewBinding;
import com.fenlanor.R;
import com.fenlanor.Views.expandablelayout.ExpandableLayout;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Holds the view bound from main_btnTrueLoc so its listener can be removed in unbind; the four
   * fields below do the same for the other clickable views.
   */
  private View view2131230859;

  private View view2131230858;

  private View view2131230855;

  private View view2131230857;

  private View view2131230866;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Reused for each clickable view before that view is stored in its own field.
    View view;
    target.main_expandableLayout = Utils.findRequiredViewAsType(source, R.id.main_expandableLayout, "field 'main_expandableLayout'", ExpandableLayout.class);
    target.main_rootView = Utils.findRequiredViewAsType(source, R.id.main_rootView, "field 'main_rootView'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.main_btnTrueLoc, "field 'main_btnTrueLoc' and method 'onClick'");
    target.main_btnTrueLoc = view;
    view2131230859 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before doClick forwards the
    // view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_btnMockLoc, "field 'main_btnMockLoc' and method 'onClick'");
    target.main_btnMockLoc = view;
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main_prg = Utils.findRequiredView(source, R.id.main_prg, "field 'main_prg'");
    target.main_expandableLayoutArisanAdv = Utils.findRequiredViewAsType(source, R.id.main_expandableLayoutArisanAdv, "field 'main_expandableLayoutArisanAdv'", ExpandableLayout.class);
    target.main_imgArisanAdv = Utils.findRequiredViewAsType(source, R.id.main_imgArisanAdv, "field 'main_imgArisanAdv'", ImageView.class);
    target.main_txtYourMockLocation = Utils.findRequiredViewAsType(source, R.id.main_txtYourMockLocation, "field 'main_txtYourMockLocation'", TextView.class);
    // This view only gets a click handler and no activity field, so the activity sees it only as
    // the argument to onClick. The same holds for the two views after it.
    view = Utils.findRequiredView(source, R.id.main_BtnBookMarkLocation, "method 'onClick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_btnCloseArisanAdv, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_viewGorpArisanAdv, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to a whole number of pixels.
    target._70sdp = res.getDimensionPixelSize(R.dimen._70sdp);
    target._55sdp = res.getDimensionPixelSize(R.dimen._55sdp);
    target.selectTypeMap = res.getString(R.string.selectTypeMap);
    target.tutorial_Mock_location = res.getString(R.string.tutorial_Mock_location);
    target.setting = res.getString(R.string.setting);
    target.cancel = res.getString(R.string.cancel);
    target.help = res.getString(R.string.help);
    target.letMeAllowAccessToLocation = res.getString(R.string.letMeAllowAccessToLocation);
    target.Allow_location_change = res.getString(R.string.Allow_location_change);
    target.disableMockLocation = res.getString(R.string.disableMockLocation);
    target.disableMockLocationContent = res.getString(R.string.disableMockLocationContent);
    target.searchCity = res.getString(R.string.searchCity);
    target.normalTypeMapNormal = res.getString(R.string.normalTypeMapNormal);
    target.normalTypeMapSatellite = res.getString(R.string.normalTypeMapSatellite);
    target.normalTypeMapTerrain = res.getString(R.string.normalTypeMapTerrain);
    target.normalTypeMapHybrid = res.getString(R.string.normalTypeMapHybrid);
    target.cityNotFound = res.getString(R.string.cityNotFound);
    target.enableMockLocation = res.getString(R.string.enableMockLocation);
    target.enableMockLocationContent = res.getString(R.string.enableMockLocationContent);
    target.weAreReady = res.getString(R.string.weAreReady);
    target.letsGo = res.getString(R.string.letsGo);
    target.permissionToUseLocationIsRequired = res.getString(R.string.permissionToUseLocationIsRequired);
    target.offIsGPS = res.getString(R.string.offIsGPS);
    target.internetIsOff = res.getString(R.string.internetIsOff);
    target.IGetPermissions = res.getString(R.string.IGetPermissions);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_expandableLayout = null;
    target.main_rootView = null;
    target.main_btnTrueLoc = null;
    target.main_btnMockLoc = null;
    target.main_prg = null;
    target.main_expandableLayoutArisanAdv = null;
    target.main_imgArisanAdv = null;
    target.main_txtYourMockLocation = null;

    // Listeners are removed before the references are dropped, so the detached views stop calling
    // into the activity.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;

    super.unbind();
  }
}
