/*
 * Binds BookMarksActivity's list view and its three strings on top of the base binding, and clears
 * the view field on unbind. The strings are read from the resources of the source view's context.
 */
package com.fenlanor.Activities.BookMarks;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenlanor.BaseActivity_ViewBinding;
import com.fenlanor.R;

public class BookMarksActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookMarksActivity target;

  @UiThread
  public BookMarksActivity_ViewBinding(BookMarksActivity target) {
    // With no source given, the window's decor view is used, so the lookup searches the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMarksActivity_ViewBinding(BookMarksActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.bookMarks_recyclerView = Utils.findRequiredViewAsType(source, R.id.bookMarks_recyclerView, "field 'bookMarks_recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.SavedLocations = res.getString(R.string.SavedLocations);
    target.notSavePlace = res.getString(R.string.notSavePlace);
    target.ok = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    BookMarksActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws. The string fields are left
    // set; only the view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookMarks_recyclerView = null;

    super.unbind();
  }
}
