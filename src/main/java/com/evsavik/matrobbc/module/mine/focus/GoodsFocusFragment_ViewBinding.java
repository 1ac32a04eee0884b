/*
 * Wires GoodsFocusFragment's three annotated view fields to views in the inflated layout and
 * clears them again on unbind. The constructor looks each view up by id and type, and unbind nulls
 * the fields and can be called only once.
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

/**
 * 商品关注
 */
public class GoodsFocusFragment_ViewBinding implements Unbinder {
  private GoodsFocusFragment target;

  @UiThread
  public GoodsFocusFragment_ViewBinding(GoodsFocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFocusFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
  }
}
