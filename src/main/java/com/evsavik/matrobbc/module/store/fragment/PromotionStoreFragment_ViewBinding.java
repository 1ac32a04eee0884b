/*
 * Wires the four view fields of PromotionStoreFragment from the inflated root, and each lookup
 * uses findRequiredViewAsType, which fails when the id is missing or the view has another type.
 * unbind clears the same four fields and the target reference.
 */
package com.evsavik.matrobbc.module.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class PromotionStoreFragment_ViewBinding implements Unbinder {
  private PromotionStoreFragment target;

  @UiThread
  public PromotionStoreFragment_ViewBinding(PromotionStoreFragment target, View source) {
    this.target = target;

    target.promotionHeadImg = Utils.findRequiredViewAsType(source, R.id.promotion_head_img, "field 'promotionHeadImg'", ImageView.class);
    target.checkAllTv = Utils.findRequiredViewAsType(source, R.id.check_all_tv, "field 'checkAllTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'layout'", LinearLayout.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionStoreFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionHeadImg = null;
    target.checkAllTv = null;
    target.layout = null;
    target.promotionLayout = null;
  }
}
