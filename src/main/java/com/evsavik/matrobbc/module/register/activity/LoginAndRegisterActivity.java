/*
 * Drives one screen that switches between a password login form and a phone-number registration
 * form, with both forms bound by ButterKnife and shown or hidden as whole groups of views. Each
 * click goes through one handler keyed on view id, which validates input locally, shows a QMUI tip
 * on the first failure, and passes valid requests to LoginAndRegisterPresenter with a MyCallBack.
 * On a reply with code "0" the token is stored first, then getUserInfo saves the profile and posts
 * a "login" JumpEvent, and the subscriber here answers it by finishing with a result index. The
 * two index fields come from the launching Intent, and the verify timer is cancelled in onDestroy.
 */
package com.evsavik.matrobbc.module.register.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.evsavik.matrobbc.module.forgetpass.activity.ForgetPassWordActivity;
import com.evsavik.matrobbc.module.login.activity.VerCodeLoginActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.register.presenter.LoginAndRegisterPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 注册
 */

public class LoginAndRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_loginRegister_loginTitleLarge)
    TextView tvLoginRegisterLoginTitleLarge;
    @BindView(R.id.tv_loginRegister_registerTitleLarge)
    TextView tvLoginRegisterRegisterTitleLarge;
    @BindView(R.id.img_loginRegister_back)
    ImageView imgLoginRegisterBack;
    @BindView(R.id.tv_loginRegister_loginTitleSmall)
    TextView tvLoginRegisterLoginTitleSmall;
    @BindView(R.id.tv_loginRegister_registerTitleSmall)
    TextView tvLoginRegisterRegisterTitleSmall;
    @BindView(R.id.view_loginRegister_loginTitle)
    View viewLoginRegisterLoginTitle;
    @BindView(R.id.view_loginRegister_registerTitle)
    View viewLoginRegisterRegisterTitle;
    @BindView(R.id.et_loginRegister_userName)
    EditText etLoginRegisterUserName;
    @BindView(R.id.til_loginRegister_userName)
    TextInputLayout tilLoginRegisterUserName;
    @BindView(R.id.et_loginRegister_pass)
    EditText etLoginRegisterPass;
    @BindView(R.id.til_loginRegister_pass)
    TextInputLayout tilLoginRegisterPass;
    @BindView(R.id.cb_loginRegister_showpassword)
    CheckBox cbLoginRegisterShowpassword;
    @BindView(R.id.tv_loginRegister_codeLogin)
    TextView tvLoginRegisterCodeLogin;
    @BindView(R.id.tv_loginRegister_forgetPass)
    TextView tvLoginRegisterForgetPass;
    @BindView(R.id.btn_loginRegister_login)
    Button btnLoginRegisterLogin;
    @BindView(R.id.et_loginRegister_phone)
    ZpPhoneEditText etLoginRegisterPhone;
    @BindView(R.id.til_loginRegister_phone)
    TextInputLayout tilLoginRegisterPhone;
    @BindView(R.id.et_loginRegister_registerCode)
    EditText etLoginRegisterRegisterCode;
    @BindView(R.id.til_loginRegister_registerCode)
    TextInputLayout tilLoginRegisterRegisterCode;
    @BindView(R.id.tv_loginRegister_registerVerify)
    TextView tvLoginRegisterRegisterVerify;
    @BindView(R.id.et_loginRegister_registerPass)
    TextInputEditText etLoginRegisterRegisterPass;
    @BindView(R.id.til_loginRegister_registerPass)
    TextInputLayout tilLoginRegisterRegisterPass;
    @BindView(R.id.cb_loginRegister_registerShowpassword)
    CheckBox cbLoginRegisterRegisterShowpassword;
    @BindView(R.id.et_loginRegister_registerRepeatPass)
    TextInputEditText etLoginRegisterRegisterRepeatPass;
    @BindView(R.id.til_loginRegister_registerRepeatPasse)
    TextInputLayout tilLoginRegisterRegisterRepeatPasse;
    @BindView(R.id.cb_loginRegister_registerShowRepeatPassword)
    CheckBox cbLoginRegisterRegisterShowRepeatPassword;
    @BindView(R.id.btn_loginRegister_register)
    Button btnLoginRegisterRegister;
    @BindView(R.id.tv_loginRegister_protocol)
    TextView tvLoginRegisterProtocol;
    /**
     * Countdown that keeps the send-code button disabled. It is created lazily in startTimer and
     * reset to null both in its own onFinish and in onDestroy, so each countdown after the first
     * one finished starts from a new instance.
     */
    private VerifyTimer mTimer;
    private LoginAndRegisterPresenter mPresenter;
    /**
     * Index from the "lastSelectedIndex" extra, sent back as "mLastSelectedIndex" when the user
     * leaves with back while a token exists. A "logout" event resets it to 0.
     */
    private int mLastSelectedIndex;
    /**
     * Index from the "index" extra, sent back after a successful login and forwarded to
     * VerCodeLoginActivity. A value of 0 stops getUserInfo from setting a result, though the
     * "login" event handler still sends it.
     */
    private int mLoginIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_and_login;
    }

    @Override
    protected void onInitView() {
        // Pan mode moves the window instead of resizing it, so the keyboard does not squeeze the
        // stacked form fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // When the extra is missing, both indexes default to 0.
        mLastSelectedIndex = getIntent().getIntExtra("lastSelectedIndex", 0);
        //登录后返回到的界面
        mLoginIndex = getIntent().getIntExtra("index", 0);
        mPresenter = new LoginAndRegisterPresenter(this);
        // The movement method is what lets the ClickableSpan inside the protocol text receive
        // taps; without it the span is only coloured.
        tvLoginRegisterProtocol.setText(getClickableSpan());
        tvLoginRegisterProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        //显示登录
        tvLoginRegisterLoginTitleLarge.setVisibility(View.VISIBLE);
        tvLoginRegisterRegisterTitleLarge.setVisibility(View.GONE);
        tvLoginRegisterProtocol.setVisibility(View.GONE);
        tvLoginRegisterLoginTitleSmall.setVisibility(View.GONE);
        tvLoginRegisterRegisterTitleSmall.setVisibility(View.VISIBLE);
        viewLoginRegisterRegisterTitle.setVisibility(View.GONE);
        btnLoginRegisterLogin.setVisibility(View.VISIBLE);
        tvLoginRegisterForgetPass.setVisibility(View.VISIBLE);
        tvLoginRegisterCodeLogin.setVisibility(View.VISIBLE);
        //登录界面是否显示密码
        cbLoginRegisterShowpassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The check box flips the field between the two input types to unmask or mask the
                // password.
                Objects.requireNonNull(tilLoginRegisterPass.getEditText()).setInputType(0x90);
                // Changing the input type can move the cursor, so the selection is put back at the
                // end of the current text and typing continues there.
                etLoginRegisterPass.setSelection(etLoginRegisterPass.getText().length());
            } else {
                Objects.requireNonNull(tilLoginRegisterPass.getEditText()).setInputType(0x81);
                etLoginRegisterPass.setSelection(etLoginRegisterPass.getText().length());
            }
        });
        //注册
        tilLoginRegisterPhone.setVisibility(View.GONE);
        tilLoginRegisterRegisterCode.setVisibility(View.GONE);
        tvLoginRegisterRegisterVerify.setVisibility(View.GONE);
        tilLoginRegisterRegisterPass.setVisibility(View.GONE);
        cbLoginRegisterRegisterShowpassword.setVisibility(View.GONE);
        tilLoginRegisterRegisterRepeatPasse.setVisibility(View.GONE);
        cbLoginRegisterRegisterShowRepeatPassword.setVisibility(View.GONE);
        btnLoginRegisterRegister.setVisibility(View.GONE);
        //注册是否显示密码
        cbLoginRegisterRegisterShowpassword.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                //显示密码
                Objects.requireNonNull(tilLoginRegisterRegisterPass.getEditText()).setInputType(0x90);
                etLoginRegisterRegisterPass.setSelection(etLoginRegisterRegisterPass.getText().length());
            } else {
                //隐藏密码
                // input type（PASSWORD: 129, 登录的输入框的type）
                Objects.requireNonNull(tilLoginRegisterRegisterPass.getEditText()).setInputType(0x81);
                etLoginRegisterRegisterPass.setSelection(etLoginRegisterRegisterPass.getText().length());
            }
        });
        //注册是否显示二次密码
        cbLoginRegisterRegisterShowRepeatPassword.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                //显示二次密码密码
                Objects.requireNonNull(tilLoginRegisterRegisterRepeatPasse.getEditText()).setInputType(0x90);
                etLoginRegisterRegisterRepeatPass.setSelection(etLoginRegisterRegisterRepeatPass.getText().length());
            } else {
                //隐藏密码
                // input type（PASSWORD: 129, 登录的输入框的type）
                Objects.requireNonNull(tilLoginRegisterRegisterRepeatPasse.getEditText()).setInputType(0x81);
                etLoginRegisterRegisterRepeatPass.setSelection(etLoginRegisterRegisterRepeatPass.getText().length());
            }
        });
    }
    @Override
    protected void onInitData() {
    }
    /**
     * setStatusBarColor exists only from Lollipop on, hence the annotation. The translucent flag
     * is cleared first, because the window has to draw the bar background itself for the black
     * colour to show.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving the screen when no code was ever requested. Cancelling
        // stops further onTick calls into views that are being destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({2131624572, 2131624571, 2131624573, 2131624574, 2131624587, 2131624595, 2131624596, 2131624597,
            2131624570, 2131624582})
    public void onViewClicked(View view) {
        // The branches below either switch the visible form, validate and call the presenter, or
        // open another activity.
        switch (view.getId()) {
            //返回按钮
            case R.id.img_loginRegister_back:
                // With no stored token the user goes to MainActivity on page 0 instead of back to
                // the caller. With a token the caller gets RESULT_OK carrying mLastSelectedIndex.
                // onKeyDown repeats the same rule for the hardware back key.
                if(StringUtils.isEmpty(SP_AppStatus.getKeyToken())){
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("page", 0));
                    finish();
                }else {
                    Intent backInent = new Intent();
                    backInent.putExtra("mLastSelectedIndex", mLastSelectedIndex);
                    setResult(RESULT_OK, backInent);
                    finish();
                }
                break;
            //顶部切换登录
            case R.id.tv_loginRegister_loginTitleSmall:
                //顶部
                tvLoginRegisterLoginTitleLarge.setVisibility(View.VISIBLE);
                tvLoginRegisterRegisterTitleLarge.setVisibility(View.GONE);
                tvLoginRegisterProtocol.setVisibility(View.GONE);
                tvLoginRegisterLoginTitleSmall.setVisibility(View.GONE);
                tvLoginRegisterRegisterTitleSmall.setVisibility(View.VISIBLE);
                viewLoginRegisterLoginTitle.setVisibility(View.VISIBLE);
                viewLoginRegisterRegisterTitle.setVisibility(View.GONE);
                //登录
                tilLoginRegisterUserName.setVisibility(View.VISIBLE);
                tilLoginRegisterPass.setVisibility(View.VISIBLE);
                cbLoginRegisterShowpassword.setVisibility(View.VISIBLE);
                tvLoginRegisterForgetPass.setVisibility(View.VISIBLE);
                btnLoginRegisterLogin.setVisibility(View.VISIBLE);
                tvLoginRegisterCodeLogin.setVisibility(View.VISIBLE);
                //注册
                tilLoginRegisterPhone.setVisibility(View.GONE);
                tilLoginRegisterRegisterCode.setVisibility(View.GONE);
                tvLoginRegisterRegisterVerify.setVisibility(View.GONE);
                tilLoginRegisterRegisterPass.setVisibility(View.GONE);
                cbLoginRegisterRegisterShowpassword.setVisibility(View.GONE);
                tilLoginRegisterRegisterRepeatPasse.setVisibility(View.GONE);
                cbLoginRegisterRegisterShowRepeatPassword.setVisibility(View.GONE);
                btnLoginRegisterRegister.setVisibility(View.GONE);
                break;
            //顶部切换注册
            case R.id.tv_loginRegister_registerTitleSmall:
                //显示注册
                tvLoginRegisterLoginTitleLarge.setVisibility(View.GONE);
                tvLoginRegisterRegisterTitleLarge.setVisibility(View.VISIBLE);
                tvLoginRegisterProtocol.setVisibility(View.VISIBLE);
                tvLoginRegisterLoginTitleSmall.setVisibility(View.VISIBLE);
                tvLoginRegisterRegisterTitleSmall.setVisibility(View.GONE);
                viewLoginRegisterLoginTitle.setVisibility(View.GONE);
                viewLoginRegisterRegisterTitle.setVisibility(View.VISIBLE);
                btnLoginRegisterLogin.setVisibility(View.GONE);
                tvLoginRegisterCodeLogin.setVisibility(View.GONE);
                //登录
                tilLoginRegisterUserName.setVisibility(View.GONE);
                tilLoginRegisterPass.setVisibility(View.GONE);
                cbLoginRegisterShowpassword.setVisibility(View.GONE);
                //注册
                tilLoginRegisterPhone.setVisibility(View.VISIBLE);
                tilLoginRegisterRegisterCode.setVisibility(View.VISIBLE);
                tvLoginRegisterRegisterVerify.setVisibility(View.VISIBLE);
                tilLoginRegisterRegisterPass.setVisibility(View.VISIBLE);
                cbLoginRegisterRegisterShowpassword.setVisibility(View.VISIBLE);
                tilLoginRegisterRegisterRepeatPasse.setVisibility(View.VISIBLE);
                cbLoginRegisterRegisterShowRepeatPassword.setVisibility(View.VISIBLE);
                tvLoginRegisterForgetPass.setVisibility(View.GONE);
                btnLoginRegisterRegister.setVisibility(View.VISIBLE);
                break;
            //验证码登录按钮
            case R.id.tv_loginRegister_codeLogin:
                // The code-login screen gets mLoginIndex under the key "mLastSelectedIndex", so
                // the index to return after login travels on to that screen.
                Intent codeLogin = new Intent(this, VerCodeLoginActivity.class);
                codeLogin.putExtra("mLastSelectedIndex", mLoginIndex);
                startActivity(codeLogin);

                break;
            //发送验证码按钮
            case R.id.tv_loginRegister_registerVerify:
                // Both checks use getPhoneText of the custom phone field, not getText, and a
                // failure returns before any request is made. For example, an empty field shows
                // "请输入手机号" and sends nothing.
                if (StringUtils.isEmpty(etLoginRegisterPhone.getPhoneText())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO,
                            "请输入手机号", viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                boolean phoneNubCheck = RegexUtils.checkMobile(etLoginRegisterPhone.getPhoneText());
                if (!phoneNubCheck) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号格式错误",
                            viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //发送验证码接口
                mPresenter.getMsgCode(etLoginRegisterPhone.getPhoneText(), new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        //验证码发送成功，，请注意查收
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(LoginAndRegisterActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS,
                                    "验证码发送成功，请注意查收", viewLoginRegisterRegisterTitle, 1000L);
                            //开始倒计时
                            startTimer();
                        } else {
                            QmuiUtils.Tips.showTips(LoginAndRegisterActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL,
                                    obj.getMessage(), viewLoginRegisterRegisterTitle, 1000L);
                        }
                    }
                    // Failures reported through failed are ignored, so no tip appears and the
                    // timer does not start.
                    @Override
                    public void failed(BaseBean obj) {
                    }
                });
                break;
            //登录
            case R.id.btn_loginRegister_login:
                // Checks run in order: phone present, phone format, password present. Only the
                // first failure is shown, because each branch returns at once.
                if (StringUtils.isEmpty(etLoginRegisterUserName.getText().toString().trim())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入手机号码",
                            viewLoginRegisterLoginTitle, 1000L);
                    return;
                }
                //手机号判断
                boolean phone = RegexUtils.checkMobile(etLoginRegisterUserName.getText().toString().trim());
                if (!phone) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号码格式错误",
                            viewLoginRegisterLoginTitle, 1000L);
                    return;
                }
                //密码判断
                if (StringUtils.isEmpty(etLoginRegisterPass.getText().toString().trim())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入密码",
                            viewLoginRegisterLoginTitle, 1000L);
                    return;
                }
                //调用登录接口
                mPresenter.anthLogin(etLoginRegisterUserName.getText().toString().trim()
                        , etLoginRegisterPass.getText().toString().trim()
                        , SP_AppStatus.getDeviceNo(), "android", "", new MyCallBack<BaseBean<UsrInfoBean>>() {
                            @Override
                            public void callback(BaseBean<UsrInfoBean> obj) {
                                // The token is saved before getUserInfo runs, so it is already
                                // stored when the "login" event is posted. A non-"0" code shows
                                // the server message anchored to the login button.
                                if (obj.getCode().equals("0")) {
                                    SP_AppStatus.setKeyToken(obj.getData().getToken());
                                    getUserInfo(obj.getData());
                                } else {
                                    QmuiUtils.Tips.showTips(LoginAndRegisterActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL,
                                            obj.getMessage(), btnLoginRegisterLogin, 1000L);
                                }
                            }
                            // Failures reported through failed are ignored here too, so the screen
                            // stays as it is with no tip.
                            @Override
                            public void failed(BaseBean<UsrInfoBean> obj) {
                            }
                        });
                break;
            //注册
            case R.id.btn_loginRegister_register:
                // Registration checks run in order: phone present, phone format, code present,
                // password present, password rule, confirmation present, then equality. Each
                // failure shows one tip and returns.
                if (StringUtils.isEmpty(etLoginRegisterPhone.getPhoneText())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入手机号码",
                            viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //手机号格式
                boolean phoneNubnolog = RegexUtils.checkMobile(etLoginRegisterPhone.getPhoneText());
                if (!phoneNubnolog) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号码格式错误",
                            viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //验证码
                if (StringUtils.isEmpty(etLoginRegisterRegisterCode.getText().toString().trim())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入验证码",
                            viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //密码不能为空
                if (StringUtils.isEmpty(etLoginRegisterRegisterPass.getText().toString().trim())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入密码",
                            viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //密码长度格式判断
                boolean pass = RegexUtils.checkPassword(etLoginRegisterRegisterPass.getText().toString().trim());
                if (!pass) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO,
                            "密码必须由6-20位英文和数字组成", viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //确认密码不能为空
                if (StringUtils.isEmpty(etLoginRegisterRegisterRepeatPass.getText().toString().trim())) {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入确认密码",
                            viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //两次输入的密码不一致
                if (!etLoginRegisterRegisterRepeatPass.getText().toString().trim().equals(etLoginRegisterRegisterPass.getText().toString().trim())) {
                    // Both sides are trimmed before the comparison, so "abc123 " and "abc123"
                    // count as equal, matching the trimmed password sent to the presenter.
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_INFO, "两次输入的密码不一致",
                            viewLoginRegisterRegisterTitle, 1000L);
                    return;
                }
                //调用注册接口
                mPresenter.register(etLoginRegisterPhone.getPhoneText()
                        , etLoginRegisterRegisterPass.getText().toString().trim()
                        , etLoginRegisterRegisterCode.getText().toString().trim(), SP_AppStatus.getDeviceNo()
                        , "android"
                        , new MyCallBack<BaseBean<UsrInfoBean>>() {
                            @Override
                            public void callback(BaseBean<UsrInfoBean> obj) {
                                // On success the token is stored and the profile goes through the
                                // same getUserInfo path as login, so registering also logs the
                                // user in.
                                if (obj.getCode().equals("0")) {
                                    SP_AppStatus.setKeyToken(obj.getData().getToken());
                                    //获取个人信息
                                    getUserInfo(obj.getData());
                                } else {
                                    QmuiUtils.Tips.showTips(LoginAndRegisterActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL,
                                            obj.getMessage(), viewLoginRegisterRegisterTitle, 1000L);
                                }
                            }
                            @Override
                            public void failed(BaseBean obj) {
                            }
                        });
                break;
            // Opens password recovery without finishing, so back returns to this screen.
            case R.id.tv_loginRegister_forgetPass:
                Intent intent = new Intent(this, ForgetPassWordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Builds the protocol text with a coloured, tappable range that opens
     * RegistrationProtocolActivity.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener listener = view -> startActivity(new Intent(mContext, RegistrationProtocolActivity.class));
        SpannableString spanableInfo = new SpannableString("注册协议:《示例隐私协议》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#282DA9"));
        // The text "注册协议:《示例隐私协议》" has 13 characters, with 《 at index 5. Start 5 with exclusive
        // end 13 therefore covers 《示例隐私协议》, brackets included, up to the end of the string.
        int start = 5;
        int end = 13;
        // Both spans use the same range, so the tappable part and the coloured part match exactly.
        spanableInfo.setSpan(new Clickable(listener), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
    /**
     * 初始化个人信息
     */
    private void getUserInfo(UsrInfoBean bean) {
        // A null bean returns early: nothing is saved, no tip is shown and no event is posted.
        if (bean == null) return;
        // The bean is first handed to the application object, then its fields are copied into
        // SP_AppStatus.
        MyApplicationLike.getInstance().save(bean);
        // Appending "" turns each value into a String, so a null field is stored as the text
        // "null".
        SP_AppStatus.setCustomerId(bean.getCustomerId() + "");
        SP_AppStatus.setCustomerImg(bean.getCustomerImg() + "");
        SP_AppStatus.setPhone(bean.getPhone() + "");
        SP_AppStatus.setNickName(bean.getNickName() + "");
        // The result is set only when a non-zero return index was passed in. Otherwise the caller
        // gets whatever result is already set.
        if (mLoginIndex != 0) {
            Intent backInent = new Intent();
            backInent.putExtra("mLastSelectedIndex", mLoginIndex);
            setResult(RESULT_OK, backInent);
        }
        // This tip is anchored to the registration title view for both login and registration.
        QmuiUtils.Tips.showTips(LoginAndRegisterActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS,
                "登录成功", viewLoginRegisterRegisterTitle, 1000L, true);
        // The "login" message reaches the event method of this class, which sets the result from
        // mLoginIndex and finishes the activity, as well as any other subscriber to JumpEvent.
        EventBus.getDefault().post(new JumpEvent("login"));
    }
    /**
     * Span that forwards taps to a plain listener and turns off the underline drawn by
     * ClickableSpan, leaving the look to the colour span.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;
        Clickable(View.OnClickListener listener) {
            mListener = listener;
        }
        @Override
        public void onClick(@NonNull View view) {
            mListener.onClick(view);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the underline is changed; the other paint settings are left as ClickableSpan
            // set them.
            ds.setUnderlineText(false);
        }
    }
    /**
     * The button is disabled before the timer starts, so a second tap cannot request another code
     * while the countdown runs. onFinish enables it again.
     */
    private void startTimer() {
        tvLoginRegisterRegisterVerify.setEnabled(false);
        // An existing timer is reused and start is called on it again rather than creating a
        // second countdown.
        if (mTimer == null) {
            mTimer = new VerifyTimer(new VerifyTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Milliseconds are turned into whole seconds by integer division, so 59500 ms
                    // shows as 59, and the number goes into the R.string.timer format.
                    tvLoginRegisterRegisterVerify.setText(String.format(getResources()
                            .getString(R.string.timer), millisUntilFinished / 1000));
                }
                @Override
                public void onFinish() {
                    tvLoginRegisterRegisterVerify.setEnabled(true);
                    tvLoginRegisterRegisterVerify.setText(getText(R.string.get_verify));
                    // Setting the field to null lets the next startTimer build a new VerifyTimer.
                    // It also means onDestroy has nothing to cancel after a finished countdown.
                    mTimer = null;
                }
            });
        }
        mTimer.start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same rule as the on-screen back button: no token goes to MainActivity page
        // 0, a token returns mLastSelectedIndex to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtils.isEmpty(SP_AppStatus.getKeyToken())) {
                startActivity(new Intent(mContext, MainActivity.class).putExtra("page", 0));
                finish();
            } else {
                Intent backInent = new Intent();
                backInent.putExtra("mLastSelectedIndex", mLastSelectedIndex);
                setResult(RESULT_OK, backInent);
                finish();
            }
        }
        // Returning true for the back key consumes it, so the default back handling does not run
        // after finish. Every other key goes to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    /**
     * EventBus calls this handler for each JumpEvent posted while the activity is registered,
     * including the one getUserInfo posts.
     */
    @Subscriber
    private void event(JumpEvent event) {
        // A logout clears both indexes, so later results from this screen return 0.
        if(event.getMessage().equals("logout")){
            mLastSelectedIndex = 0;
            mLoginIndex = 0;
        }
        // On login the result always uses mLoginIndex, even when it is 0, and the screen closes.
        if(event.getMessage().equals("login")){
            Intent backInent = new Intent();
            backInent.putExtra("mLastSelectedIndex", mLoginIndex);
            setResult(RESULT_OK, backInent);
            finish();
        }
    }

}
