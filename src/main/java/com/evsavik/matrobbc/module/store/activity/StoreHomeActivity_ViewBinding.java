/*
 * Fills StoreHomeActivity's view fields by finding each id under a root view and checking its
 * type, then clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. A missing id or wrong type fails inside findRequiredViewAsType, which gets
 * the quoted field name for its message. unbind works once; a second call throws because target
 * has already been set to null.
 */
package com.evsavik.matrobbc.module.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evsavik.matrobbc.R;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  private StoreHomeActivity target;

  @UiThread
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    // The decor view is the window's top view, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message; the class argument is the type the
    // view must have.
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.focusImg = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focusImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'homeContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeActivity target = this.target;
    // target doubles as the bound flag, and the null check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eleven fields the constructor set, so no view is still held through the
    // activity after unbind.
    target.query = null;
    target.tablayout = null;
    target.homeVp = null;
    target.allLayout = null;
    target.categoryLayout = null;
    target.serviceLayout = null;
    target.back = null;
    target.title = null;
    target.focusImg = null;
    target.rightImg = null;
    target.homeContent = null;
  }
}
