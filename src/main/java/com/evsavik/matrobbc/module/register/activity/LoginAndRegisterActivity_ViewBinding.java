/*
 * Binds the login-and-register activity's view fields to views found by id under a root view, and
 * sends clicks on ten of those views to the activity's single onViewClicked handler. The
 * constructor looks up every id with the required-view helpers, which throw if a view is absent or
 * of the wrong class, writes each result into the activity's field, and keeps the ten clickable
 * views in private fields. The activity must call unbind once after binding. It nulls the
 * activity's fields, detaches the ten click listeners, and throws IllegalStateException on a
 * second call.
 */
package com.evsavik.matrobbc.module.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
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

public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it is set to null by unbind, and that null is what
   * marks the bindings as cleared.
   */
  private LoginAndRegisterActivity target;

  /**
   * Private references to the clickable views, separate from the activity's fields, so unbind can
   * still reach them to remove listeners after it has nulled the activity's fields.
   */
  private View tvLoginTitleLargeView;
  private View tvLoginTitleSmallView;
  private View tvRegisterTitleLargeView;
  private View tvRegisterTitleSmallView;
  private View btnLoginView;
  private View tvRegisterVerifyView;
  private View btnRegisterView;
  private View tvForgetPassView;
  private View imgBackView;
  private View tvCodeLoginView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. The
   * activity's layout must already be set, or the required lookups throw.
   */
  @UiThread
  public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
    this.target = target;

    // These two views are bound as plain View and get no cast or listener.
    target.viewLoginRegisterLoginTitle = Utils.findRequiredView(source, R.id.view_loginRegister_loginTitle, "field 'viewLoginRegisterLoginTitle'");
    target.viewLoginRegisterRegisterTitle = Utils.findRequiredView(source, R.id.view_loginRegister_registerTitle, "field 'viewLoginRegisterRegisterTitle'");
    // Reused for each clickable view: it is found once, cast into the typed activity field, saved
    // in a private field, and then given its listener.
    View view;
    // The description names both the field and the click method, so a missing-view error points at
    // both bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_loginRegister_loginTitleLarge, "field 'tvLoginRegisterLoginTitleLarge' and method 'onViewClicked'");
    target.tvLoginRegisterLoginTitleLarge = Utils.castView(view, R.id.tv_loginRegister_loginTitleLarge, "field 'tvLoginRegisterLoginTitleLarge'", TextView.class);
    tvLoginTitleLargeView = view;
    // The debouncing listener collapses rapid repeated taps. Every one of the ten listeners
    // forwards to the same onViewClicked, so the handler has to tell views apart by the view it
    // receives, e.g. by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginRegister_loginTitleSmall, "field 'tvLoginRegisterLoginTitleSmall' and method 'onViewClicked'");
    target.tvLoginRegisterLoginTitleSmall = Utils.castView(view, R.id.tv_loginRegister_loginTitleSmall, "field 'tvLoginRegisterLoginTitleSmall'", TextView.class);
    tvLoginTitleSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginRegister_registerTitleLarge, "field 'tvLoginRegisterRegisterTitleLarge' and method 'onViewClicked'");
    target.tvLoginRegisterRegisterTitleLarge = Utils.castView(view, R.id.tv_loginRegister_registerTitleLarge, "field 'tvLoginRegisterRegisterTitleLarge'", TextView.class);
    tvRegisterTitleLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginRegister_registerTitleSmall, "field 'tvLoginRegisterRegisterTitleSmall' and method 'onViewClicked'");
    target.tvLoginRegisterRegisterTitleSmall = Utils.castView(view, R.id.tv_loginRegister_registerTitleSmall, "field 'tvLoginRegisterRegisterTitleSmall'", TextView.class);
    tvRegisterTitleSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields and their TextInputLayout wrappers are bound by type only, with no listeners. A
    // class mismatch in the layout throws here.
    target.etLoginRegisterUserName = Utils.findRequiredViewAsType(source, R.id.et_loginRegister_userName, "field 'etLoginRegisterUserName'", EditText.class);
    target.tilLoginRegisterUserName = Utils.findRequiredViewAsType(source, R.id.til_loginRegister_userName, "field 'tilLoginRegisterUserName'", TextInputLayout.class);
    target.etLoginRegisterPass = Utils.findRequiredViewAsType(source, R.id.et_loginRegister_pass, "field 'etLoginRegisterPass'", EditText.class);
    target.tilLoginRegisterPass = Utils.findRequiredViewAsType(source, R.id.til_loginRegister_pass, "field 'tilLoginRegisterPass'", TextInputLayout.class);
    target.cbLoginRegisterShowpassword = Utils.findRequiredViewAsType(source, R.id.cb_loginRegister_showpassword, "field 'cbLoginRegisterShowpassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_loginRegister_login, "field 'btnLoginRegisterLogin' and method 'onViewClicked'");
    target.btnLoginRegisterLogin = Utils.castView(view, R.id.btn_loginRegister_login, "field 'btnLoginRegisterLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone field must be a ZpPhoneEditText in the layout; a plain EditText under this id
    // would fail the type check.
    target.etLoginRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_loginRegister_phone, "field 'etLoginRegisterPhone'", ZpPhoneEditText.class);
    target.tilLoginRegisterPhone = Utils.findRequiredViewAsType(source, R.id.til_loginRegister_phone, "field 'tilLoginRegisterPhone'", TextInputLayout.class);
    target.etLoginRegisterRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_loginRegister_registerCode, "field 'etLoginRegisterRegisterCode'", EditText.class);
    target.tilLoginRegisterRegisterCode = Utils.findRequiredViewAsType(source, R.id.til_loginRegister_registerCode, "field 'tilLoginRegisterRegisterCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_loginRegister_registerVerify, "field 'tvLoginRegisterRegisterVerify' and method 'onViewClicked'");
    target.tvLoginRegisterRegisterVerify = Utils.castView(view, R.id.tv_loginRegister_registerVerify, "field 'tvLoginRegisterRegisterVerify'", TextView.class);
    tvRegisterVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register password fields are typed as TextInputEditText, while the login password above
    // is only checked as EditText.
    target.etLoginRegisterRegisterPass = Utils.findRequiredViewAsType(source, R.id.et_loginRegister_registerPass, "field 'etLoginRegisterRegisterPass'", TextInputEditText.class);
    target.tilLoginRegisterRegisterPass = Utils.findRequiredViewAsType(source, R.id.til_loginRegister_registerPass, "field 'tilLoginRegisterRegisterPass'", TextInputLayout.class);
    target.cbLoginRegisterRegisterShowpassword = Utils.findRequiredViewAsType(source, R.id.cb_loginRegister_registerShowpassword, "field 'cbLoginRegisterRegisterShowpassword'", CheckBox.class);
    target.etLoginRegisterRegisterRepeatPass = Utils.findRequiredViewAsType(source, R.id.et_loginRegister_registerRepeatPass, "field 'etLoginRegisterRegisterRepeatPass'", TextInputEditText.class);
    // The id and field both use the spelling "RepeatPasse", and that spelling must match the
    // layout id exactly for the lookup to succeed.
    target.tilLoginRegisterRegisterRepeatPasse = Utils.findRequiredViewAsType(source, R.id.til_loginRegister_registerRepeatPasse, "field 'tilLoginRegisterRegisterRepeatPasse'", TextInputLayout.class);
    target.cbLoginRegisterRegisterShowRepeatPassword = Utils.findRequiredViewAsType(source, R.id.cb_loginRegister_registerShowRepeatPassword, "field 'cbLoginRegisterRegisterShowRepeatPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_loginRegister_register, "field 'btnLoginRegisterRegister' and method 'onViewClicked'");
    target.btnLoginRegisterRegister = Utils.castView(view, R.id.btn_loginRegister_register, "field 'btnLoginRegisterRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginRegister_forgetPass, "field 'tvLoginRegisterForgetPass' and method 'onViewClicked'");
    target.tvLoginRegisterForgetPass = Utils.castView(view, R.id.tv_loginRegister_forgetPass, "field 'tvLoginRegisterForgetPass'", TextView.class);
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_loginRegister_back, "field 'imgLoginRegisterBack' and method 'onViewClicked'");
    target.imgLoginRegisterBack = Utils.castView(view, R.id.img_loginRegister_back, "field 'imgLoginRegisterBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The protocol text is bound without a click listener, so it is not one of the ten views that
    // unbind detaches.
    target.tvLoginRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.tv_loginRegister_protocol, "field 'tvLoginRegisterProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginRegister_codeLogin, "field 'tvLoginRegisterCodeLogin' and method 'onViewClicked'");
    target.tvLoginRegisterCodeLogin = Utils.castView(view, R.id.tv_loginRegister_codeLogin, "field 'tvLoginRegisterCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's references to its views and detaches every click listener this binding
   * set. It is meant to run once, when the activity's views go away.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginAndRegisterActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding is caught instead of
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields are nulled, so any later call hits the guard above.
    this.target = null;

    // Nulling every bound field keeps the activity from holding on to its view tree after unbind.
    target.viewLoginRegisterLoginTitle = null;
    target.viewLoginRegisterRegisterTitle = null;
    target.tvLoginRegisterLoginTitleLarge = null;
    target.tvLoginRegisterLoginTitleSmall = null;
    target.tvLoginRegisterRegisterTitleLarge = null;
    target.tvLoginRegisterRegisterTitleSmall = null;
    target.etLoginRegisterUserName = null;
    target.tilLoginRegisterUserName = null;
    target.etLoginRegisterPass = null;
    target.tilLoginRegisterPass = null;
    target.cbLoginRegisterShowpassword = null;
    target.btnLoginRegisterLogin = null;
    target.etLoginRegisterPhone = null;
    target.tilLoginRegisterPhone = null;
    target.etLoginRegisterRegisterCode = null;
    target.tilLoginRegisterRegisterCode = null;
    target.tvLoginRegisterRegisterVerify = null;
    target.etLoginRegisterRegisterPass = null;
    target.tilLoginRegisterRegisterPass = null;
    target.cbLoginRegisterRegisterShowpassword = null;
    target.etLoginRegisterRegisterRepeatPass = null;
    target.tilLoginRegisterRegisterRepeatPasse = null;
    target.cbLoginRegisterRegisterShowRepeatPassword = null;
    target.btnLoginRegisterRegister = null;
    target.tvLoginRegisterForgetPass = null;
    target.imgLoginRegisterBack = null;
    target.tvLoginRegisterProtocol = null;
    target.tvLoginRegisterCodeLogin = null;

    // Each anonymous listener captures the activity, so a view that outlived it would keep it
    // reachable. Setting the listener to null breaks that link, and nulling the private field
    // drops this binding's own reference to the view.
    tvLoginTitleLargeView.setOnClickListener(null);
    tvLoginTitleLargeView = null;
    tvLoginTitleSmallView.setOnClickListener(null);
    tvLoginTitleSmallView = null;
    tvRegisterTitleLargeView.setOnClickListener(null);
    tvRegisterTitleLargeView = null;
    tvRegisterTitleSmallView.setOnClickListener(null);
    tvRegisterTitleSmallView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterVerifyView.setOnClickListener(null);
    tvRegisterVerifyView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
  }
}
