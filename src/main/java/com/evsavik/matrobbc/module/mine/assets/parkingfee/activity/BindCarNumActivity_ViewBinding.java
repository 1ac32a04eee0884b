/*
 * Connects BindCarNumActivity's annotated view fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. Each lookup
 * requires a view with the given id and type, and the field description names the field when the
 * view is missing. unbind clears target first, so a second call throws IllegalStateException, and
 * then nulls every bound field.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BindCarNumActivity_ViewBinding implements Unbinder {
  private BindCarNumActivity target;

  @UiThread
  public BindCarNumActivity_ViewBinding(BindCarNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCarNumActivity_ViewBinding(BindCarNumActivity target, View source) {
    this.target = target;

    // Lookup order matches the field list. Each id must exist in the layout the activity has
    // already set.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCarNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.payBtn = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
    target.nicknameTv = null;
  }
}
