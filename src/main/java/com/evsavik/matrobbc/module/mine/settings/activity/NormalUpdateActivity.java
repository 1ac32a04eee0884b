/*
 * Edits one profile value chosen by the "type" extra: "nickname", "name", "card_id" or "email".
 * setUI fills the titles, hints and current value from the "content" extra for that type. The save
 * button checks the field with the matching RegexUtils method and then calls the matching
 * NormalUpdatePresenter method. A response code of "0" sets RESULT_OK for the caller and shows a
 * success tip. Nickname and email also store the value that was sent through SP_AppStatus.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.evsavik.matrobbc.module.mine.settings.presenter.NormalUpdatePresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 普通资料设置界面
 */

public class NormalUpdateActivity extends BaseActivity {

    @BindView(R.id.img_forgetPassword_back)
    ImageView backImg;
    @BindView(R.id.update_title_tv)
    TextView updateTitleTv;
    @BindView(R.id.email_desc_tv)
    TextView emailDescTv;
    @BindView(R.id.update_desc_tv)
    TextView updateDescTv;
    @BindView(R.id.hint_title_tv)
    TextView hintTitleTv;
    @BindView(R.id.update_content_et)
    EditText updateContentEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Read once in onInitView and used by setUI and by the save handler, which compares it against
     * the same four strings.
     */
    private String type;
    private NormalUpdatePresenter presenter;
    private String newContent;
    /**
     * The current value passed in by the caller; it is shown in the field, and for card_id it
     * first goes through StringUtils.toStarCardId.
     */
    private String content;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_normal;
    }

    @Override
    protected void onInitView() {
        presenter = new NormalUpdatePresenter(this);
        // The type must be read before setUI, which switches on it.
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        setUI(type);
        // The watcher only copies the latest text into newContent after each change; the other two
        // callbacks do nothing.
        updateContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                newContent = editable.toString();
            }
        });
    }

    /**
     * 界面赋值
     */
    private void setUI(String type) {
        // The raw content is shown first and the cursor moved to its end. The card_id case below
        // replaces it with the toStarCardId form.
        updateContentEt.setText(content);
        updateContentEt.setSelection(updateContentEt.getText().length());//光标最后一位
        // Hidden by default, so only the email case shows the extra description.
        emailDescTv.setVisibility(View.GONE);
        // A type outside the four cases leaves the titles and hint as the layout defines them.
        switch (type) {
            case "nickname":
                updateTitleTv.setText("修改昵称");
                updateDescTv.setText("4-20字符，由中文、英文、数字、-和_组成，请在下方空白处填写");
                hintTitleTv.setText("输入昵称：");
                updateContentEt.setHint("请输入昵称");
                break;
            case "name":
                updateTitleTv.setText("修改姓名");
                updateDescTv.setText("填写真实姓名，请在下方空白处填写");
                hintTitleTv.setText("输入姓名：");
                updateContentEt.setHint("请输入姓名");
                break;
            case "card_id":
                updateContentEt.setText(StringUtils.toStarCardId(content));
                // Repeated because the setText just above puts the cursor back at the start.
                updateContentEt.setSelection(updateContentEt.getText().length());//光标最后一位
                updateTitleTv.setText("修改身份证号");
                updateDescTv.setText("身份证号码由17位数字本体码和1位校验码组成，请在下方空白处填写");
                hintTitleTv.setText("设置身份证号");
                updateContentEt.setHint("请输入身份证号");
                break;
            case "email":
                updateTitleTv.setText("验证邮箱");
                updateDescTv.setText("验证后，让账号更加安全");
                hintTitleTv.setText("设置邮箱");
                updateContentEt.setHint("请输入邮箱地址");
                emailDescTv.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding in onCreate also attaches onViewClicked to the back and save ids.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_forgetPassword_back, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_forgetPassword_back:
                // Back finishes without setting a result, so the caller gets the default cancelled
                // result unless a save already set RESULT_OK.
                finish();
                break;
            case R.id.save_btn:
                // The four type checks are separate ifs, not else-ifs, but type holds one string,
                // so at most one block runs per tap.
                if (type.equals("nickname")) {
                    // Checks use the trimmed text, so surrounding spaces neither fail the check
                    // nor get sent: "  abcd " is checked and sent as "abcd".
                    if (StringUtils.isEmpty(updateContentEt.getText().toString().trim())) {
                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"请填写昵称", saveBtn,1000);
                    } else if (!RegexUtils.checkNickName(updateContentEt.getText().toString().trim())) {
                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_FAIL,"昵称格式错误", saveBtn,1000);
                    } else {
                        // Kept final so the callback stores exactly the text that was checked and
                        // sent, even if the field changes before the reply.
                        final String nickName = updateContentEt.getText().toString().trim();
                        presenter.updateNickName(nickName,
                                new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean obj) {
                                        // Only code "0" counts as success; any other code shows no
                                        // tip here.
                                        if (obj.getCode().equals("0")) {
                                            Intent intent = new Intent();
                                            // An empty Intent comes with RESULT_OK, so the caller
                                            // learns that a change succeeded but not the new
                                            // value.
                                            NormalUpdateActivity.this.setResult(RESULT_OK, intent);
                                            // The text that was sent is stored as the local
                                            // nickname.
                                            SP_AppStatus.setNickName(nickName);
                                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", saveBtn, 1000, true);

                                        }
                                    }

                                    // failed is empty for every type, so a failed request leaves
                                    // the field and the result unchanged.
                                    @Override
                                    public void failed(BaseBean obj) {

                                    }
                                });
                    }
                }
                if (type.equals("name")) {
                    // Same order as nickname: an empty check, then RegexUtils.checkUserName on the
                    // trimmed text, then the request.
                    if (StringUtils.isEmpty(updateContentEt.getText().toString().trim())) {

                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"请填写姓名", saveBtn,1000);
                    } else if (!RegexUtils.checkUserName(updateContentEt.getText().toString().trim())) {
                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_FAIL,"姓名格式错误", saveBtn,1000);
                    } else {
                        // Unlike the nickname, the name is not stored locally after a successful
                        // update.
                        presenter.updateName(updateContentEt.getText().toString().trim(),
                                new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean obj) {
                                        if (obj.getCode().equals("0")) {
                                            Intent intent = new Intent();
                                            NormalUpdateActivity.this.setResult(RESULT_OK, intent);
                                            QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"操作成功", saveBtn,1000,true);
                                        }

                                    }

                                    @Override
                                    public void failed(BaseBean obj) {
                                    }
                                });
                    }
                }
                if (type.equals("card_id")) {
                    // The ID number is checked and sent without trimming, so surrounding spaces
                    // stay in the value given to checkIdCard and updateIdCard. The description in
                    // setUI names 17 digits plus one check digit, 18 characters in all.
                    if (StringUtils.isEmpty(updateContentEt.getText().toString())) {
                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"请填写身份证号码", saveBtn,1000);
                    } else if (!RegexUtils.checkIdCard(updateContentEt.getText().toString())) {
                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"身份证号码格式错误", saveBtn,1000);
                    } else {
                        presenter.updateIdCard(updateContentEt.getText().toString(),
                                new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean obj) {
                                        if (obj.getCode().equals("0")) {
                                            Intent intent = new Intent();
                                            NormalUpdateActivity.this.setResult(RESULT_OK, intent);
                                            QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"操作成功", saveBtn,1000,true);
                                        }

                                    }

                                    @Override
                                    public void failed(BaseBean obj) {
                                    }
                                });
                    }
                }
                // Email is the only type that reports a code other than "0", showing the server's
                // message as a failure tip.
                if (type.equals("email")) {
                    if (StringUtils.isEmpty(updateContentEt.getText().toString().trim())) {
                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"邮箱地址不能为空", saveBtn,1000);
                    } else if (!RegexUtils.checkEmail(updateContentEt.getText().toString().trim())) {
                        QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"邮箱地址格式错误", saveBtn,1000);
                    } else {
                        final String email = updateContentEt.getText().toString().trim();
                        presenter.updateEmail(email,
                                new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean obj) {
                                        if (obj.getCode().equals("0")) {
                                            // Stores the address that was sent as the local
                                            // email info.
                                            SP_AppStatus.setEmailInfo(email);
                                            Intent intent = new Intent();
                                            NormalUpdateActivity.this.setResult(RESULT_OK, intent);
                                            // The success tip says a verification email was sent,
                                            // not that a value changed, which matches the "verify
                                            // email" title set in setUI.
                                            QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"恭喜您，邮件发送成功！", saveBtn,1000,true);
                                        }else{
                                            QmuiUtils.Tips.showTips(NormalUpdateActivity.this,QMUITipDialog.Builder.ICON_TYPE_FAIL,obj.getMessage(), saveBtn,1000);
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean obj) {

                                    }
                                });
                    }

                }
                break;
        }


    }
}
