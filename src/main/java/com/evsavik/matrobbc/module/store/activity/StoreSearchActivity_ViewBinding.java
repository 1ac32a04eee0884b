/*
 * Fills StoreSearchActivity's view fields by finding each id under a root view and checking its
 * type, then clears them on unbind. The one-argument constructor searches from the window's decor
 * view, and the two-argument form takes any root view. Each lookup is done by
 * findRequiredViewAsType, which fails for a missing id or wrong type using the quoted field name.
 * unbind clears the same twenty-four fields the constructor set and can run only once, because
 * target is set to null before the fields are cleared.
 */
package com.evsavik.matrobbc.module.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StoreSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private StoreSearchActivity target;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    // Delegates with the decor view so the search covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source, checks it against the given class, and uses the
    // quoted name in any failure message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightTitle2 = Utils.findRequiredViewAsType(source, R.id.right_title2, "field 'rightTitle2'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    // The search input is bound as an EditText, so the view with this id must be one.
    target.queryEt = Utils.findRequiredViewAsType(source, R.id.query_et, "field 'queryEt'", EditText.class);
    target.operateTv = Utils.findRequiredViewAsType(source, R.id.operate_tv, "field 'operateTv'", TextView.class);
    target.filterCompoundTv = Utils.findRequiredViewAsType(source, R.id.filter_compound_tv, "field 'filterCompoundTv'", TextView.class);
    target.compoundLayout = Utils.findRequiredViewAsType(source, R.id.compound_layout, "field 'compoundLayout'", LinearLayout.class);
    target.filterSalesTv = Utils.findRequiredViewAsType(source, R.id.filter_sales_tv, "field 'filterSalesTv'", TextView.class);
    target.salesLayout = Utils.findRequiredViewAsType(source, R.id.sales_layout, "field 'salesLayout'", LinearLayout.class);
    target.filterPriceTv = Utils.findRequiredViewAsType(source, R.id.filter_price_tv, "field 'filterPriceTv'", TextView.class);
    // The price filter is bound twice, as a text and an image, and each view needs its own id.
    target.filterPriceImg = Utils.findRequiredViewAsType(source, R.id.filter_price_img, "field 'filterPriceImg'", ImageView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.filterAvailableTv = Utils.findRequiredViewAsType(source, R.id.filter_available_tv, "field 'filterAvailableTv'", TextView.class);
    target.avaiableLayout = Utils.findRequiredViewAsType(source, R.id.avaiable_layout, "field 'avaiableLayout'", LinearLayout.class);
    // The field name differs from its id: filterLayout is bound to R.id.filter, and the failure
    // message names the field.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterLayout'", LinearLayout.class);
    // The layout's view must be an XRecyclerView, not a plain RecyclerView, for this type check to
    // pass.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    // layoutContent is bound to R.id.cl_content and must be a ConstraintLayout.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'layoutContent'", ConstraintLayout.class);
    // These three use the same ids as StoreHomeActivity's bar, looked up here in this activity's
    // own layout.
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same twenty-four fields the constructor set are cleared, so none keep a view after
    // unbind.
    target.back = null;
    target.title = null;
    target.rightTitle = null;
    target.rightTitle2 = null;
    target.rightImg = null;
    target.queryEt = null;
    target.operateTv = null;
    target.filterCompoundTv = null;
    target.compoundLayout = null;
    target.filterSalesTv = null;
    target.salesLayout = null;
    target.filterPriceTv = null;
    target.filterPriceImg = null;
    target.priceLayout = null;
    target.filterAvailableTv = null;
    target.avaiableLayout = null;
    target.filterLayout = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
    target.layoutContent = null;
    target.allLayout = null;
    target.categoryLayout = null;
    target.serviceLayout = null;
  }
}
