/*
 * Connects StoreListFragment's four annotated view fields to the views in its root layout and
 * clears them again. The constructor looks each view up by id and casts it to the field's type,
 * and unbind drops the target and nulls the same fields; unbind may run only once.
 */
package com.evsavik.matrobbc.module.store.fragment;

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

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  @UiThread
  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.fragmentStoreListTitle = Utils.findRequiredViewAsType(source, R.id.fragment_storeList_title, "field 'fragmentStoreListTitle'", TitleLayout.class);
    target.fragmentStoreListRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_storeList_recycler, "field 'fragmentStoreListRecycler'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListFragment target = this.target;
    // The target is nulled first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStoreListTitle = null;
    target.fragmentStoreListRecycler = null;
    target.emptyImg = null;
    target.emptyContent = null;
  }
}
