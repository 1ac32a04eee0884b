/*
 * Binds RechargeRecordActivity's five view fields from the activity's window and clears them again
 * on unbind. Each lookup is required and typed, so a missing id or a view of another type fails at
 * construction with a message naming the field. No listeners are attached, so unbind only has to
 * null the fields. It may run only once, because the first call clears the target reference and a
 * second call throws.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // The decor view is the lookup root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
    this.target = target;

    target.tlRechargeRecordTitle = Utils.findRequiredViewAsType(source, R.id.tl_rechargeRecord_title, "field 'tlRechargeRecordTitle'", TitleLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.ivRechargeEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_recharge_emptyIcon, "field 'ivRechargeEmptyIcon'", ImageView.class);
    target.tvRechargeEmpty = Utils.findRequiredViewAsType(source, R.id.tv_recharge_empty, "field 'tvRechargeEmpty'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_recharge_empty, "field 'emptyLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes any repeated unbind fail at the guard instead of
    // writing into a released activity.
    RechargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlRechargeRecordTitle = null;
    target.recyclerView = null;
    target.ivRechargeEmptyIcon = null;
    target.tvRechargeEmpty = null;
    target.emptyLayout = null;
  }
}
