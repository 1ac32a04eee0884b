/*
 * Binds the refund screen's views into the fields of a RefundActivity and routes clicks to it.
 * Each view is looked up by id under a source view, cast to its field's type and stored on the
 * target. Three of the views, the case item, commit button and back area, get click listeners that
 * all call the same refundOnClick handler. Those three views are also kept here so that unbind can
 * detach their listeners later. unbind works once: it clears every bound field and then releases
 * the kept views.
 */
package com.evsavik.matrobbc.module.mine.order.refund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind treats null as the sign that bindings
   * were already cleared.
   */
  private RefundActivity target;

  /**
   * Kept only so unbind can remove the click listener this class set on the view.
   */
  private View refundCaseItemView;
  private View commitView;
  private View backIdView;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.refund_case_item, "field 'refundCaseItem' and method 'refundOnClick'");
    target.refundCaseItem = Utils.castView(view, R.id.refund_case_item, "field 'refundCaseItem'", LinearLayout.class);
    refundCaseItemView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one is handled, so a quick double tap gives one refundOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, since it is the only thing that differs between the three
        // listeners sharing this handler.
        target.refundOnClick(p0);
      }
    });
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment_id, "field 'comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'refundOnClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundOnClick(p0);
      }
    });
    target.goods_container = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goods_container'", LinearLayout.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", LinearLayout.class);
    target.expressCauseText = Utils.findRequiredViewAsType(source, R.id.express_method, "field 'expressCauseText'", TextView.class);
    target.causeTextId = Utils.findRequiredViewAsType(source, R.id.cause_text_id, "field 'causeTextId'", TextView.class);
    target.tuikuanTitle = Utils.findRequiredViewAsType(source, R.id.tuikuan_title, "field 'tuikuanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_id, "field 'backId' and method 'refundOnClick'");
    target.backId = Utils.castView(view, R.id.back_id, "field 'backId'", RelativeLayout.class);
    backIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundOnClick(p0);
      }
    });
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundCaseItem = null;
    target.comment = null;
    target.commit = null;
    target.goods_container = null;
    target.activityContainer = null;
    target.expressCauseText = null;
    target.causeTextId = null;
    target.tuikuanTitle = null;
    target.backId = null;
    target.statusImg = null;

    // Removing each listener drops its reference to target, which the anonymous listener captured.
    refundCaseItemView.setOnClickListener(null);
    refundCaseItemView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backIdView.setOnClickListener(null);
    backIdView = null;
  }
}
