/*
 * Binds the two XRecyclerView lists and the query TextView of a CategoriesFragment layout to the
 * fragment's fields, and later releases them. The constructor looks each view up by id inside the
 * given source view; unbind() clears the fields and forgets the target, so it belongs after the
 * constructor and is run once.
 */
package com.evsavik.matrobbc.module.categories.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  @UiThread
  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.catebarsRecyclerView = Utils.findRequiredViewAsType(source, R.id.catebars_recycler_view, "field 'catebarsRecyclerView'", XRecyclerView.class);
    target.catebarvosRecyclerView = Utils.findRequiredViewAsType(source, R.id.catebarvos_recycler_view, "field 'catebarvosRecyclerView'", XRecyclerView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesFragment target = this.target;
    // A second unbind() finds target already null, because the next line cleared it, and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catebarsRecyclerView = null;
    target.catebarvosRecyclerView = null;
    target.query = null;
  }
}
