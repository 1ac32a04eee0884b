/*
 * Assigns the four view fields BalanceVoucherActivity binds by id, and clears them on unbind, in
 * the Butter Knife Unbinder form. The one-argument constructor searches under the window's decor
 * view. Each required lookup throws if its id is missing or the view has another class. unbind()
 * nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class BalanceVoucherActivity_ViewBinding implements Unbinder {
  private BalanceVoucherActivity target;

  @UiThread
  public BalanceVoucherActivity_ViewBinding(BalanceVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceVoucherActivity_ViewBinding(BalanceVoucherActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    // Bound as a plain RecyclerView, matching the activity's field type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's references to the views once the activity is done
    // with them.
    target.tl = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
  }
}
