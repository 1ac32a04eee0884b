/*
 * Signs in with a phone number and an SMS code. Each input has a floating title that rises on
 * focus and drops back on blur only while the field is empty; text watchers copy each field's
 * latest text into mPhone and mCode. The verify click checks the number and asks the presenter to
 * send a code; on a "0" reply it starts a countdown that keeps the verify view disabled. The login
 * click checks both inputs and calls the presenter. On a "0" reply it stores the token, saves the
 * user's profile and posts a login event. The countdown is cancelled in onDestroy.
 */
package com.evsavik.matrobbc.module.login.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.com.tencent.bugly.hotfix.MyApplicationLike;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UsrInfoBean;
import com.evsavik.matrobbc.base.utils.RegexUtils;
import com.evsavik.matrobbc.base.utils.VerifyTimer;
import com.evsavik.matrobbc.base.view.ZpPhoneEditText;
import com.evsavik.matrobbc.module.login.presenter.VerCodeLoginPresenter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class VerCodeLoginActivity extends BaseActivity {

    @BindView(R.id.img_codeLogin_back)
    ImageView imgCodeLoginBack;
    @BindView(R.id.tv_codeLogin_phoneTitle)
    TextView tvCodeLoginPhoneTitle;
    @BindView(R.id.view_codeLogin_phone)
    View viewCodeLoginPhone;
    @BindView(R.id.et_codeLogin_loginPhone)
    ZpPhoneEditText etCodeLoginLoginPhone;
    @BindView(R.id.tv_codeLogin_codeTitle)
    TextView tvCodeLoginCodeTitle;
    @BindView(R.id.view_codeLogin_code)
    View viewCodeLoginCode;
    @BindView(R.id.et_codeLogin_code)
    EditText etCodeLoginCode;
    @BindView(R.id.tv_codeLogin_verify)
    TextView tvCodeLoginVerify;
    @BindView(R.id.btn_codeLogin_login)
    Button btnCodeLoginLogin;
    private VerCodeLoginPresenter mPresenter;
    /**
     * Raw field text kept by the watcher. It is used only for emptiness checks, while format
     * checks and requests use getPhoneText().
     */
    private String mPhone;
    private String mCode;
    /**
     * Non-null only while a countdown is running. onFinish and onDestroy both set it back to null.
     */
    private VerifyTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void onInitView() {
        mPresenter = new VerCodeLoginPresenter(this);
        etCodeLoginLoginPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                startAnimation(tvCodeLoginPhoneTitle);
            } else {
                // Keeping the title raised when text remains stops it from covering the typed
                // value.
                if (StringUtils.isEmpty(mPhone)) {
                    resetAnimation(tvCodeLoginPhoneTitle);
                }
            }
        });
        etCodeLoginLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhone = s.toString();
            }
        });
        etCodeLoginCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                startAnimation(tvCodeLoginCodeTitle);
            } else {
                if (StringUtils.isEmpty(mCode)) {
                    resetAnimation(tvCodeLoginCodeTitle);
                }
            }
        });
        etCodeLoginCode.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_codeLogin_back, R.id.tv_codeLogin_verify, R.id.btn_codeLogin_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_codeLogin_back:
                finish();
                break;
            case R.id.tv_codeLogin_verify:
                if (StringUtils.isEmpty(mPhone)) {
                    QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号不能为空", btnCodeLoginLogin, 1000);
                    return;
                }
                // The format check runs on getPhoneText() rather than mPhone, so what the field
                // shows and what gets validated can differ.
                if (!RegexUtils.checkMobile(etCodeLoginLoginPhone.getPhoneText())) {
                    QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号格式错误", btnCodeLoginLogin, 1000);
                    return;
                }
                mPresenter.getMsgCode(etCodeLoginLoginPhone.getPhoneText(), new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        // Only the code "0" counts as success. Any other code shows the server's
                        // message, and the countdown does not start.
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "验证码发送成功，请注意查收", btnCodeLoginLogin, 1000);
                            startTimer();
                        } else {
                            QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), btnCodeLoginLogin, 1000);
                        }
                    }

                    @Override
                    public void failed(BaseBean obj) {
                    }
                });
                break;
            case R.id.btn_codeLogin_login:
                if (StringUtils.isEmpty(mPhone)) {
                    QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入手机号码", btnCodeLoginLogin, 1000);
                    return;
                }
                if (!RegexUtils.checkMobile(etCodeLoginLoginPhone.getPhoneText())) {
                    QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号码格式错误", btnCodeLoginLogin, 1000);
                    return;
                }
                if (StringUtils.isEmpty(mCode)) {
                    QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入验证码", btnCodeLoginLogin, 1000);
                    return;
                }
                // The device number and the platform string "android" go with the phone and code.
                // The code is sent as typed, while the phone goes through getPhoneText().
                mPresenter.loginMobile(etCodeLoginLoginPhone.getPhoneText(), mCode,SP_AppStatus.getDeviceNo(),"android",new MyCallBack<BaseBean<UsrInfoBean>>() {
                    @Override
                    public void callback(BaseBean<UsrInfoBean> obj) {
                        if (obj.getCode().equals("0")) {
                            // The token is stored before the profile is saved, so it is already
                            // set when the login event goes out in getUserInfo.
                            SP_AppStatus.setKeyToken(obj.getData().getToken());
                            getUserInfo(obj.getData());
                        } else {
                            QmuiUtils.Tips.showTips(VerCodeLoginActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), btnCodeLoginLogin, 1000);
                        }
                    }

                    @Override
                    public void failed(BaseBean<UsrInfoBean> obj) {
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 动画
     */
    private void startAnimation(TextView textView) {
        // Both scales shrink the title from full size to 90%, while translationY lifts it 80
        // pixels. All four animators run together for 1000 ms.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f, 0.9f);

        ObjectAnimator translateX = ObjectAnimator.ofFloat(textView, "translationX", 0.0f, 0f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(textView, "translationY", 0.0f, -80.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scalex, scaley, translateX, translateY);
        set.setDuration(1000);
        set.start();
        // The color changes at once, not over the animation.
        textView.setTextColor(getResources().getColor(R.color.c666666));
    }

    private void resetAnimation(TextView textView) {
        // With one value, ObjectAnimator animates from the view's current value to that value. A
        // title caught mid-rise therefore returns smoothly from wherever it is.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f);

        ObjectAnimator translateX = ObjectAnimator.ofFloat(textView, "translationX", 0.0f, 0f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(textView, "translationY", 0.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scalex, scaley, translateX, translateY);
        set.setDuration(1000);
        set.start();
        textView.setTextColor(getResources().getColor(R.color.c141414));
    }

    private void startTimer() {
        // Disabling happens before the timer starts, so a second tap cannot send a second request
        // during the countdown.
        tvCodeLoginVerify.setEnabled(false);
        if (mTimer == null) {
            mTimer = new VerifyTimer(new VerifyTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left by integer division. For example, 59500 ms displays
                    // 59.
                    tvCodeLoginVerify.setText(String.format(getResources().getString(R.string.timer), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvCodeLoginVerify.setEnabled(true);
                    tvCodeLoginVerify.setText(getText(R.string.get_verify));
                    // Clearing the field makes the next successful send build a fresh timer.
                    mTimer = null;
                }
            });
        }
        mTimer.start();
    }

    /**
     * 登录成功之后，保存用户信息并发送登录事件
     */
    private void getUserInfo(UsrInfoBean result) {
        // A null profile skips everything, including the success tip and the login event.
        if (result != null) {
            MyApplicationLike.getInstance().save(result);
            // Concatenating with "" turns each value into a String, and a null value becomes the
            // text "null".
            SP_AppStatus.setCustomerId(result.getCustomerId()+"");
            SP_AppStatus.setCustomerImg(""+result.getHeadPic());
            SP_AppStatus.setPhone(""+result.getPhone());
            SP_AppStatus.setNickName(""+result.getNickName());
            QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "登录成功", btnCodeLoginLogin, 1000,true);
            // Listeners on the default EventBus receive the "login" tag and decide what to do
            // after sign-in.
            EventBus.getDefault().post(new JumpEvent("login"));
        }
    }
}
