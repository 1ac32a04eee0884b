/*
 * Looks up three views in a NewGoodsBaseFragment's root view and stores them in its fields, then
 * nulls those fields in unbind. Construction binds everything at once, and unbind works exactly
 * once, since the held target is cleared and a repeat call throws.
 */
package com.evsavik.matrobbc.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class NewGoodsBaseFragment_ViewBinding implements Unbinder {
  private NewGoodsBaseFragment target;

  @UiThread
  public NewGoodsBaseFragment_ViewBinding(NewGoodsBaseFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not the requested class.
    target.goodBaseImg = Utils.findRequiredViewAsType(source, R.id.good_base_img, "field 'goodBaseImg'", ImageView.class);
    target.cardTitleTv = Utils.findRequiredViewAsType(source, R.id.card_title_tv, "field 'cardTitleTv'", TextView.class);
    target.homeNewScrollViewContainer = Utils.findRequiredViewAsType(source, R.id.home_new_scroll_view_container, "field 'homeNewScrollViewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsBaseFragment target = this.target;
    // A second unbind finds the target already cleared and fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodBaseImg = null;
    target.cardTitleTv = null;
    target.homeNewScrollViewContainer = null;
  }
}
