/*
 * Binds each of PayResultActivity's eight annotated view fields by id from a root view, using the
 * window's decor view when only the activity is given. No listeners are set here; the activity
 * attaches its own click handlers, so unbind only clears the fields. A missing id or a view of the
 * wrong type makes the constructor throw, and unbind throws if the bindings were already cleared.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up and casts, so a layout whose view has a different class
    // fails here rather than later at use.
    target.payStatusImg = Utils.findRequiredViewAsType(source, R.id.pay_status_img, "field 'payStatusImg'", ImageView.class);
    target.payStatusTitle = Utils.findRequiredViewAsType(source, R.id.pay_status_title, "field 'payStatusTitle'", TextView.class);
    target.checkOrder = Utils.findRequiredViewAsType(source, R.id.check_order, "field 'checkOrder'", TextView.class);
    target.returnHome = Utils.findRequiredViewAsType(source, R.id.return_home, "field 'returnHome'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payStatusImg = null;
    target.payStatusTitle = null;
    target.checkOrder = null;
    target.returnHome = null;
    target.payWayTv = null;
    target.payTime = null;
    target.back = null;
    target.title = null;
  }
}
