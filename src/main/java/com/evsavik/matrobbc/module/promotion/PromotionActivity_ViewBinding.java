/*
 * Looks up each view field of PromotionActivity by id under a root view and assigns it, then sets
 * those fields back to null on unbind.
 */
package com.evsavik.matrobbc.module.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // Uses the activity window's decor view as the root, so each id is searched for across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.promotionHeadImg = Utils.findRequiredViewAsType(source, R.id.promotion_head_img, "field 'promotionHeadImg'", ImageView.class);
    target.checkAllTv = Utils.findRequiredViewAsType(source, R.id.check_all_tv, "field 'checkAllTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'layout'", LinearLayout.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call; after that, every bound
    // field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionHeadImg = null;
    target.checkAllTv = null;
    target.layout = null;
    target.promotionLayout = null;
    target.back = null;
    target.title = null;
  }
}
