/*
 * Connects ForgetPassWordActivity to its layout. The constructor looks up each view by id under
 * the source view, stores it in the matching field of the activity, and attaches a
 * DebouncingOnClickListener to the verify, submit and back views that forwards clicks to
 * onViewClicked. unbind undoes this by clearing every field and removing the three listeners; it
 * may run only once.
 */
package com.evsavik.matrobbc.module.forgetpass.activity;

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

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that the bindings are still
   * active.
   */
  private ForgetPassWordActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View submitView;

  private View backView;

  private View verifyView;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.phoneTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_phoneTitle, "field 'phoneTitleTv'", TextView.class);
    target.etForgetPasswordLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_loginPhone, "field 'etForgetPasswordLoginPhone'", ZpPhoneEditText.class);
    target.tvForgetPasswordCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_codeTitle, "field 'tvForgetPasswordCodeTitle'", TextView.class);
    target.etForgetPasswordCode = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_code, "field 'etForgetPasswordCode'", EditText.class);
    // A single lookup serves both the field assignment and the click listener; castView checks the
    // type before the view is assigned.
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword_verify, "field 'tvForgetGetVerify' and method 'onViewClicked'");
    target.tvForgetGetVerify = Utils.castView(view, R.id.tv_forgetPassword_verify, "field 'tvForgetGetVerify'", TextView.class);
    verifyView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForgetPasswordPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_passwordTitle, "field 'tvForgetPasswordPasswordTitle'", TextView.class);
    target.etForgetPasswordPassword = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_password, "field 'etForgetPasswordPassword'", EditText.class);
    target.cbForgetPasswordShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_forgetPassword_showPassword, "field 'cbForgetPasswordShowPassword'", CheckBox.class);
    target.tvForgetPasswordRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword_repeatTitle, "field 'tvForgetPasswordRepeatTitle'", TextView.class);
    target.etForgetPasswordRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_forgetPassword_repeatPassword, "field 'etForgetPasswordRepeatPassword'", EditText.class);
    target.cbForgetPasswordShowRepeatPassword = Utils.findRequiredViewAsType(source, R.id.cb_forgetPassword_showRepeatPassword, "field 'cbForgetPasswordShowRepeatPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_forgetPassword_submit, "field 'btnForgetPasswordSubmit' and method 'onViewClicked'");
    target.btnForgetPasswordSubmit = Utils.castView(view, R.id.btn_forgetPassword_submit, "field 'btnForgetPasswordSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_forgetPassword_back, "field 'imgForgetPasswordBack' and method 'onViewClicked'");
    target.imgForgetPasswordBack = Utils.castView(view, R.id.img_forgetPassword_back, "field 'imgForgetPasswordBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type cast is needed.
    target.viewForgetPasswordPassword = Utils.findRequiredView(source, R.id.view_forgetPassword_password, "field 'viewForgetPasswordPassword'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTitleTv = null;
    target.etForgetPasswordLoginPhone = null;
    target.tvForgetPasswordCodeTitle = null;
    target.etForgetPasswordCode = null;
    target.tvForgetGetVerify = null;
    target.tvForgetPasswordPasswordTitle = null;
    target.etForgetPasswordPassword = null;
    target.cbForgetPasswordShowPassword = null;
    target.tvForgetPasswordRepeatTitle = null;
    target.etForgetPasswordRepeatPassword = null;
    target.cbForgetPasswordShowRepeatPassword = null;
    target.btnForgetPasswordSubmit = null;
    target.imgForgetPasswordBack = null;
    target.viewForgetPasswordPassword = null;

    // Removing the listeners drops the anonymous instances, which hold a reference to the activity
    // through target.
    verifyView.setOnClickListener(null);
    verifyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
