/*
 * Fills a RWAdapterBookMarks.ViewHolder from its row view. The constructor looks up the name
 * label, the delete button and the root row by id, then reads five strings from the row's
 * resources. unbind clears the three view fields and the stored target, so a second call throws
 * IllegalStateException; the string fields keep their values.
 */
package com.fenlanor.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlanor.R;

public class RWAdapterBookMarks$ViewHolder_ViewBinding implements Unbinder {
  private RWAdapterBookMarks.ViewHolder target;

  @UiThread
  public RWAdapterBookMarks$ViewHolder_ViewBinding(RWAdapterBookMarks.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, quoting the field name, if the row layout lacks that id; the
    // name label is also checked to be a TextView.
    target.itemRowBookMar_nameLocation = Utils.findRequiredViewAsType(source, R.id.itemRowBookMar_nameLocation, "field 'itemRowBookMar_nameLocation'", TextView.class);
    target.itemRowBookMar_deleteLocation = Utils.findRequiredView(source, R.id.itemRowBookMar_deleteLocation, "field 'itemRowBookMar_deleteLocation'");
    target.itemRowBookMar_rootView = Utils.findRequiredView(source, R.id.itemRowBookMar_rootView, "field 'itemRowBookMar_rootView'");
    // Strings are read through the row view's own context, so they resolve against that context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.deletePlace = res.getString(R.string.deletePlace);
    target.cancel = res.getString(R.string.cancel);
    target.deleted = res.getString(R.string.deleted);
    target.notSavePlace = res.getString(R.string.notSavePlace);
    target.ok = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWAdapterBookMarks.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRowBookMar_nameLocation = null;
    target.itemRowBookMar_deleteLocation = null;
    target.itemRowBookMar_rootView = null;
  }
}
