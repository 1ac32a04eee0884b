/*
 * Shows the signed-in customer's account page as a vertical list of inflated label/value rows,
 * lets some rows be edited in place or in other screens, and handles logout. onInitView builds
 * placeholder rows and the presenter. onInitData asks the presenter for the account, rebuilds
 * every row from the reply and attaches click handlers by child index. Editing screens started
 * with request code 1 report back through onActivityResult, which reruns onInitData so the list is
 * rebuilt from fresh data.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.address.activity.ReceivingAddressManagementActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.settings.bean.CostomerAccountBean;
import com.evsavik.matrobbc.module.mine.settings.presenter.UserAccountPresenter;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.utils.Util;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class UserAccountActivity extends BaseActivity {


    /**
     * Filled in by UserAccountActivity_ViewBinding from the layout's views; null before binding
     * and after unbind.
     */
    @BindView(R.id.tl)
    TitleLayout title;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.exit_btn)
    Button exitBtn;
    /**
     * Created in onInitView; onInitData and every click handler call it, so they rely on
     * onInitView having run first.
     */
    private UserAccountPresenter presenter;
    /**
     * Gender picker options; their order matches the gender codes "0", "1" and "2", both when
     * reading the account and when sending a change.
     */
    private ArrayList<String> sexList = new ArrayList<>();
    /**
     * Kept as a field so each tap on the gender row can detach the watcher added by the previous
     * tap before attaching a new one.
     */
    private TextWatcher sexWatcher;
    private TextWatcher birthWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_user;
    }

    @Override
    protected void onInitView() {
        sexList.add("男");
        sexList.add("女");
        sexList.add("保密");
        title.setStatusColor(getResources().getColor(R.color.white));
        title.setLinearLayoutColor(getResources().getColor(R.color.white));
        title.setTitleColor(getResources().getColor(R.color.c000000));
        title.setTitle("我的账户");
        title.backShow(true);

        // Placeholder rows with empty values give the page its shape before the account arrives;
        // onInitData clears them all and builds its own list.
        itemLayout.addView(setAccountItem("用 户 名:", "", false));
        itemLayout.addView(setAccountItem("会员级别:", "", false));
        itemLayout.addView(setAccountItem("昵  称:", "", true));
        itemLayout.addView(setAccountItem("姓  名:", "", true));
        itemLayout.addView(setAccountItem("性  别:", "", true));
        itemLayout.addView(setAccountItem("生  日:", "", true));
        itemLayout.addView(setAccountItem("手机号码:", "", false));
        itemLayout.addView(setAccountItem("身份证号:", "", true));
        itemLayout.addView(setAccountItem("收货地址管理:", "", true));
        itemLayout.addView(setAccountItem("账号安全:", "", true));
        itemLayout.addView(setAccountItem("关于我们:", "", true));
        // Must exist before the logout listener or onInitData can call it.
        presenter = new UserAccountPresenter(this);
        exitBtn.setOnClickListener(view -> {
            presenter.logout(new MyCallBack<BaseBean>() {
                @Override
                public void callback(BaseBean obj) {
                    // Server code "0" means success; any other code shows the server message
                    // anchored on the exit button and keeps the user on this page.
                    if (obj.getCode().equals("0")) {
                        startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
                        // The stored customer id, image, nickname, email, phone and token are all
                        // overwritten with empty strings.
                        SP_AppStatus.setCustomerId("");
                        SP_AppStatus.setCustomerImg("");
                        SP_AppStatus.setNickName("");
                        SP_AppStatus.setEmailInfo("");
                        SP_AppStatus.setPhone("");
                        SP_AppStatus.setKeyToken("");
                        // Also leaves the chat session and posts a "logout" JumpEvent so other
                        // subscribers can react before this screen closes.
                        SobotApi.exitSobotChat(mContext);
                        EventBus.getDefault().post(new JumpEvent("logout"));
                        finish();
                    } else {
                        QmuiUtils.Tips.showTips(UserAccountActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), exitBtn, 1000);
                    }
                }

                // Nothing happens on failure, so the user simply stays on this page.
                @Override
                public void failed(BaseBean obj) {

                }
            });

        });
    }

    @Override
    protected void onInitData() {
        // On a "0" reply every row is rebuilt and rewired, so calling this again, as
        // onActivityResult does, refreshes the whole page.
        presenter.myAccount(new MyCallBack<BaseBean<CostomerAccountBean>>() {
            @Override
            public void callback(BaseBean<CostomerAccountBean> obj) {
                if (obj.getCode().equals("0")) {
                    String sex = "";
                    // Gender code "0" maps to the first sexList label, "1" to the second and "2"
                    // to the third; any other code leaves the row empty.
                    if (obj.getData().getGender().equals("0")) sex = "男";
                    if (obj.getData().getGender().equals("1")) sex = "女";
                    if (obj.getData().getGender().equals("2")) sex = "保密";
                    // Removing all rows also drops the old views with their listeners and text
                    // watchers, so handlers do not pile up across reloads.
                    itemLayout.removeAllViews();
                    itemLayout.addView(setAccountItem("用 户 名:", obj.getData().getUserName(), false));
                    itemLayout.addView(setAccountItem("会员级别:", obj.getData().getLevelName(), false));
                    itemLayout.addView(setAccountItem("昵  称:", obj.getData().getNickName(), true));
                    itemLayout.addView(setAccountItem("姓  名:", obj.getData().getRealName(), true));
                    itemLayout.addView(setAccountItem("性  别:", sex, true));
                    itemLayout.addView(setAccountItem("生  日:", obj.getData().getBirthday(), true));
                    itemLayout.addView(setAccountItem("手机号码:", StringUtils.toStarString(obj.getData().getPhone()), false));
                    itemLayout.addView(setAccountItem("身份证号:", obj.getData().getIdCard(), true));
                    // This list has twelve rows, and the handlers below reach them by position: 2
                    // nickname, 3 real name, 4 gender, 5 birthday, 7 id card, 8 detailed address,
                    // 9 receiving addresses, 10 security, 11 about. Inserting or reordering a row
                    // means updating every getChildAt index. Rows 0, 1 and 6 get no handler.
                    itemLayout.addView(setAccountItem("详细地址:", "", true));
                    itemLayout.addView(setAccountItem("收货地址管理:", "", true));
                    itemLayout.addView(setAccountItem("账号安全:", "", true));
                    itemLayout.addView(setAccountItem("关于我们:", "", true));

                    // Nickname, real name and id card all open NormalUpdateActivity with a "type"
                    // key and the current value; request code 1 makes a RESULT_OK return reload
                    // the page.
                    itemLayout.getChildAt(2).setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, NormalUpdateActivity.class);
                        intent.putExtra("type", "nickname");
                        intent.putExtra("content", obj.getData().getNickName());
                        startActivityForResult(intent, 1);
                    });
                    itemLayout.getChildAt(3).setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, NormalUpdateActivity.class);
                        intent.putExtra("type", "name");
                        intent.putExtra("content", obj.getData().getRealName());
                        startActivityForResult(intent, 1);

                    });
                    itemLayout.getChildAt(4).setOnClickListener(view -> {
                        // The gender row's value TextView is both where the picker writes its
                        // choice and where the watcher reads it back.
                        TextView sexView = itemLayout.getChildAt(4).findViewById(R.id.content_account_tv);
                        // A selection writes the chosen label into the row, for example position 1
                        // gives the second label; the watcher attached below turns that text
                        // change into a server update with code "1".
                        Util.alertBottomWheelOption(mContext, "选择性别", sexList, (view1, postion) -> {
                            sexView.setText(sexList.get(postion));
                        });
                        // Detaching the previous watcher first leaves a single watcher, so one
                        // selection sends one request rather than one per earlier tap.
                        sexView.removeTextChangedListener(sexWatcher);
                        sexWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                String sex1 = "";
                                // Reverse of the mapping used when reading the account; text
                                // outside the three labels sends an empty code.
                                if (sexView.getText().toString().equals("男")) sex1 = "0";
                                if (sexView.getText().toString().equals("女")) sex1 = "1";
                                if (sexView.getText().toString().equals("保密")) sex1 = "2";
                                presenter.changeGender(sex1, new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean response) {
                                        if (response.getCode().equals("0")) {
                                            QmuiUtils.Tips.showTips(UserAccountActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", itemLayout, 1000);
                                            Intent intent = new Intent();
                                            // Marks this activity's own result as OK for whatever
                                            // started it. The row already shows the new value, so
                                            // no reload happens here.
                                            setResult(Activity.RESULT_OK, intent);
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean response) {

                                    }
                                });
                            }
                        };
                        sexView.addTextChangedListener(sexWatcher);
                    });
                    itemLayout.getChildAt(5).setOnClickListener(view -> {
                        TextView view1 = itemLayout.getChildAt(5).findViewById(R.id.content_account_tv);
                        // The row's TextView is handed to the date picker; the watcher below sends
                        // that view's text as the new birthday whenever it changes.
                        Util.initCustomTimePickerYYYYMMDD(mContext, "选择日期", view1);
                        // Same detach-then-attach pattern as the gender row, keeping one birthday
                        // watcher on the row view.
                        view1.removeTextChangedListener(birthWatcher);
                        birthWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The text is sent exactly as the row shows it, so the birthday
                                // format is whatever ends up in the view.
                                presenter.updateBirth(view1.getText().toString(), new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean response) {
                                        if (response.getCode().equals("0")) {
                                            QmuiUtils.Tips.showTips(UserAccountActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", itemLayout, 1000);
                                            Intent intent = new Intent();
                                            setResult(Activity.RESULT_OK, intent);
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean response) {

                                    }
                                });
                            }
                        };
                        view1.addTextChangedListener(birthWatcher);
                    });
                    itemLayout.getChildAt(7).setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, NormalUpdateActivity.class);
                        intent.putExtra("type", "card_id");
                        intent.putExtra("content", obj.getData().getIdCard());
                        startActivityForResult(intent, 1);
                    });
                    itemLayout.getChildAt(8).setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, FullAddressActivity.class);
                        // Area and address are passed only when the account has an area; otherwise
                        // the address screen opens with no extras.
                        if (obj.getData().getArea() != null) {
                            intent.putExtra("area", obj.getData().getArea());
                            intent.putExtra("address", obj.getData().getAddress());
                        }
                        startActivityForResult(intent, 1);
                    });
                    // These three screens are started without a request code, so returning from
                    // them does not reload the account.
                    itemLayout.getChildAt(9).setOnClickListener(view -> {
                        startActivity(new Intent(mContext, ReceivingAddressManagementActivity.class));
                    });
                    itemLayout.getChildAt(10).setOnClickListener(view -> {
                        startActivity(new Intent(mContext, AccountSecurityActivity.class));
                    });
                    itemLayout.getChildAt(11).setOnClickListener(view -> {
                        startActivity(new Intent(mContext, AboutActivity.class));
                    });
                }
            }

            // A failed load leaves the current rows in place: the placeholders on first load, or
            // the previous data on a reload.
            @Override
            public void failed(BaseBean<CostomerAccountBean> obj) {

            }
        });


    }


    /**
     * Inflates one row with no parent, fills in the label and value, and shows the arrow only when
     * needArrow is true. The caller adds the row to itemLayout, and click handlers later find its
     * value view by R.id.content_account_tv.
     */
    private ConstraintLayout setAccountItem(String title, String content, boolean needArrow) {
        ConstraintLayout inflate = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.my_account_item, null);
        TextView titleTv = inflate.findViewById(R.id.title_account_tv);
        titleTv.setText(title);
        TextView contentTxt = inflate.findViewById(R.id.content_account_tv);
        contentTxt.setText(content);
        ImageView arrowImg = inflate.findViewById(R.id.arrow_account_img);
        arrowImg.setVisibility(View.GONE);
        if (needArrow) {
            arrowImg.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1, which every editing screen here uses, together with
        // RESULT_OK; a cancelled edit leaves the page unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            onInitData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the picker held by Util after the base teardown.
        Util.removePicker();
    }
}
