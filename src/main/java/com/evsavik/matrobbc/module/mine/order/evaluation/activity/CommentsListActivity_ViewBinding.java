/*
 * Binds the eight views that CommentsListActivity uses to its fields by resource id, and sets them
 * back to null on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor searches the root it is given, and the activity is kept as target until
 * unbind.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentsListActivity_ViewBinding implements Unbinder {
  private CommentsListActivity target;

  @UiThread
  public CommentsListActivity_ViewBinding(CommentsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsListActivity_ViewBinding(CommentsListActivity target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is absent or the view is not of the stated class, and
    // it names the field in the message.
    target.ratingbarCommentlist = Utils.findRequiredViewAsType(source, R.id.ratingbar_commentlist, "field 'ratingbarCommentlist'", MaterialRatingBar.class);
    target.tvCommentlistResult = Utils.findRequiredViewAsType(source, R.id.tv_commentlist_result, "field 'tvCommentlistResult'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.llCommentlistRate = Utils.findRequiredViewAsType(source, R.id.ll_commentlist_rate, "field 'llCommentlistRate'", LinearLayout.class);
    // The divider is bound as a plain View, so only its presence is checked, not its class.
    target.view = Utils.findRequiredView(source, R.id.view_divide, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsListActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures any later unbind stops at the check above rather
    // than touching the activity again.
    this.target = null;

    target.ratingbarCommentlist = null;
    target.tvCommentlistResult = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;
    target.tl = null;
    target.llCommentlistRate = null;
    target.view = null;
  }
}
