/*
 * Links the login layout's views to VerCodeLoginActivity's fields and routes clicks on the back
 * image, the verify text and the login button to onViewClicked. The constructor looks up each view
 * by id and assigns it, and for the three clickable views it keeps a reference and attaches a
 * debouncing listener. unbind clears every assigned field and detaches those listeners. It may run
 * only once per binding.
 */
package com.evsavik.matrobbc.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.ZpPhoneEditText;

public class VerCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VerCodeLoginActivity target;

  /**
   * These three references are kept only so unbind can remove their click listeners after the
   * activity's fields are cleared.
   */
  private View imgCodeLoginBackView;
  private View tvCodeLoginVerifyView;
  private View btnCodeLoginLoginView;

  @UiThread
  public VerCodeLoginActivity_ViewBinding(VerCodeLoginActivity target) {
    // Binding an activity searches its whole decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerCodeLoginActivity_ViewBinding(final VerCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed or removed view
    // fails at bind time rather than later. The message string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.img_codeLogin_back, "field 'imgCodeLoginBack' and method 'onViewClicked'");
    target.imgCodeLoginBack = Utils.castView(view, R.id.img_codeLogin_back, "field 'imgCodeLoginBack'", ImageView.class);
    imgCodeLoginBackView = view;
    // A debouncing listener drops a click that comes too soon after the last one handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds the view and checks its type, throwing if the layout holds
    // a different widget class.
    target.tvCodeLoginPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_codeLogin_phoneTitle, "field 'tvCodeLoginPhoneTitle'", TextView.class);
    target.viewCodeLoginPhone = Utils.findRequiredView(source, R.id.view_codeLogin_phone, "field 'viewCodeLoginPhone'");
    target.etCodeLoginLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_codeLogin_loginPhone, "field 'etCodeLoginLoginPhone'", ZpPhoneEditText.class);
    target.tvCodeLoginCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_codeLogin_codeTitle, "field 'tvCodeLoginCodeTitle'", TextView.class);
    target.viewCodeLoginCode = Utils.findRequiredView(source, R.id.view_codeLogin_code, "field 'viewCodeLoginCode'");
    target.etCodeLoginCode = Utils.findRequiredViewAsType(source, R.id.et_codeLogin_code, "field 'etCodeLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_codeLogin_verify, "field 'tvCodeLoginVerify' and method 'onViewClicked'");
    target.tvCodeLoginVerify = Utils.castView(view, R.id.tv_codeLogin_verify, "field 'tvCodeLoginVerify'", TextView.class);
    tvCodeLoginVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_codeLogin_login, "field 'btnCodeLoginLogin' and method 'onViewClicked'");
    target.btnCodeLoginLogin = Utils.castView(view, R.id.btn_codeLogin_login, "field 'btnCodeLoginLogin'", Button.class);
    btnCodeLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerCodeLoginActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled. A
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCodeLoginBack = null;
    target.tvCodeLoginPhoneTitle = null;
    target.viewCodeLoginPhone = null;
    target.etCodeLoginLoginPhone = null;
    target.tvCodeLoginCodeTitle = null;
    target.viewCodeLoginCode = null;
    target.etCodeLoginCode = null;
    target.tvCodeLoginVerify = null;
    target.btnCodeLoginLogin = null;

    // Removing the listeners drops the references back to the activity, so views that outlive it
    // do not keep it in memory.
    imgCodeLoginBackView.setOnClickListener(null);
    imgCodeLoginBackView = null;
    tvCodeLoginVerifyView.setOnClickListener(null);
    tvCodeLoginVerifyView = null;
    btnCodeLoginLoginView.setOnClickListener(null);
    btnCodeLoginLoginView = null;
  }
}
