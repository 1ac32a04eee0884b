/*
 * Binds ParkingFeeActivity's four view fields to views found by id under a root view, and sets
 * them back to null on unbind.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ParkingFeeActivity_ViewBinding implements Unbinder {
  private ParkingFeeActivity target;

  @UiThread
  public ParkingFeeActivity_ViewBinding(ParkingFeeActivity target) {
    // With no root given, the search starts at the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingFeeActivity_ViewBinding(ParkingFeeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingFeeActivity target = this.target;
    // A second unbind throws instead of passing silently. The target reference is cleared before
    // the fields, so this binding no longer holds the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
  }
}
