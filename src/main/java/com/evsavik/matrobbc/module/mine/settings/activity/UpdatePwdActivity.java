/*
 * Screen where the user enters a phone number, requests an SMS verification code, types a new
 * password twice and submits. Text watchers copy each edit text into a string field. Focus
 * listeners raise each field's title label while the field is focused, and keep it raised while
 * the field holds text. onClickView checks the copied values in a fixed order and hands them to
 * UpdatePwdPresenter. The presenter's callbacks show tips, and after a code is sent they start a
 * VerifyTimer countdown on the verify view. onDestroy cancels any countdown that is still running.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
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
import com.evsavik.matrobbc.module.mine.settings.presenter.UpdatePwdPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.et_forgetPassword_loginPhone)
    ZpPhoneEditText phoneEt;
    @BindView(R.id.tv_forgetPassword_verify)
    TextView tvForgetGetVerify;
    @BindView(R.id.et_forgetPassword_code)
    EditText codeEt;
    @BindView(R.id.et_forgetPassword_password)
    EditText passwordEt;
    @BindView(R.id.cb_forgetPassword_showPassword)
    CheckBox forgetShowpassword;
    @BindView(R.id.et_forgetPassword_repeatPassword)
    EditText passwordRepeatEt;
    @BindView(R.id.cb_forgetPassword_showRepeatPassword)
    CheckBox forgetRepeatShowpassword;
    @BindView(R.id.btn_forgetPassword_submit)
    Button submitBtn;
    /**
     * 输入框上方文字的TextView
     */
    @BindView(R.id.tv_forgetPassword_codeTitle)
    TextView codeTitleTv;
    @BindView(R.id.tv_forgetPassword_passwordTitle)
    TextView passwordTitleTv;
    /**
     * 返回按钮
     */
    @BindView(R.id.img_forgetPassword_back)
    ImageView backImg;
    @BindView(R.id.tv_forgetPassword_phoneTitle)
    TextView phoneTitleTv;
    @BindView(R.id.tv_forgetPassword_repeatTitle)
    TextView passwordRepeatTitleTv;
    /**
     * Created in onInitView with this activity; onClickView later uses it to request a code and to
     * submit the new password.
     */
    private UpdatePwdPresenter presenter;
    /**
     * These four strings mirror the edit texts and are updated after every edit by the watchers
     * below. They stay null until the matching field is first edited, and they are what the focus
     * and submit checks read.
     */
    private String phone;
    private String code;
    private String pass;
    private String passRepeat;
    /**
     * Countdown for the verify view. It is null before the first code request and after each
     * countdown finishes or the screen is destroyed.
     */
    private VerifyTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_update;
    }

    @Override
    protected void onInitView() {
        presenter = new UpdatePwdPresenter(this);
        // Gaining focus shrinks and lifts the title. Losing focus drops it back only when the
        // field holds no text, so a filled field keeps its title raised.
        phoneEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                startAnimation(phoneTitleTv);
            } else if (StringUtils.isEmpty(phone)) {
                resetAnimation(phoneTitleTv);
            }
        });
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
            }
        });

        codeEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                startAnimation(codeTitleTv);
            } else if (StringUtils.isEmpty(code)) {
                resetAnimation(codeTitleTv);
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
            }
        });

        // The password and confirmation fields below follow the same lift-and-drop pattern as the
        // phone and code fields, each keyed on its own string.
        passwordEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                startAnimation(passwordTitleTv);
            } else if (StringUtils.isEmpty(pass)) {
                resetAnimation(passwordTitleTv);
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pass = s.toString();
            }
        });

        passwordRepeatEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                startAnimation(passwordRepeatTitleTv);
            } else if (StringUtils.isEmpty(passRepeat)) {
                resetAnimation(passwordRepeatTitleTv);
            }
        });
        passwordRepeatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passRepeat = s.toString();
            }
        });

        // Switches between the visible and hidden password input types, then moves the caret back
        // to the end of the text so typing continues where it left off.
        forgetShowpassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 如果选中，显示密码
            if (isChecked) {
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordEt.setSelection(passwordEt.getText().length());
            } else {
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordEt.setSelection(passwordEt.getText().length());

            }
        });

        // The same toggle for the confirmation field; it works independently of the first
        // checkbox.
        forgetRepeatShowpassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 如果选中，显示密码
            if (isChecked) {
                passwordRepeatEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordRepeatEt.setSelection(passwordRepeatEt.getText().length());
            } else {
                passwordRepeatEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordRepeatEt.setSelection(passwordRepeatEt.getText().length());

            }
        });
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Handles the submit button, the back image and the verify view. The submit and verify
     * branches each stop at the first failed check and show an information tip anchored to the
     * submit button.
     */
    @OnClick({R.id.btn_forgetPassword_submit, R.id.img_forgetPassword_back, R.id.tv_forgetPassword_verify})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.img_forgetPassword_back:
                finish();
                break;
            case R.id.btn_forgetPassword_submit:
                // Checks run in this order: phone empty, phone format, code empty, password empty,
                // password format, confirmation empty, then mismatch. For example, a valid phone
                // with code 1234 and an empty password field stops at the fourth check.
                if (StringUtils.isEmpty(phone)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入手机号码", submitBtn, 1000);
                    return;
                } else if (!RegexUtils.checkMobile(phoneEt.getPhoneText())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号码格式错误", submitBtn, 1000);
                    return;
                } else if (StringUtils.isEmpty(code)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入验证码", submitBtn, 1000);
                    return;
                } else if (StringUtils.isEmpty(pass)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入密码", submitBtn, 1000);
                    return;
                } else if (!RegexUtils.checkPassword(pass)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "密码必须由6-20位英文和数字组成", submitBtn, 1000);
                    return;
                } else if (StringUtils.isEmpty(passRepeat)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入确认密码", submitBtn, 1000);
                    return;
                } else if (!pass.equals(passRepeat)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "两次输入的密码不一致", submitBtn, 1000);
                    return;
                }
                // The arguments go in the order phone, new password, code. Only a response code of
                // "0" produces a tip; other codes and the failed path show nothing here.
                presenter.findPsw(phoneEt.getPhoneText(), pass, code, new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(UpdatePwdActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", submitBtn, 1000, true);
                        }
                    }

                    @Override
                    public void failed(BaseBean obj) {

                    }
                });
                break;
            case R.id.tv_forgetPassword_verify:
                // Requesting a code needs only a non-empty phone number in a valid format; the
                // code and password fields are not checked.
                if (StringUtils.isEmpty(phone)) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号不能为空", submitBtn, 1000);
                    return;
                } else if (!RegexUtils.checkMobile(phoneEt.getPhoneText())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号格式错误", submitBtn, 1000);
                    return;
                }
                presenter.getMsgCode(phoneEt.getPhoneText(), new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        // On "0" a success tip is shown and the countdown starts. Any other code
                        // shows the server's message in a failure tip and leaves the verify view
                        // enabled.
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(UpdatePwdActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "验证码发送成功，请注意查收", submitBtn, 1000);
                            startTimer();
                        } else {
                            QmuiUtils.Tips.showTips(UpdatePwdActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), submitBtn, 1000);
                        }
                    }

                    @Override
                    public void failed(BaseBean obj) {

                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder searches the window's decor view, so the views must already be in the window
        // when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down and drops the reference.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void startTimer() {
        // The verify view stays disabled for the whole countdown, so it delivers no clicks and no
        // second code request is made until onFinish enables it again.
        tvForgetGetVerify.setEnabled(false);
        if (mTimer == null) {
            mTimer = new VerifyTimer(new VerifyTimer.TimerListener() {
                @Override
                public void onTick(long mills) {
                    // mills is divided by 1000 to get whole seconds before it is formatted into
                    // the timer string; for example, 59500 becomes 59.
                    tvForgetGetVerify.setText(String.format(getResources().getString(R.string.timer), mills / 1000));
                }

                @Override
                public void onFinish() {
                    tvForgetGetVerify.setEnabled(true);
                    tvForgetGetVerify.setText(getText(R.string.get_verify));
                    // Clearing the field lets the next startTimer build a new timer rather than
                    // restart the finished one.
                    mTimer = null;
                }
            });
        }
        mTimer.start();
    }

    /**
     * 控件获取焦点时动画
     *
     * @param v
     */
    private void startAnimation(TextView v) {
        ObjectAnimator alphaXAnimator = new ObjectAnimator();
        // The title shrinks to 90% scale and moves up 80 pixels over one second, with all four
        // animations playing together. translationX goes from 0 to 0 and so does not move.
        ObjectAnimator alphaXAnimator1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.9f);


        ObjectAnimator alphaYAnimator = new ObjectAnimator();
        ObjectAnimator alphaYAnimator1 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.9f);

        ObjectAnimator alphaXAnimator2 = new ObjectAnimator();
        ObjectAnimator alphaXAnimator3 = ObjectAnimator.ofFloat(v, "translationX", 0f, 0f);

        ObjectAnimator alphaYAnimator2 = new ObjectAnimator();
        ObjectAnimator alphaYAnimator3 = ObjectAnimator.ofFloat(v, "translationY", 0f, -80f);

        AnimatorSet rotateAnimatorSet = new AnimatorSet();
        rotateAnimatorSet.playTogether(
                alphaXAnimator1,
                alphaYAnimator1,
                alphaXAnimator3,
                alphaYAnimator3
        );
        rotateAnimatorSet.setDuration(1000);
        rotateAnimatorSet.start();
        // The colour changes at once, while the movement is still animating.
        v.setTextColor(getResources().getColor(R.color.c666666));
    }

    /**
     * 控件失去焦点时动画
     *
     * @param v
     */
    private void resetAnimation(TextView v) {
        ObjectAnimator alphaXAnimator = new ObjectAnimator();
        // Given a single value, ofFloat starts from the property's current value. The title
        // therefore returns to scale 1 and translation 0 from wherever it is, even partway through
        // a lift.
        ObjectAnimator alphaXAnimator1 = ObjectAnimator.ofFloat(v, "scaleX", 1f);


        ObjectAnimator alphaYAnimator = new ObjectAnimator();
        ObjectAnimator alphaYAnimator1 = ObjectAnimator.ofFloat(v, "scaleY", 1f);

        ObjectAnimator alphaXAnimator2 = new ObjectAnimator();
        ObjectAnimator alphaXAnimator3 = ObjectAnimator.ofFloat(v, "translationX", 0f, 0f);

        ObjectAnimator alphaYAnimator2 = new ObjectAnimator();
        ObjectAnimator alphaYAnimator3 = ObjectAnimator.ofFloat(v, "translationY", 0f);

        AnimatorSet rotateAnimatorSet = new AnimatorSet();
        rotateAnimatorSet.playTogether(
                alphaXAnimator1,
                alphaYAnimator1,
                alphaXAnimator3,
                alphaYAnimator3
        );
        rotateAnimatorSet.setDuration(1000);
        rotateAnimatorSet.start();
        // Restores the resting colour at once, undoing the colour set in startAnimation.
        v.setTextColor(getResources().getColor(R.color.c141414));
    }
}
