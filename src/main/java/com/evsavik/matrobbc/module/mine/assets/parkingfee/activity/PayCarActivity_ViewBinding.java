/*
 * Binds PayCarActivity's back button, title and WebView fields to views found by id, and sets them
 * back to null on unbind.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.tencent.smtt.sdk.WebView;

public class PayCarActivity_ViewBinding implements Unbinder {
  private PayCarActivity target;

  @UiThread
  public PayCarActivity_ViewBinding(PayCarActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCarActivity_ViewBinding(PayCarActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the layout or the view has another
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.wvOption = Utils.findRequiredViewAsType(source, R.id.wv_option, "field 'wvOption'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCarActivity target = this.target;
    // Unbinding twice throws, and the target reference is dropped before the three fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.wvOption = null;
  }
}
