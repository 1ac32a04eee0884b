/*
 * Binds the tl and cardListLayout fields of LineCardListActivity to their views and clears them on
 * unbind. A lookup throws if a view is absent or has another type.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class LineCardListActivity_ViewBinding implements Unbinder {
  private LineCardListActivity target;

  @UiThread
  public LineCardListActivity_ViewBinding(LineCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineCardListActivity_ViewBinding(LineCardListActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.cardListLayout = Utils.findRequiredViewAsType(source, R.id.card_list_layout, "field 'cardListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineCardListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.cardListLayout = null;
  }
}
