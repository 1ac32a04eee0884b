/*
 * Drives the forgotten-password screen, where the user enters a phone number, an SMS code, a new
 * password and the password again. Each of the four inputs has a title above it: focusing the
 * field shrinks the title and lifts it, and leaving the field lowers it again only while that
 * field's text is empty. TextWatchers copy every edit into mPhone, mCode, mPass and mPassRepeat,
 * and onViewClicked validates those fields. The verify button asks the presenter to send a code
 * and, once the server reports success, starts a countdown. The submit button sends the reset
 * through findPsw. mTimer is shared by startTimer, the timer's onFinish and onDestroy.
 */
package com.evsavik.matrobbc.module.forgetpass.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.utils.RegexUtils;
import com.evsavik.matrobbc.base.utils.VerifyTimer;
import com.evsavik.matrobbc.base.view.ZpPhoneEditText;
import com.evsavik.matrobbc.module.forgetpass.presenter.ForgetPassWordPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 忘记密码
 */
public class ForgetPassWordActivity extends BaseActivity {
    /**
     * These views are filled in when ButterKnife.bind runs in onCreate, through
     * ForgetPassWordActivity_ViewBinding, and are set back to null when that binding is unbound.
     */
    @BindView(R.id.cb_forgetPassword_showRepeatPassword)
    CheckBox cbForgetPasswordShowRepeatPassword;
    @BindView(R.id.img_forgetPassword_back)
    ImageView imgForgetPasswordBack;
    @BindView(R.id.et_forgetPassword_loginPhone)
    ZpPhoneEditText etForgetPasswordLoginPhone;
    @BindView(R.id.tv_forgetPassword_phoneTitle)
    TextView phoneTitleTv;
    @BindView(R.id.view_forgetPassword_password)
    View viewForgetPasswordPassword;
    @BindView(R.id.tv_forgetPassword_repeatTitle)
    TextView tvForgetPasswordRepeatTitle;
    @BindView(R.id.et_forgetPassword_repeatPassword)
    EditText etForgetPasswordRepeatPassword;
    @BindView(R.id.tv_forgetPassword_passwordTitle)
    TextView tvForgetPasswordPasswordTitle;
    @BindView(R.id.et_forgetPassword_password)
    EditText etForgetPasswordPassword;
    @BindView(R.id.tv_forgetPassword_codeTitle)
    TextView tvForgetPasswordCodeTitle;
    @BindView(R.id.tv_forgetPassword_verify)
    TextView tvForgetGetVerify;
    @BindView(R.id.btn_forgetPassword_submit)
    Button btnForgetPasswordSubmit;
    @BindView(R.id.cb_forgetPassword_showPassword)
    CheckBox cbForgetPasswordShowPassword;
    @BindView(R.id.et_forgetPassword_code)
    EditText etForgetPasswordCode;
    private ForgetPassWordPresenter mPresenter;
    /**
     * Used only for the emptiness checks; the number that is validated by checkMobile and sent to
     * the presenter comes from getPhoneText() instead.
     */
    private String mPhone;
    /**
     * mPass, mCode and mPassRepeat stay null until their field's first text change, then always
     * hold that field's full current text.
     */
    private String mPass;
    private String mCode;
    private String mPassRepeat;
    /**
     * Created lazily by startTimer and set back to null in onFinish and onDestroy, so while it is
     * null no countdown is running.
     */
    private VerifyTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    protected void onInitView() {
        // ADJUST_PAN pans the window so the focused field stays visible above the soft keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter = new ForgetPassWordPresenter(this);
        // The title is raised on focus, but on blur it is lowered only if mPhone is empty, so a
        // title stays raised above any typed text.
        etForgetPasswordLoginPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                startAnimation(phoneTitleTv);
            } else {
                if (StringUtils.isEmpty(mPhone)) {
                    resetAnimation(phoneTitleTv);
                }
            }
        });
        etForgetPasswordLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the latest text so that the focus listener above and the checks in
                // onViewClicked can read it without querying the view.
                mPhone = s.toString();
            }
        });
        // Same raise and lower behaviour for the code title, keyed on mCode.
        etForgetPasswordCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                startAnimation(tvForgetPasswordCodeTitle);
            } else {
                if (StringUtils.isEmpty(mCode)) {
                    resetAnimation(tvForgetPasswordCodeTitle);
                }
            }
        });
        etForgetPasswordCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = s.toString();
            }
        });
        // Same raise and lower behaviour for the password title, keyed on mPass.
        etForgetPasswordPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                startAnimation(tvForgetPasswordPasswordTitle);
            } else {
                if (StringUtils.isEmpty(mPass)) {
                    resetAnimation(tvForgetPasswordPasswordTitle);
                }
            }
        });
        etForgetPasswordPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPass = s.toString();
            }
        });
        // Same raise and lower behaviour for the repeat-password title, keyed on mPassRepeat.
        etForgetPasswordRepeatPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                startAnimation(tvForgetPasswordRepeatTitle);
            } else {
                if (StringUtils.isEmpty(mPassRepeat)) {
                    resetAnimation(tvForgetPasswordRepeatTitle);
                }
            }
        });
        etForgetPasswordRepeatPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassRepeat = s.toString();
            }
        });
        //设置密码是否显示
        cbForgetPasswordShowPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // VISIBLE_PASSWORD shows the characters in plain text; setSelection then puts the
                // cursor back at the end of the text after the input type change.
                etForgetPasswordPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etForgetPasswordPassword.setSelection(etForgetPasswordPassword.getText().length());
            } else {
                // CLASS_TEXT combined with VARIATION_PASSWORD masks the characters again.
                etForgetPasswordPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etForgetPasswordPassword.setSelection(etForgetPasswordPassword.getText().length());
            }
        });
        // Same show and hide toggle, applied to the repeat-password field.
        cbForgetPasswordShowRepeatPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etForgetPasswordRepeatPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etForgetPasswordRepeatPassword.setSelection(etForgetPasswordRepeatPassword.getText().length());
            } else {
                etForgetPasswordRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etForgetPasswordRepeatPassword.setSelection(etForgetPasswordRepeatPassword.getText().length());
            }
        });
    }

    //开始动画
    private void startAnimation(TextView view) {
        // All four animators play together for 1000 ms: the title shrinks to 90% and moves up 80
        // px, while translationX goes from 0 to 0 and so causes no sideways motion.
        ObjectAnimator mTitleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        ObjectAnimator mTitleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f);
        ObjectAnimator mTranslationX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, 0.0f);
        ObjectAnimator mTranslationY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -80f);
        // 创建一个集合动画，组合多个动画，并设置时间
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mTitleAnimatorX, mTitleAnimatorY, mTranslationX, mTranslationY);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.start();
        // The colour change takes effect at once rather than being animated with the rest.
        view.setTextColor(getResources().getColor(R.color.c666666));
    }

    //重置动画
    private void resetAnimation(TextView view) {
        // Grows the title back to full size and moves it back to its resting place over 1000 ms,
        // starting from where startAnimation left it.
        ObjectAnimator mTitleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
        ObjectAnimator mTitleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
        // As in startAnimation, translationX runs from 0 to 0, so it causes no horizontal
        // movement.
        ObjectAnimator mTranslationX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, 0.0f);
        ObjectAnimator mTranslationY = ObjectAnimator.ofFloat(view, "translationY", 0.0f);
        // 创建一个集合动画，组合多个动画，并设置时间
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mTitleAnimatorX, mTitleAnimatorY, mTranslationX, mTranslationY);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.start();
        // Restores the resting colour at once; startAnimation had switched it to c666666.
        view.setTextColor(getResources().getColor(R.color.c141414));
    }

    @Override
    protected void onInitData() {
    }

    /**
     * 倒计时
     */
    private void startTimer() {
        // Disabling the view stops further code requests until onFinish enables it again.
        tvForgetGetVerify.setEnabled(false);
        // An existing timer is reused; a new one is built only when the previous one finished or
        // was never created.
        if (mTimer == null) {
            mTimer = new VerifyTimer(new VerifyTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: for example, 59400 ms left gives 59400 / 1000 =
                    // 59, which is formatted into R.string.timer.
                    tvForgetGetVerify.setText((String.format(getResources().getString(R.string.timer), millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    tvForgetGetVerify.setEnabled(true);
                    tvForgetGetVerify.setText(getText(R.string.get_verify));
                    // Clearing the reference makes the next startTimer build a fresh timer.
                    mTimer = null;
                }
            });
        }
        mTimer.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * One handler for three views, each wrapped by the binding in a DebouncingOnClickListener.
     */
    @OnClick({R.id.tv_forgetPassword_verify, R.id.btn_forgetPassword_submit, R.id.img_forgetPassword_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_forgetPassword_back:
                finish();
                break;
            case R.id.btn_forgetPassword_submit:
                // The checks run in a fixed order: phone empty, phone format, code empty, password
                // empty, password rule, repeat empty, then mismatch. The first check that fails
                // shows a 1000 ms tip anchored at the submit button and stops the chain, and
                // findPsw runs only when every check passes.
                if (StringUtils.isEmpty(
                        mPhone)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入手机号码", btnForgetPasswordSubmit, 1000);
                } else {
                    if (!RegexUtils.checkMobile(
                            etForgetPasswordLoginPhone.getPhoneText())) {
                        QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号码格式错误", btnForgetPasswordSubmit, 1000);
                    } else {
                        if (StringUtils.isEmpty(mCode)) {
                            QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入验证码", btnForgetPasswordSubmit, 1000);
                        } else {
                            if (StringUtils.isEmpty(mPass)) {
                                QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入密码", btnForgetPasswordSubmit, 1000);
                            } else {
                                if (!RegexUtils.checkPassword(
                                        mPass)) {
                                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "密码必须由6-20位英文和数字组成", btnForgetPasswordSubmit, 1000);
                                } else {
                                    if (StringUtils.isEmpty(mPassRepeat)) {
                                        QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入确认密码", btnForgetPasswordSubmit, 1000);
                                    } else {
                                        // The comparison is exact and case-sensitive; for example,
                                        // "abc123" against "abc1234" shows the mismatch tip.
                                        if (mPass.equals(mPassRepeat)) {
                                            mPresenter.findPsw(etForgetPasswordLoginPhone.getPhoneText(), mPass, mCode, new MyCallBack<BaseBean>() {
                                                //忘记密码的MyCallBack<BaseBean>
                                                @Override
                                                public void failed(BaseBean obj) {
                                                }

                                                @Override
                                                public void callback(BaseBean obj) {
                                                    // Code "0" shows the success tip, which is the only
                                                    // call here with a trailing true argument; any other
                                                    // code shows the server's message as a failure tip.
                                                    if (obj.getCode
                                                            ().equals
                                                            ("0")) {
                                                        QmuiUtils.Tips.showTips(ForgetPassWordActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", btnForgetPasswordSubmit, 1000, true);
                                                    } else {
                                                          QmuiUtils.Tips.showTips(ForgetPassWordActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), btnForgetPasswordSubmit, 1000);
                                                    }
                                                }

                                            });
                                        } else {
                                            QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "两次输入的密码不一致", btnForgetPasswordSubmit, 1000);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Only the phone is checked before a code is requested; the code and password fields
            // play no part here.
            case R.id.tv_forgetPassword_verify:
                if (StringUtils.isEmpty(
                        mPhone)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号不能为空", btnForgetPasswordSubmit, 1000);
                } else {
                    if (!RegexUtils.checkMobile(
                            etForgetPasswordLoginPhone.getPhoneText())) {
                        QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号格式错误", btnForgetPasswordSubmit, 1000);
                    } else {
                        mPresenter.getMsgCode(etForgetPasswordLoginPhone.getPhoneText(), new MyCallBack<BaseBean>() {
                            //获取短信验证码
                            @Override
                            public void failed(BaseBean obj) {

                            }

                            @Override
                            public void callback(BaseBean obj) {
                                if (obj.getCode().equals("0")) {
                                    QmuiUtils.Tips.showTips(ForgetPassWordActivity.this,
                                            QMUITipDialog.Builder.ICON_TYPE_SUCCESS,
                                            "验证码发送成功，请注意查收",
                                            btnForgetPasswordSubmit, 1000);
                                    // The countdown starts only after the server reports success,
                                    // so after a failed request the verify view stays enabled and
                                    // can be tapped again.
                                    startTimer();
                                } else {
                                    QmuiUtils.Tips.showTips(ForgetPassWordActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), btnForgetPasswordSubmit, 1000);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}
