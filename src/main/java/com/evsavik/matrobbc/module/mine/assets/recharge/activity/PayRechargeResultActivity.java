/*
 * Shows the top-up result screen. It reads the "isSuccess" string extra and, only when that equals
 * "true", shows a success tip anchored on the bound view; any other value shows nothing.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 预存增值结果界面
 */

public class PayRechargeResultActivity extends BaseActivity {
    @BindView(R.id.view)
    View view;

    String isSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_recharge_pay;
    }

    @Override
    protected void onInitView() {
        isSuccess = getIntent().getStringExtra("isSuccess");
        // The caller must supply the extra, because isSuccess is dereferenced directly and
        // getStringExtra gives null when it is absent.
        if (isSuccess.equals("true")) {
            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "支付成功", view, 1000, true);
        }

    }

    @Override
    protected void onInitData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
