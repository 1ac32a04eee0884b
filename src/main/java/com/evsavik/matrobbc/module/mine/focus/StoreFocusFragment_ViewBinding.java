/*
 * Connects StoreFocusFragment's three @BindView fields to views under the fragment's root view and
 * nulls them on unbind. Lookups throw if an id is missing or has the wrong type. unbind may run
 * only once.
 */
package com.evsavik.matrobbc.module.mine.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StoreFocusFragment_ViewBinding implements Unbinder {
  private StoreFocusFragment target;

  @UiThread
  public StoreFocusFragment_ViewBinding(StoreFocusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFocusFragment target = this.target;
    // Throws on a second unbind because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
  }
}
