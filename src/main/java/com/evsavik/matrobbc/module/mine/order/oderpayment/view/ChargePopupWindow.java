/*
 * A bottom popup where the user chooses how much of one voucher balance to apply to an order
 * payment. The constructor stores the maximum amount as a string and the voucher type, then builds
 * every view and listener once in initPop. The switch shows or hides the amount field and sets
 * isClose. Each text edit recomputes the remaining balance label. The commit button reads isClose,
 * checks the typed amount against the maximum, passes the amount to the registered listener and
 * then dismisses. If no listener is set, commit still validates and dismisses but reports nothing.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.OderPayActivity;
import com.evsavik.matrobbc.utils.BigDecimalUtil;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 充值PopupWindow
 */

public class ChargePopupWindow extends PopupWindow {
    private OderPayActivity activity;
    /**
     * True while the switch is off, and commit then reports inputCount without reading the field.
     * It starts false, so until the switch is first turned off the typed amount is validated.
     */
    private boolean isClose = false;
    /**
     * Maximum usable amount as a decimal string. It is parsed with Double.parseDouble on every
     * edit and on every commit.
     */
    private String count;
    /**
     * Amount handed to the listener. It is null until set, 0.0 after the switch is turned off, and
     * otherwise the last amount parsed on commit.
     */
    private Double inputCount;
    private OnConfirmCheckedListener onConfirmCheckedListener;
    private int type; //1--代金券 2--赠送券 3--本金券

    public ChargePopupWindow(OderPayActivity activity, String count, int type) {
        super(activity);
        this.activity = activity;
        this.count = count;
        this.type = type;
        initPop();
    }

    @SuppressLint("ResourceAsColor")
    private void initPop() {
        View popView = View.inflate(activity, R.layout.oder_charge_popup_window, null);
        setContentView(popView);
        //宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        //输入法弹出时平移窗口内容
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ImageView closeImg = popView.findViewById(R.id.img_charge_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RelativeLayout inputLayout = (RelativeLayout) popView.findViewById(R.id.charge_input_layout);


        TextView typeTv = (TextView) popView.findViewById(R.id.tv_oderPay_type);
        // A type other than 1, 2 or 3 leaves the title and the limit text as the layout defines
        // them.
        if (type == 1) {
            typeTv.setText("代金券使用");
        }
        if (type == 2) {
            typeTv.setText("赠送券使用");
        }
        if (type == 3) {
            typeTv.setText("本金券使用");
        }

        //总金额
        TextView chargeCount = popView.findViewById(R.id.count_num_tv);
        if (type == 1) {
            chargeCount.setText("本次订单最多可使用¥" + count);
        }
        if (type == 2) {
            chargeCount.setText("您的赠送券最多可使用¥" + count);
        }
        if (type == 3) {
            chargeCount.setText("您的本金券最多可使用¥" + count);
        }
        //充值开关
        Switch swith = popView.findViewById(R.id.charge_switch);
        swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch back on does not restore an earlier amount, because commit
                // re-reads the field whenever isClose is false.
                if (isChecked) {
                    inputLayout.setVisibility(View.VISIBLE);
                    isClose = false;
                } else {
                    inputLayout.setVisibility(View.GONE);
                    inputCount = 0.0;
                    isClose = true;
                }
            }
        });


        final EditText inputEt = (EditText) popView.findViewById(R.id.charge_et);

        final TextView useabeleTv = (TextView) popView.findViewById(R.id.tv_useableNum);
        // The label starts at the full maximum and is recomputed only when the field holds a
        // parseable value.
        useabeleTv.setText("还可用¥" + count);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone "." would make parseDouble throw, so such edits leave
                // the remaining label unchanged.
                if (!StringUtils.isEmpty(s.toString()) && !s.toString().equals(".")) {
                    // Remaining is the maximum minus the input, clamped at zero. With a maximum of
                    // 50, typing 20 shows the difference of 30, while typing 60 gives a negative
                    // result and shows 0.00.
                    String result = BigDecimalUtil.sub(Double.parseDouble(ChargePopupWindow.this.count), Double.parseDouble(s.toString()));
                    if (Double.parseDouble(result) < 0.00) {
                        result = "0.00";
                    }
                    useabeleTv.setText("还可用¥" + result);
                }
            }
        });

        TextView commitTv = (TextView) popView.findViewById(R.id.commit_tv);
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the switch off the amount is already 0.0, so it is reported without any
                // check.
                if (isClose) {
                    if (onConfirmCheckedListener != null) {
                        onConfirmCheckedListener.onConfirmChecked(inputCount);
                    }
                    // Dismissal is posted 300 ms later through the button's view.
                    commitTv.postDelayed(() -> dismiss(), 300);
                } else {
                    if (!StringUtils.isEmpty(inputEt.getText().toString()) && !inputEt.getText().toString().equals(".")) {
                        inputCount = Double.parseDouble(inputEt.getText().toString());
                        // An amount equal to the maximum is accepted. With a maximum of 100, an
                        // input of 100 passes, while 100.01 shows the tip and keeps the popup
                        // open.
                        if (inputCount > Double.parseDouble(count)) {
                            QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_INFO, "输入金额不能大于可用金额", commitTv, 1000);
                        } else {
                            if (onConfirmCheckedListener != null) {
                                onConfirmCheckedListener.onConfirmChecked(inputCount);
                            }
                            commitTv.postDelayed(() -> dismiss(), 300);
                        }
                    } else {
                        // Empty or "." input gets a tip instead of being parsed.
                        QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入金额", commitTv, 1000);
                    }
                }
            }
        });
    }

    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }

    /**
     * Called with the chosen amount once commit accepts it.
     */
    public interface OnConfirmCheckedListener {
        void onConfirmChecked(Double money);
    }
}
