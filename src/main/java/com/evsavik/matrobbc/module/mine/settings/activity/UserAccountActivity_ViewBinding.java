/*
 * Connects UserAccountActivity's title bar, row container and exit button fields to the views with
 * the matching ids, and sets them back to null on unbind. The binder keeps its target only until
 * the first unbind.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class UserAccountActivity_ViewBinding implements Unbinder {
  private UserAccountActivity target;

  @UiThread
  public UserAccountActivity_ViewBinding(UserAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccountActivity_ViewBinding(UserAccountActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the error
    // message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tl, "field 'title'", TitleLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.exit_btn, "field 'exitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemLayout = null;
    target.exitBtn = null;
  }
}
