/*
 * Links the @BindView fields of StoreCategoryActivity to views found under a root view, and clears
 * them again. The one-argument constructor uses the activity's window decor view as that root.
 * Each field is filled by findRequiredViewAsType, which looks up the id, casts the view to the
 * field's type, and throws if the view is missing. unbind nulls every field and then the target
 * itself.
 */
package com.evsavik.matrobbc.module.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StoreCategoryActivity_ViewBinding implements Unbinder {
  private StoreCategoryActivity target;

  @UiThread
  public StoreCategoryActivity_ViewBinding(StoreCategoryActivity target) {
    // Delegates to the two-argument constructor, with the decor view as the root under which every
    // id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCategoryActivity_ViewBinding(StoreCategoryActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message raised when a required view is
    // absent.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightTitle2 = Utils.findRequiredViewAsType(source, R.id.right_title2, "field 'rightTitle2'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    target.catebarsRecyclerView = Utils.findRequiredViewAsType(source, R.id.catebars_recycler_view, "field 'catebarsRecyclerView'", XRecyclerView.class);
    target.catebarvosRecyclerView = Utils.findRequiredViewAsType(source, R.id.catebarvos_recycler_view, "field 'catebarvosRecyclerView'", XRecyclerView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCategoryActivity target = this.target;
    // A second call finds target already null and throws, so unbind works only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rightTitle = null;
    target.rightTitle2 = null;
    target.rightImg = null;
    target.query = null;
    target.catebarsRecyclerView = null;
    target.catebarvosRecyclerView = null;
    target.allLayout = null;
    target.categoryLayout = null;
    target.serviceLayout = null;
    target.llContent = null;
  }
}
