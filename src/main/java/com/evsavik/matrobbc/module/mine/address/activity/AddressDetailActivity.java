/*
 * One screen both adds and edits a shipping address. An "addressId" extra selects edit mode: the
 * stored address is loaded through AddressDetailPresenter and saved with updateAddress, while an
 * absent id saves with addAddress. The region comes back from AddressCheckActivity through
 * onActivityResult, which fills the region IDs sent on save. A text watcher copies the phone field
 * into newMobile. In edit mode the number is shown masked, and mobile keeps the real number so an
 * unchanged mask can be swapped back before validation. A successful save posts
 * JumpEvent("address") on EventBus.
 */
package com.evsavik.matrobbc.module.mine.address.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.utils.RegexUtils;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.base.view.ZpPhoneEditText;
import com.evsavik.matrobbc.module.mine.address.bean.AddressDetailBean;
import com.evsavik.matrobbc.module.mine.address.presenter.AddressDetailPresenter;
import com.evsavik.matrobbc.module.mine.citypicker.AddressCheckActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class AddressDetailActivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.title_receving_name_tv)
    TextView titleRecevingNameTv;
    @BindView(R.id.content_receving_name_edit)
    EditText contentRecevingNameEdit;
    @BindView(R.id.receving_name_layout)
    ConstraintLayout recevingNameLayout;
    @BindView(R.id.title_phone_tv)
    TextView titlePhoneTv;
    @BindView(R.id.content_receving_phone_edit)
    ZpPhoneEditText contentRecevingPhoneEdit;
    @BindView(R.id.receving_phone_layout)
    ConstraintLayout recevingPhoneLayout;
    @BindView(R.id.title_area_tv)
    TextView titleAreaTv;
    @BindView(R.id.content_receving_area_edit)
    EditText contentRecevingAreaEdit;
    @BindView(R.id.receving_area_layout)
    ConstraintLayout recevingAreaLayout;
    @BindView(R.id.title_detail_tv)
    TextView titleDetailTv;
    @BindView(R.id.content_receving_detail_edit)
    EditText contentRecevingDetailEdit;
    @BindView(R.id.receving_detail_layout)
    ConstraintLayout recevingDetailLayout;
    @BindView(R.id.arrow_account_img)
    ImageView arrowAccountImg;
    @BindView(R.id.title_def)
    CheckBox titleDef;
    @BindView(R.id.save_btn)
    Button saveBtn;

    private String addressId;
    private AddressDetailPresenter presenter;
    private AddressDetailBean bean;
    /**
     * Real phone number of the loaded address. It is set only in edit mode, after the detail
     * request answers.
     */
    private String mobile;
    /**
     * Phone text as currently typed, with spaces removed. It stays null until the field's text
     * changes after the watcher is registered. A masked number set by the load callback lands here
     * in its masked form.
     */
    private String newMobile;
    /**
     * Region names and IDs from the picker start empty. Only selectedAreaId is sent on save; the
     * names only build the displayed region text.
     */
    private String selectedPro = "";
    private String selectedCity = "";
    private String selectedArea = "";
    private String selectedProId = "";
    private String selectedCityId = "";
    private String selectedAreaId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_address;
    }

    @Override
    protected void onInitView() {
        addressId = getIntent().getStringExtra("addressId");
        // A missing or empty extra means add mode. The same emptiness test on addressId later
        // decides whether details are loaded and whether saving updates or adds.
        if(StringUtils.isEmpty(addressId))
            tl.setTitle("添加新地址");
        else
            tl.setTitle("修改地址");
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.backShow(true);
        tl.showRightText(true);
        presenter = new AddressDetailPresenter(this);
        // Both the region row and its text field open the picker.
        recevingAreaLayout.setOnClickListener(v -> selectAddress());
        contentRecevingAreaEdit.setOnClickListener(v -> selectAddress());
        //保存按钮
        saveBtn.setOnClickListener(v -> {
            // In edit mode, if the field still holds exactly the masked form of the stored number
            // (a string containing "*"), the real number is put back for validation and update. A
            // number the user retyped is used as typed.
            if(!StringUtils.isEmpty(addressId) && newMobile != null && newMobile.contains("*") && newMobile.equals(StringUtils.toStarString(mobile))){
                newMobile = mobile;
            }
            // The checks run in order and only the first failure shows a tip for 1000 ms. They
            // are: name empty, name over 30 by StringUtils.length, phone empty, phone rejected by
            // RegexUtils.checkMobile, region text empty, detail empty, detail over 100.
            if (StringUtils.isEmpty(contentRecevingNameEdit.getText().toString().trim())) {
                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "收货人不能为空", saveBtn, 1000);
            } else if (StringUtils.length(contentRecevingNameEdit.getText().toString().trim()) > 30) {
                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "输入收货人姓名过长", saveBtn, 1000);
            } else if (StringUtils.isEmpty(newMobile)) {
                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号码不能为空", saveBtn, 1000);
            } else if (!RegexUtils.checkMobile(newMobile)) {
                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "手机号码错误", saveBtn, 1000);
            } else if (StringUtils.isEmpty(contentRecevingAreaEdit.getText().toString().trim())) {
                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请选择收货区域", saveBtn, 1000);
            } else if (StringUtils.isEmpty(contentRecevingDetailEdit.getText().toString().trim())) {
                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请填写详细地址", saveBtn, 1000);
            } else if (StringUtils.length(contentRecevingDetailEdit.getText().toString().trim()) > 100) {
                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "输入地址过长", saveBtn, 1000);
            } else {
                // The button is made unclickable until the request answers, so repeated taps send
                // no duplicate requests. Every success, error-code and failed branch makes it
                // clickable again.
                if(!StringUtils.isEmpty(addressId)) {
                    saveBtn.setClickable(false);
                    // A checked box sends "0" and an unchecked one "1". This matches the load
                    // path, where isDefault 0 checks the box. The update sends newMobile and the
                    // untrimmed field texts.
                    presenter.updateAddress(addressId, contentRecevingNameEdit.getText().toString(), contentRecevingDetailEdit.getText().toString(), newMobile, selectedAreaId, titleDef.isChecked() ? "0" : "1", new MyCallBack<BaseBean>() {
                        @Override
                        public void callback(BaseBean obj) {
                            if(obj.getCode().equals("0")) {
                                // Tells other subscribers that the address data changed before the
                                // success tip is shown.
                                EventBus.getDefault().post(new JumpEvent("address"));
                                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", saveBtn, 1000, true);
                                saveBtn.setClickable(true);
                            }else {
                                // A non-"0" code shows the server's message as a failure tip.
                                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), saveBtn, 1000);
                                saveBtn.setClickable(true);
                            }
                        }

                        @Override
                        public void failed(BaseBean obj) {
                            saveBtn.setClickable(true);
                        }
                    });
                }else {
                    saveBtn.setClickable(false);
                    // Add mode takes the number from the field's getPhoneText, not from newMobile.
                    presenter.addAddress(contentRecevingNameEdit.getText().toString(), contentRecevingDetailEdit.getText().toString(), contentRecevingPhoneEdit.getPhoneText(), selectedAreaId, titleDef.isChecked() ? "0" : "1", new MyCallBack<BaseBean>() {
                        @Override
                        public void callback(BaseBean obj) {
                            if(obj.getCode().equals("0")){
                                EventBus.getDefault().post(new JumpEvent("address"));
                                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", saveBtn, 1000, true);
                                saveBtn.setClickable(true);
                            }else {
                                QmuiUtils.Tips.showTips(AddressDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), saveBtn, 1000);
                                saveBtn.setClickable(true);
                            }
                        }

                        @Override
                        public void failed(BaseBean obj) {
                            saveBtn.setClickable(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        // This relies on addressId having been read in onInitView. It runs only in edit mode and
        // fills the form from the stored address.
        if(!StringUtils.isEmpty(addressId)) {
            presenter.getAddressDetail(addressId, new MyCallBack<BaseBean<AddressDetailBean>>() {
                @Override
                public void callback(BaseBean<AddressDetailBean> obj) {
                    bean = obj.getData();
                    contentRecevingNameEdit.setText(bean.getReceiverName());
                    mobile = bean.getReceiverPhone();
                    // The masked number is displayed while mobile keeps the real one for the
                    // comparison on save.
                    contentRecevingPhoneEdit.setText(StringUtils.toStarString(mobile));
                    contentRecevingAreaEdit.setText(bean.getArea());
                    contentRecevingDetailEdit.setText(bean.getAddress());
                    // isDefault 0 marks the default address. Any other value leaves the box as the
                    // layout set it.
                    if (bean.getIsDefault() == 0) {
                        titleDef.setChecked(true);
                    }
                }

                @Override
                public void failed(BaseBean<AddressDetailBean> obj) {

                }
            });
        }
        // Registered in both modes, so every later change to the phone field, including a
        // programmatic setText, updates newMobile.
        contentRecevingPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes spaces the field may contain, for example "123 4567" becomes "1234567",
                // before the value is validated and sent.
                newMobile = s.toString().replace(" ","");
            }
        });
    }

    /**
     * Request code that onActivityResult matches to route picker results to parseAddress.
     */
    private final int SELECTION_CODE = 666;
    /**
     * 进入选择地址的activity
     */
    private void selectAddress() {
        Intent intent = new Intent(AddressDetailActivity.this, AddressCheckActivity.class);
        startActivityForResult(intent, SELECTION_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the previous region selection and text untouched.
        if(RESULT_OK == resultCode){
            switch (requestCode){
                case SELECTION_CODE:
                    parseAddress(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 解析接收到的地址。
     *
     * @param data intent
     */
    private void parseAddress(Intent data) {
        selectedPro = data.getStringExtra("selectedPro");
        selectedCity = data.getStringExtra("selectedCity");
        selectedArea = data.getStringExtra("selectedArea");
        selectedProId = data.getStringExtra("selectedProId");
        selectedCityId = data.getStringExtra("selectedCityId");
        selectedAreaId = data.getStringExtra("selectedAreaId");
        // The names are joined with slashes, for example "A/B/C". The region check on save tests
        // this text, not the stored IDs.
        contentRecevingAreaEdit.setText(selectedPro+"/"+selectedCity+"/"+selectedArea);
    }
}
