/*
 * Binds the four views that ApplyAfterSaleActivity uses to its fields by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor searches the given root.
 */
package com.evsavik.matrobbc.module.mine.order.applyaftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  private ApplyAfterSaleActivity target;

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has the wrong type, and the message
    // names the field.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.llAfterSaleRefund = Utils.findRequiredViewAsType(source, R.id.ll_afterSale_refund, "field 'llAfterSaleRefund'", LinearLayout.class);
    target.refundReturnLayout = Utils.findRequiredViewAsType(source, R.id.refund_return_layout, "field 'refundReturnLayout'", LinearLayout.class);
    target.replacementLayout = Utils.findRequiredViewAsType(source, R.id.replacement_layout, "field 'replacementLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAfterSaleActivity target = this.target;
    // Only the first unbind can pass; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind fail at the check above.
    this.target = null;

    target.tl = null;
    target.llAfterSaleRefund = null;
    target.refundReturnLayout = null;
    target.replacementLayout = null;
  }
}
