/*
 * Binds the views of a card detail screen to fields of LineCardDetailActivity and later releases
 * them. The one-argument constructor passes the window's decor view as the lookup root to the
 * two-argument one. That constructor finds each view by id and assigns it to the matching field
 * with its expected type. unbind nulls the same fields, and each instance can unbind only once.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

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

public class LineCardDetailActivity_ViewBinding implements Unbinder {
  private LineCardDetailActivity target;

  @UiThread
  public LineCardDetailActivity_ViewBinding(LineCardDetailActivity target) {
    // The lookups search the decor view, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineCardDetailActivity_ViewBinding(LineCardDetailActivity target, View source) {
    // The stored target lets unbind reach the fields later, and its being non-null is the only
    // sign that the bindings are live.
    this.target = target;

    // Each lookup fails fast: a missing id or a view of another class throws instead of leaving
    // the field null, and the quoted field name appears in the error message.
    target.vipBoder = Utils.findRequiredViewAsType(source, R.id.vip_boder, "field 'vipBoder'", ImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeName_tv, "field 'storeNameTv'", TextView.class);
    target.cardCategory = Utils.findRequiredViewAsType(source, R.id.card_category, "field 'cardCategory'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", ConstraintLayout.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qrImg'", ImageView.class);
    target.myCouponLayout = Utils.findRequiredViewAsType(source, R.id.my_coupon_layout, "field 'myCouponLayout'", LinearLayout.class);
    target.integralLayout = Utils.findRequiredViewAsType(source, R.id.integral_layout, "field 'integralLayout'", LinearLayout.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.parking_layout, "field 'parkingLayout'", LinearLayout.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.cardDrtailLayout = Utils.findRequiredViewAsType(source, R.id.card_drtail_layout, "field 'cardDrtailLayout'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineCardDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a call that throws partway leaves this
    // instance marked as unbound.
    this.target = null;

    // This list of fields must match the constructor's assignments, or a view reference would be
    // left on the activity after unbinding.
    target.vipBoder = null;
    target.storeNameTv = null;
    target.cardCategory = null;
    target.cardNo = null;
    target.cardLayout = null;
    target.qrImg = null;
    target.myCouponLayout = null;
    target.integralLayout = null;
    target.recordLayout = null;
    target.parkingLayout = null;
    target.dataLayout = null;
    target.detailLayout = null;
    target.cardDrtailLayout = null;
    target.back = null;
    target.title = null;
    target.rightTitle = null;
  }
}
