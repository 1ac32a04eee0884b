/*
 * Connects InvalidRechargeActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the back and right-title views to the activity's onClick. Each lookup fails at
 * construction if the id is missing or the view has the wrong type. unbind reverses this once: it
 * clears the fields, detaches both listeners and refuses a second call.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InvalidRechargeActivity_ViewBinding implements Unbinder {
  private InvalidRechargeActivity target;

  /**
   * Kept so unbind can detach the click listeners set here.
   */
  private View backView;
  private View rightTitleView;

  @UiThread
  public InvalidRechargeActivity_ViewBinding(InvalidRechargeActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidRechargeActivity_ViewBinding(final InvalidRechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Debounced listener, so rapid repeat clicks are dropped. The activity's onClick picks the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRechargeInvalidList = Utils.findRequiredViewAsType(source, R.id.rv_rechargeInvalid_list, "field 'rvRechargeInvalidList'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidRechargeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rightTitle = null;
    target.rvRechargeInvalidList = null;
    target.emptyImg = null;
    target.emptyContent = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
