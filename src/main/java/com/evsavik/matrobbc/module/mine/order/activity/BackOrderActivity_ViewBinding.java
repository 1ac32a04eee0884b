/*
 * Butter Knife binding that fills BackOrderActivity's @BindView fields from a root view and nulls
 * them on unbind. These fields are the list, the empty-state image and text, the popup anchor
 * container, the back button, the title and the load-service container. Each lookup goes through
 * findRequiredViewAsType, so a missing id or a view of another type makes binding fail at once
 * instead of leaving a null field.
 */
package com.evsavik.matrobbc.module.mine.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BackOrderActivity_ViewBinding implements Unbinder {
  private BackOrderActivity target;

  @UiThread
  public BackOrderActivity_ViewBinding(BackOrderActivity target) {
    // With no source given, ids are searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackOrderActivity_ViewBinding(BackOrderActivity target, View source) {
    this.target = target;

    // The field names passed as strings are only used to describe the failing field when a lookup
    // fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    target.backContainer = Utils.findRequiredViewAsType(source, R.id.back_order_container, "field 'backContainer'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.clOrderBackContent = Utils.findRequiredViewAsType(source, R.id.cl_orderBack_content, "field 'clOrderBackContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackOrderActivity target = this.target;
    // Clearing target first makes unbind single-use. A second call finds it null and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so code that runs later must not touch
    // these views.
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
    target.backContainer = null;
    target.back = null;
    target.title = null;
    target.clOrderBackContent = null;
  }
}
