/*
 * Binds the title bar and the goods list container of CommentStatusActivity by resource id, and
 * nulls them on unbind. Either the activity's decor view or a given root is searched.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class CommentStatusActivity_ViewBinding implements Unbinder {
  private CommentStatusActivity target;

  @UiThread
  public CommentStatusActivity_ViewBinding(CommentStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentStatusActivity_ViewBinding(CommentStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.llCommentGoodlist = Utils.findRequiredViewAsType(source, R.id.ll_comment_goodlist, "field 'llCommentGoodlist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentStatusActivity target = this.target;
    // A repeated unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.llCommentGoodlist = null;
  }
}
