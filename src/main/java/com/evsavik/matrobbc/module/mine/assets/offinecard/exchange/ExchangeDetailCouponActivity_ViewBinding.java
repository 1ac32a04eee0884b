/*
 * Connects ExchangeDetailCouponActivity's @BindView fields to their views by id and clears them
 * again. Each constructor looks up all nine views in a source view and stores them, cast to the
 * field types, on the target. unbind nulls the same nine fields and drops the stored target, after
 * which the binding cannot be reused.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class ExchangeDetailCouponActivity_ViewBinding implements Unbinder {
  private ExchangeDetailCouponActivity target;

  @UiThread
  public ExchangeDetailCouponActivity_ViewBinding(ExchangeDetailCouponActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDetailCouponActivity_ViewBinding(ExchangeDetailCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name appears in its message.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.storeNameId = Utils.findRequiredViewAsType(source, R.id.store_name_id, "field 'storeNameId'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
    target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
    target.goodInfo = Utils.findRequiredViewAsType(source, R.id.good_info, "field 'goodInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailCouponActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.goodImg = null;
    target.goodName = null;
    target.scoreTv = null;
    target.stockTv = null;
    target.storeNameId = null;
    target.descriptionLayout = null;
    target.exchangeTv = null;
    target.goodInfo = null;
  }
}
