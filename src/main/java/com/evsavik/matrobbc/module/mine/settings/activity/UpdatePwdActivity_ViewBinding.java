/*
 * Connects an UpdatePwdActivity to its layout by finding thirteen views under a source view and
 * storing them in the activity's fields. The submit button, the back image and the verify text
 * view each get a click listener that calls the activity's onClickView with the clicked view.
 * These three views are also kept in fields here so that unbind can detach their listeners. unbind
 * nulls every field it set and may run only once.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.ZpPhoneEditText;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Each of these three fields holds one clickable view, kept so that unbind can remove its
   * listener.
   */
  private View view2131624496;

  private View view2131624325;

  private View view2131624512;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Searches from the window's decor view, so the layout must already be in the window; a
    // missing id makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_forgetPassword_submit, "field 'submitBtn' and method 'onClickView'");
    target.submitBtn = Utils.castView(view, R.id.btn_forgetPassword_submit, "field 'submitBtn'", Button.class);
    view2131624496 = view;
    // All three clickable views forward to the same onClickView, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_forgetPassword_back, "field 'backImg' and method 'onClickView'");
    target.backImg = Utils.castView(view, R.id.img_forgetPassword_back, "field 'backImg'", ImageView.class);
    view2131624325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and need no extra reference
    // for unbind.
    target.phoneTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_phoneTitle, "field 'phoneTitleTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_loginPhone, "field 'phoneEt'", ZpPhoneEditText.class);
    target.codeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_codeTitle, "field 'codeTitleTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_code, "field 'codeEt'", EditText.class);
    // The verify view is both a field and a click target. Its field lets the activity disable it
    // and rewrite its text during the countdown.
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword_verify, "field 'tvForgetGetVerify' and method 'onClickView'");
    target.tvForgetGetVerify = Utils.castView(view, R.id.tv_forgetPassword_verify, "field 'tvForgetGetVerify'", TextView.class);
    view2131624512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.passwordTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_passwordTitle, "field 'passwordTitleTv'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_password, "field 'passwordEt'", EditText.class);
    target.forgetShowpassword = Utils.findRequiredViewAsType(source, R.id.cb_forgetPassword_showPassword, "field 'forgetShowpassword'", CheckBox.class);
    target.passwordRepeatTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_repeatTitle, "field 'passwordRepeatTitleTv'", TextView.class);
    target.passwordRepeatEt = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_repeatPassword, "field 'passwordRepeatEt'", EditText.class);
    target.forgetRepeatShowpassword = Utils.findRequiredViewAsType(source, R.id.cb_forgetPassword_showRepeatPassword, "field 'forgetRepeatShowpassword'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.backImg = null;
    target.phoneTitleTv = null;
    target.phoneEt = null;
    target.codeTitleTv = null;
    target.codeEt = null;
    target.tvForgetGetVerify = null;
    target.passwordTitleTv = null;
    target.passwordEt = null;
    target.forgetShowpassword = null;
    target.passwordRepeatTitleTv = null;
    target.passwordRepeatEt = null;
    target.forgetRepeatShowpassword = null;

    // The listeners capture the activity, so they are detached from the views as well as the
    // fields being nulled.
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624325.setOnClickListener(null);
    view2131624325 = null;
    view2131624512.setOnClickListener(null);
    view2131624512 = null;
  }
}
