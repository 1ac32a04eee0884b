/*
 * Connects AccountSecurityActivity to its layout. The constructor looks up three views by id,
 * stores two of them in the activity's fields, and gives each view its own debounced listener that
 * passes the clicked view to onClickView, so that method has to tell the views apart by id. unbind
 * may run once: it clears the activity's fields and then removes the three listeners through the
 * references kept in this object.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

/**
 * Binds AccountSecurityActivity's back image and password row, and sends clicks on them and on
 * the e-mail row to onClickView.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * The views are kept here rather than read back from the activity because the e-mail row has no
   * field in the activity, and unbind clears the activity's fields before it removes the
   * listeners.
   */
  private View backImgView;

  private View noPassLayoutView;

  private View emailLayoutView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Looks the ids up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and this description text goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_forgetPassword_back, "field 'backImg' and method 'onClickView'");
    target.backImg = Utils.castView(view, R.id.img_forgetPassword_back, "field 'backImg'", ImageView.class);
    backImgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_pass_layout, "field 'noPassLayout' and method 'onClickView'");
    target.noPassLayout = Utils.castView(view, R.id.no_pass_layout, "field 'noPassLayout'", ConstraintLayout.class);
    noPassLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The e-mail row is looked up only so it can get a listener, and the activity gets no field
    // for it.
    view = Utils.findRequiredView(source, R.id.email_layout, "method 'onClickView'");
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.noPassLayout = null;

    // Removing the listeners stops the views from holding the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    noPassLayoutView.setOnClickListener(null);
    noPassLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
  }
}
