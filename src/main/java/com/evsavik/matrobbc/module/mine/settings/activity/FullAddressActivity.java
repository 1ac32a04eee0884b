/*
 * Lets the user complete a delivery address from an area chosen in AddressCheckActivity and a
 * free-text detail line; both are prefilled from the "area" and "address" extras when present.
 * Tapping the area row or field starts the picker with request 666, and its result fills the area
 * text and selectedAreaId. Save checks the two fields, then sends the detail text and area id
 * through FullAddressPresenter, and sets RESULT_OK for the caller on success.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.citypicker.AddressCheckActivity;
import com.evsavik.matrobbc.module.mine.settings.presenter.FullAddressPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 完善地址
 */

public class FullAddressActivity extends BaseActivity {


    @BindView(R.id.tl)
    TitleLayout tl;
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
    @BindView(R.id.save_btn)
    Button saveBtn;
    private FullAddressPresenter presenter;
    /**
     * Keeps its initial value until a picker result arrives, so a prefilled area that is never
     * picked again is saved with that initial id.
     */
    private String selectedAreaId = "";//选择区域后返回的areaID


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_full;
    }

    @Override
    protected void onInitView() {
        // Created before the listeners below, which call it on save.
        presenter = new FullAddressPresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("详细地址");
        tl.backShow(true);
        // Each extra falls back to an empty string when absent, so neither field is given null.
        if (getIntent() != null) {
            contentRecevingAreaEdit.setText(getIntent().getStringExtra("area") != null ?
                    getIntent().getStringExtra("area") : "");
            contentRecevingDetailEdit.setText(getIntent().getStringExtra("address") != null ?
                    getIntent().getStringExtra("address") : "");
        }
        recevingAreaLayout.setOnClickListener(view -> {
            selectAddress();
        });
        // The area field has its own listener as well as the row, so a tap on either one opens the
        // picker.
        contentRecevingAreaEdit.setOnClickListener(view -> {
            selectAddress();
        });
        saveBtn.setOnClickListener(view -> {
            // Checks run in order and stop at the first failure: empty area, empty detail, then a
            // detail longer than 50 characters after trimming. A 51-character detail shows the
            // length tip and sends nothing.
            if (StringUtils.isEmpty(contentRecevingAreaEdit.getText().toString().trim())) {
                QmuiUtils.Tips.showTips(FullAddressActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"请选择所在区域",
                        saveBtn,1000);
            } else if (StringUtils.isEmpty(contentRecevingDetailEdit.getText().toString().trim())) {
                QmuiUtils.Tips.showTips(FullAddressActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"请填写详细地址",
                        saveBtn,1000);
            } else if (contentRecevingDetailEdit.getText().toString().trim().length() > 50) {
                QmuiUtils.Tips.showTips(FullAddressActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"输入地址过长",
                        saveBtn,1000);
            } else {
                presenter.saveDetrailAddress(contentRecevingDetailEdit.getText().toString(),
                        selectedAreaId, new MyCallBack<BaseBean>() {
                            @Override
                            public void callback(BaseBean obj) {
                                // Tells the caller the address was saved.
                                FullAddressActivity.this.setResult(RESULT_OK);
                                QmuiUtils.Tips.showTips(FullAddressActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"操作成功",
                                        saveBtn,1000,true);
                            }

                            // A failed save shows no tip and sets no result, so the screen stays
                            // as it is.
                            @Override
                            public void failed(BaseBean obj) {

                            }
                        });
            }

        });
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void selectAddress() {
        Intent intent = new Intent(this, AddressCheckActivity.class);
        // Request code 666 ties this launch to the matching case in onActivityResult.
        startActivityForResult(intent, 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results are ignored, and the previous area text and id are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 666:
                    parseAddress(data);
                    break;
            }
        }
    }

    private void parseAddress(Intent data) {
        String pro = data.getStringExtra("selectedPro");
        String city = data.getStringExtra("selectedCity");
        String area = data.getStringExtra("selectedArea");
        selectedAreaId = data.getStringExtra("selectedAreaId");
        // The three names are joined with slashes, so "A", "B" and "C" show as "A/B/C"; the id is
        // kept apart for saving.
        contentRecevingAreaEdit.setText(pro + "/" + city + "/" + area);
    }
}
