/*
 * Connects the six @BindView fields of ApplyRefundReturnActivity to views found by id, and sets
 * them back to null on unbind.
 */
package com.evsavik.matrobbc.module.mine.order.refund.refundreturn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class ApplyRefundReturnActivity_ViewBinding implements Unbinder {
  private ApplyRefundReturnActivity target;

  @UiThread
  public ApplyRefundReturnActivity_ViewBinding(ApplyRefundReturnActivity target) {
    // Uses the window's decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundReturnActivity_ViewBinding(ApplyRefundReturnActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the text
    // names the field in that error.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.skusLayout = Utils.findRequiredViewAsType(source, R.id.skus_layout, "field 'skusLayout'", LinearLayout.class);
    target.listViewAddPhoto = Utils.findRequiredViewAsType(source, R.id.list_view_add_photo, "field 'listViewAddPhoto'", RecyclerView.class);
    target.addImgImg = Utils.findRequiredViewAsType(source, R.id.add_img_img, "field 'addImgImg'", ImageView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundReturnActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.statusImg = null;
    target.skusLayout = null;
    target.listViewAddPhoto = null;
    target.addImgImg = null;
    target.commit = null;
  }
}
