/*
 * Binds nine views of SearchGoodActivity's layout to its fields by resource ID, and unbind clears
 * them again. No click listeners are attached, so unbinding only nulls fields and checks that it
 * has not already run.
 */
package com.evsavik.matrobbc.module.globalsearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchGoodActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind nulls it and treats an already-null value as a sign that unbind has run
   * before.
   */
  private SearchGoodActivity target;

  @UiThread
  public SearchGoodActivity_ViewBinding(SearchGoodActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodActivity_ViewBinding(SearchGoodActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another class makes findRequiredViewAsType throw
    // IllegalStateException, naming the field in quotes, e.g. 'queryEt'.
    target.queryEt = Utils.findRequiredViewAsType(source, R.id.query_et, "field 'queryEt'", EditText.class);
    target.resetImg = Utils.findRequiredViewAsType(source, R.id.reset_img, "field 'resetImg'", ImageView.class);
    target.operateTv = Utils.findRequiredViewAsType(source, R.id.operate_tv, "field 'operateTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    // backImg is looked up by img_forgetPassword_back, so this activity's layout must contain a
    // view with that ID.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.img_forgetPassword_back, "field 'backImg'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'layoutContent'", LinearLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing views, so a second unbind hits
    // the null check and throws.
    SearchGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding view references after unbind.
    target.queryEt = null;
    target.resetImg = null;
    target.operateTv = null;
    target.recyclerView = null;
    target.emptyContent = null;
    target.emptyImg = null;
    target.backImg = null;
    target.layoutContent = null;
    target.filterLayout = null;
  }
}
