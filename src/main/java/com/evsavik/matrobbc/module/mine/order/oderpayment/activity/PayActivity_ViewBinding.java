/*
 * Binds PayActivity's views from a root view and routes clicks on the pay button and the back view
 * to the activity's myOnClick. The one-argument constructor passes the window's decor view as the
 * root; the two-argument constructor looks up each required view, casts it to its field type,
 * stores it on the activity and keeps the two clickable views. unbind reverses all of this and may
 * run only once per binding.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View payBtnView;

  private View backIdView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent from the
    // layout, so every listed view must exist there.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'myOnClick'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    payBtnView = view;
    // Both listeners call the same myOnClick, so that method has to tell the pay button from the
    // back view by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_id, "field 'backId' and method 'myOnClick'");
    target.backId = Utils.castView(view, R.id.back_id, "field 'backId'", RelativeLayout.class);
    backIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // These two views get no listener, so unbind only has to clear their fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.containerId = Utils.findRequiredViewAsType(source, R.id.containerId, "field 'containerId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payBtn = null;
    target.backId = null;
    target.recyclerView = null;
    target.containerId = null;

    // Listeners are detached so the anonymous listeners, which hold the activity, stop being
    // reachable from the views.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    backIdView.setOnClickListener(null);
    backIdView = null;
  }
}
