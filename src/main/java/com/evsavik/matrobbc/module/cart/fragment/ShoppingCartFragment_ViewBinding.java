/*
 * Binds the cart fragment's views to its fields and routes clicks on five of them to one handler.
 * The constructor must run on the UI thread with the inflated root view. It looks up each view by
 * id, casts it to the field's type and stores it on the target. Any missing id or wrong type fails
 * at once. unbind reverses the constructor's work once the fragment's view is gone, and it may be
 * called only once.
 */
package com.evsavik.matrobbc.module.cart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target until unbind, so this object also decides whether unbinding is still allowed.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Views that received a click listener are kept here, since unbind must detach those listeners
   * and the target's fields are cleared first.
   */
  private View cartTvEditView;
  private View tvEmptyCartTobuyView;
  private View btnCheckOutView;
  private View btnFocusOnIdView;
  private View btnDeleteView;

  /**
   * The description strings end up in the exception message when a lookup fails, so they should
   * name the field being bound.
   */
  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cart_tv_edit, "field 'cartTvEdit' and method 'onViewClicked'");
    target.cartTvEdit = Utils.castView(view, R.id.cart_tv_edit, "field 'cartTvEdit'", TextView.class);
    cartTvEditView = view;
    // The edit text, the empty-cart link, checkout, focus and delete all call the same
    // onViewClicked, so the fragment must tell them apart by the view it receives. The debouncing
    // wrapper drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept in this
    // class.
    target.cartRecycleView = Utils.findRequiredViewAsType(source, R.id.cart_recycleView, "field 'cartRecycleView'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty_cart_tobuy, "field 'tvEmptyCartTobuy' and method 'onViewClicked'");
    target.tvEmptyCartTobuy = Utils.castView(view, R.id.tv_empty_cart_tobuy, "field 'tvEmptyCartTobuy'", TextView.class);
    tvEmptyCartTobuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmptyShopcart = Utils.findRequiredViewAsType(source, R.id.ll_empty_shopcart, "field 'llEmptyShopcart'", LinearLayout.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.checkboxAllContainer = Utils.findRequiredViewAsType(source, R.id.checkbox_all_container, "field 'checkboxAllContainer'", LinearLayout.class);
    target.tvShopcartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shopcart_total, "field 'tvShopcartTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btnCheckOut' and method 'onViewClicked'");
    target.btnCheckOut = Utils.castView(view, R.id.btn_check_out, "field 'btnCheckOut'", Button.class);
    btnCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheckAll = Utils.findRequiredViewAsType(source, R.id.ll_check_all, "field 'llCheckAll'", LinearLayout.class);
    target.deleteCbAll = Utils.findRequiredViewAsType(source, R.id.delete_cb_all, "field 'deleteCbAll'", CheckBox.class);
    target.deleteCbAllContainer = Utils.findRequiredViewAsType(source, R.id.delete_cb_all_container, "field 'deleteCbAllContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_focus_on_id, "field 'btnFocusOnId' and method 'onViewClicked'");
    target.btnFocusOnId = Utils.castView(view, R.id.btn_focus_on_id, "field 'btnFocusOnId'", Button.class);
    btnFocusOnIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a second call fail with
    // "Bindings already cleared." instead of clearing fields twice.
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected while the fragment lives on,
    // and any later access fails fast.
    target.cartTvEdit = null;
    target.cartRecycleView = null;
    target.ivEmpty = null;
    target.tvEmptyCartTobuy = null;
    target.llEmptyShopcart = null;
    target.checkboxAll = null;
    target.checkboxAllContainer = null;
    target.tvShopcartTotal = null;
    target.btnCheckOut = null;
    target.llCheckAll = null;
    target.deleteCbAll = null;
    target.deleteCbAllContainer = null;
    target.btnFocusOnId = null;
    target.btnDelete = null;
    target.llDelete = null;
    target.refreshLayout = null;

    // Each listener is an anonymous class that captures the target, so it must be detached here or
    // the views would keep the fragment reachable.
    cartTvEditView.setOnClickListener(null);
    cartTvEditView = null;
    tvEmptyCartTobuyView.setOnClickListener(null);
    tvEmptyCartTobuyView = null;
    btnCheckOutView.setOnClickListener(null);
    btnCheckOutView = null;
    btnFocusOnIdView.setOnClickListener(null);
    btnFocusOnIdView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
