/*
 * Shows the after-sale choices for one order and forwards the chosen one to the next screen. The
 * "status" extra decides which choice rows are visible. The "mainSn" extra is kept in a field so
 * that each click listener can pass it on. The refund row opens RefundActivity with type "0". The
 * return row and the replacement row both open ApplyRefundReturnActivity and differ only by type
 * "1" or "2".
 */
package com.evsavik.matrobbc.module.mine.order.applyaftersale;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.order.refund.activity.RefundActivity;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.activity.ApplyRefundReturnActivity;

/**
 * 申请售后
 */
public class ApplyAfterSaleActivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.ll_afterSale_refund)
    LinearLayout llAfterSaleRefund;
    @BindView(R.id.refund_return_layout)
    LinearLayout refundReturnLayout;
    @BindView(R.id.replacement_layout)
    LinearLayout replacementLayout;
    /**
     * Order number read from the launching intent in onInitView; it is null when the caller set no
     * "mainSn" extra, and it is forwarded unchanged.
     */
    private String mMainSn;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    protected void onInitView() {
        // A missing "status" extra gives 0, which matches neither branch below, so every row keeps
        // the visibility set in the layout.
        int status = getIntent().getIntExtra("status", 0);
        mMainSn = getIntent().getStringExtra("mainSn");
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.backShow(true);
        tl.setTitle("申请售后");
        // Status 1 only makes the refund row visible. Status 2 or 3 hides it and shows the return
        // and replacement rows instead.
        if (status == 1) {
            llAfterSaleRefund.setVisibility(View.VISIBLE);
        } else if (status == 2 || status == 3) {
            llAfterSaleRefund.setVisibility(View.GONE);
            refundReturnLayout.setVisibility(View.VISIBLE);
            replacementLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are attached whatever the status, so hiding a row is the only thing that keeps
        // its choice from being used.
        llAfterSaleRefund.setOnClickListener(v -> {
            startActivity(new Intent(mContext, RefundActivity.class)
                    .putExtra("type", "0")
                    .putExtra("mainSn", mMainSn));
        });
        refundReturnLayout.setOnClickListener(v -> {
            startActivity(new Intent(mContext, ApplyRefundReturnActivity.class)
                    .putExtra("type", "1")
                    .putExtra("mainSn", mMainSn));
        });
        replacementLayout.setOnClickListener(v -> {
            startActivity(new Intent(mContext, ApplyRefundReturnActivity.class)
                    .putExtra("type", "2")
                    .putExtra("mainSn", mMainSn));
        });
    }

    /**
     * Nothing is fetched here; the screen works from the intent extras alone.
     */
    @Override
    protected void onInitData() {

    }
}
