/*
 * Shows a refund breakdown for a balance payment. A BalancePaymentBean passed under the intent
 * extra "data" fills the summary text views, and its item lists are then drawn as a table inside
 * formLayout. onInitView reads the bean and onInitData builds the table from it, so onInitData
 * needs onInitView to have run first. Each inner list from getItems becomes one row built by
 * addCell, and each string in it becomes one cell built by cellItem. The first row is styled as a
 * header, and rows get alternating backgrounds.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean.RefundReturnDetailBean;

import java.util.List;

public class BalanceAcivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.form_layout)
    LinearLayout formLayout;
    @BindView(R.id.tv_balance_totalCoupon)
    TextView tvBalanceTotalCoupon;
    @BindView(R.id.tv_balance_totalMoney)
    TextView tvBalanceTotalMoney;
    @BindView(R.id.tv_balance_remark)
    TextView tvBalanceRemark;
    @BindView(R.id.tv_balance_principal)
    TextView tvBalancePrincipal;
    @BindView(R.id.tv_balance_gift)
    TextView tvBalanceGift;
    @BindView(R.id.tv_balance_cash)
    TextView tvBalanceCash;
    @BindView(R.id.tv_balance_returnMoney)
    TextView tvBalanceReturnMoney;
    @BindView(R.id.store_name_id)
    TextView storeNameId;
    /**
     * Set only in onInitView and read again by onInitData, so it must be non-null before either
     * one fills views.
     */
    private RefundReturnDetailBean.BalancePaymentBean balancePaymentBean;
    String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.backShow(true);
        tl.setTitle("退款明细");
        // The launching intent must carry a BalancePaymentBean under "data". getSerializableExtra
        // returns null when that extra is missing, and the setText calls below would then
        // dereference null.
        balancePaymentBean = (RefundReturnDetailBean.BalancePaymentBean) getIntent().getSerializableExtra("data");
        type = getIntent().getStringExtra("type");

        // Amounts are shown as returned. Three of them get a "¥ " prefix with a space, and the
        // other four are shown bare.
        tvBalanceTotalCoupon.setText(balancePaymentBean.getTotalCashAmount());
        tvBalanceTotalMoney.setText("¥ " + balancePaymentBean.getRealDeductAmount());
        tvBalanceRemark.setText(balancePaymentBean.getReturnCashAmount());
        tvBalancePrincipal.setText(balancePaymentBean.getReturnCapitalAmount());
        tvBalanceGift.setText(balancePaymentBean.getReturnAppreAmount());
        tvBalanceCash.setText("¥ " + balancePaymentBean.getReturnAmount());
        tvBalanceReturnMoney.setText("¥ " + balancePaymentBean.getRealRetreatAmount());
    }

    @Override
    protected void onInitData() {
        // Only list 0 is passed isfirst=true, so all its cells become the bold header row; every
        // later list becomes a data row.
        for (int i = 0; i < balancePaymentBean.getItems().size(); i++) {
            if (i == 0) {
                formLayout.addView(addCell(balancePaymentBean.getItems().get(i), true));
            } else {
                formLayout.addView(addCell(balancePaymentBean.getItems().get(i), false));
            }
        }
        // Stripes every child of formLayout: even indices get cFFFDF9 and odd ones get white. With
        // three rows, the header (0) and row 2 are tinted and row 1 is white.
        for (int i = 0; i < formLayout.getChildCount(); i++) {
            if (i % 2 == 0) {
                formLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.cFFFDF9));
            } else {
                formLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * form item
     */
    private LinearLayout addCell(List<String> title,boolean isfirst) {
        // With a null parent the root's layout_ attributes from XML are not applied, so
        // formLayout.addView gives the row default layout params.
        LinearLayout linearLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.item_form_balance, null);
        LinearLayout lineLayout = (LinearLayout) linearLayout.findViewById(R.id.form_line_layout);
        // Only cell 0 is flagged bold, which cellItem uses to show it as a plain label rather than
        // a "¥" amount.
        for (int i = 0; i < title.size(); i++) {
            if (i==0){
                lineLayout.addView(cellItem(title.get(i),true,isfirst));
            }else {
                lineLayout.addView(cellItem(title.get(i),false,isfirst));
            }
        }
        return linearLayout;
    }

    /**
     * form item cell
     */
    private LinearLayout cellItem(String text, boolean bold, boolean isfirst) {
        // Picks one of three styles, in this order. Header cells (isfirst) show the text as-is,
        // bold, at 15sp. The first cell of a data row (bold) shows the text as-is at 15sp, without
        // bold. Every other cell is prefixed "¥" and set to 11.5sp. For a data row ["Fee", "10"]
        // the cells read "Fee" and "¥10".
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_form_cell, null);
        // Weight 1 on every cell lets the cells of one row share lineLayout's space equally.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView cellTv = linearLayout.findViewById(R.id.form_cell_title);
        // Keeps the text at its own size, aligned to the start of its cell.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.START;
        cellTv.setLayoutParams(param);
        if (isfirst) {
            cellTv.setText(text);
            cellTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            cellTv.setTextSize(15);
        } else if (bold) {
            cellTv.setText(text);
            cellTv.setTextSize(15);
        } else {
            cellTv.setText("¥" + text);
            cellTv.setTextSize((float) 11.5);
        }

        return linearLayout;
    }
}
