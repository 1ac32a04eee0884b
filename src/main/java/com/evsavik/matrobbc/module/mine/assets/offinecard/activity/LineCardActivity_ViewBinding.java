/*
 * Looks up the four views that LineCardActivity marks with @BindView, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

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

public class LineCardActivity_ViewBinding implements Unbinder {
  private LineCardActivity target;

  @UiThread
  public LineCardActivity_ViewBinding(LineCardActivity target) {
    // Without an explicit root, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineCardActivity_ViewBinding(LineCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type; the quoted
    // text names the field in that error.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineCardActivity target = this.target;
    // A second unbind is rejected because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
  }
}
