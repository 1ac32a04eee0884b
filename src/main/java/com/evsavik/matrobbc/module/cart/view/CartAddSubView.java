/*
 * A quantity stepper that keeps an int counter in value, bounded by minValue and maxValue (0 and
 * 1000 by default) and starting at 1. Taps on the layout's left and right containers go through
 * onClick to subNumber or addNumber. Each of these changes value through setValue, which redraws
 * the number and sets the minus label's colour. Each then reports the result to the optional
 * OnNumberChangeListener. Calls to setValue and the bound setters from outside only store and
 * redraw; they do not clamp or notify.
 */
package com.evsavik.matrobbc.module.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 购物车加法减法View
 */

public class CartAddSubView extends LinearLayout implements View.OnClickListener {
    private TextView mIvAdd;
    private TextView mTvValue;
    private TextView mIvSub;
    /**
     * addNumber stops at this bound and shows a tip instead; changing it does not adjust the
     * current value.
     */
    private int maxValue = 1000;   //最大值
    private int minValue = 0;  //最小值
    /**
     * Starts at 1, which is why the constructor greys the minus label up front.
     */
    private int value = 1;          //当前值，默认为1

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        mOnNumberChangeListener = onNumberChangeListener;
    }

    private OnNumberChangeListener mOnNumberChangeListener;
    private View leftBtnView;
    private View rightBtnView;

    public CartAddSubView(Context context) {
        this(context, null);
    }

    public CartAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        View rootView = View.inflate(context, R.layout.cartaddsubview_layout, this);
        mIvAdd = (TextView) rootView.findViewById(R.id.iv_add);
        mTvValue = (TextView) rootView.findViewById(R.id.tv_value);
        mIvSub = (TextView) rootView.findViewById(R.id.iv_sub);

        leftBtnView = rootView.findViewById(R.id.left_container_id);
        rightBtnView = rootView.findViewById(R.id.right_container_id);

        // Only the two containers get this listener, so a tap anywhere inside either container
        // counts as a step.
        leftBtnView.setOnClickListener(this);
        rightBtnView.setOnClickListener(this);

        // The lighter grey used for the value 1, matching the rule in setValue.
        mIvSub.setTextColor(0XFFB5B5B5);
    }


    @Override
    public void onClick(View view) {
        // Left container subtracts and right container adds; the label branches only match if the
        // labels themselves are the clicked views.
        if (view == mIvAdd) {
            addNumber(view);
        } else if (view == mIvSub) {
            subNumber(view);
        } else if (view == leftBtnView) {
            subNumber(view);
        } else if (view == rightBtnView) {
            addNumber(view);
        }
    }

    private void subNumber(View v) {
        // Example: minValue 0 and value 1 gives 0; at 0 nothing changes, but the listener below is
        // still told the unchanged value.
        if (value > minValue) {
            value--;
            setValue(value);
        }

        // Same colour rule as setValue, applied again even when the value did not move.
        if (value == 1) {
            mIvSub.setTextColor(0XFFB5B5B5);
        } else {
            mIvSub.setTextColor(0XFF666666);
        }
        if (mOnNumberChangeListener != null) {
            mOnNumberChangeListener.onNumberChange(v, value);
        }
    }

    private void addNumber(View v) {
        // Example: with maxValue 1000, value 999 becomes 1000; the next tap leaves 1000 and shows
        // an info tip through QmuiUtils anchored to the tapped view.
        if (value < maxValue) {
            value++;
            setValue(value);
        } else {
            QmuiUtils.Tips.showTips(getContext(), QMUITipDialog.Builder.ICON_TYPE_INFO
                    , "库存不足", v, 1500);
        }
        // Fires on every tap, including at the upper bound where the value did not change.
        if (mOnNumberChangeListener != null) {
            mOnNumberChangeListener.onNumberChange(v, value);
        }
    }


    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores and redraws without checking minValue or maxValue and without calling the listener.
     */
    public void setValue(int value) {
        this.value = value;

        // Only exactly 1 shows the lighter grey; any other value shows the darker grey.
        if (value == 1) {
            mIvSub.setTextColor(0XFFB5B5B5);
        } else {
            mIvSub.setTextColor(0XFF666666);
        }
        // Concatenating with an empty string turns the int into display text.
        mTvValue.setText(value + "");
    }

    /**
     * Receives the tapped container and the value after the tap.
     */
    public interface OnNumberChangeListener {
        /**
         * 值发生改变
         *
         * @param view
         * @param value
         */
        void onNumberChange(View view, int value);
    }
}
