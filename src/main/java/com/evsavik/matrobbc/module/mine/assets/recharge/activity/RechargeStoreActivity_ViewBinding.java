/*
 * Connects each @BindView field of RechargeStoreActivity to its view by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so any view in the
 * activity's content can be found. unbind can run only once and nulls every bound field.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RechargeStoreActivity_ViewBinding implements Unbinder {
  private RechargeStoreActivity target;

  @UiThread
  public RechargeStoreActivity_ViewBinding(RechargeStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeStoreActivity_ViewBinding(RechargeStoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tlRechargeStoreTitle = Utils.findRequiredViewAsType(source, R.id.tl_rechargeStore_title, "field 'tlRechargeStoreTitle'", TitleLayout.class);
    target.rvRechargeStoreList = Utils.findRequiredViewAsType(source, R.id.rv_rechargeStore_list, "field 'rvRechargeStoreList'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeStoreActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlRechargeStoreTitle = null;
    target.rvRechargeStoreList = null;
    target.emptyImg = null;
    target.emptyContent = null;
    target.llContent = null;
  }
}
