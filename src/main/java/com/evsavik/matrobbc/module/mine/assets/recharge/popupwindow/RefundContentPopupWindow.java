/*
 * Shows a full-width popup with submit and cancel buttons and three amount rows filled from the
 * strings given to the constructor. The constructor stores the amounts before building the view,
 * so the rows are set once and later changes to the fields do not reach the screen. A submit tap
 * calls the listener set through setOnConfirmCheckedListener and then closes the popup, while
 * cancel only closes it.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;

public class RefundContentPopupWindow extends PopupWindow {

    String deductCapitalAmount = "";
    String deductGiftAmount = "";

    private OnConfirmCheckedListener onConfirmCheckedListener;

    /**
     * act goes only to PopupWindow; the layout itself is inflated with the activity that
     * ActivityManager reports as current.
     */
    public RefundContentPopupWindow(Context act, String deductCapitalAmount, String deductGiftAmount) {
        super(act);
        this.deductCapitalAmount = deductCapitalAmount;
        this.deductGiftAmount = deductGiftAmount;
        initPop();
    }

    private void initPop() {
        View view = View.inflate(ActivityManager.getAppManager().currentActivity(), R.layout.pop_refund_content, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus taken and outside touches off, a tap outside the popup does not close it; its
        // buttons do.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 实例化
        final TextView tv_submit = (TextView) view.findViewById(R.id.pop_refund_submit);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.pop_refund_cancel);
        final TextView rv_rechargeRefund_principal = (TextView) view.findViewById(R.id.rv_rechargeRefund_principal);
        final TextView rv_rechargeRefund_gift = (TextView) view.findViewById(R.id.rv_rechargeRefund_gift);
        final TextView rv_rechargeRefund_cash = (TextView) view.findViewById(R.id.rv_rechargeRefund_cash);


        tv_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener registered the tap does nothing and the popup stays open; with
                // one, the listener runs before dismiss.
                if (onConfirmCheckedListener != null) {
                    onConfirmCheckedListener.onConfirmChecked();
                    dismiss();
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //关闭窗口
                dismiss();
            }
        });
        rv_rechargeRefund_principal.setText(deductCapitalAmount);
        rv_rechargeRefund_gift.setText(deductGiftAmount);
        rv_rechargeRefund_cash.setText(deductCapitalAmount);
    }


    /**
     * The click handler reads the field at tap time, so a listener set any time before the tap is
     * used, and a later call replaces the earlier one.
     */
    public void setOnConfirmCheckedListener(OnConfirmCheckedListener listener) {
        this.onConfirmCheckedListener = listener;
    }

    /**
     * 定义回调接口
     *
     */
    public interface OnConfirmCheckedListener {
        /**
         * Called once per submit tap, before the popup is dismissed.
         */
        void onConfirmChecked();
    }
}
