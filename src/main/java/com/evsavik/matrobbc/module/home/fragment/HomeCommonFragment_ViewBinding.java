/*
 * In its constructor, fills the fragment's four @BindView fields from the inflated view by id and
 * type. unbind sets them back to null and drops the fragment, and it may run only once.
 */
package com.evsavik.matrobbc.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCommonFragment_ViewBinding implements Unbinder {
  private HomeCommonFragment target;

  @UiThread
  public HomeCommonFragment_ViewBinding(HomeCommonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view has a
    // different type, so a missing id fails at bind time.
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommonFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query = null;
    target.layout = null;
    target.llHome = null;
    target.refreshLayout = null;
  }
}
