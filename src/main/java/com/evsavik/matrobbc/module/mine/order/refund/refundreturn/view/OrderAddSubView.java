/*
 * Quantity stepper for choosing how many items to return: the left and right containers step a
 * counter, value, down and up within minValue and maxValue. Each click refreshes the shown number
 * and the minus label's colour, and then reports the current count to an optional listener. Trying
 * to go above maxValue shows a tip and leaves the count unchanged.
 */
package com.evsavik.matrobbc.module.mine.order.refund.refundreturn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class OrderAddSubView extends LinearLayout implements View.OnClickListener {
    private TextView mIvAdd;
    private TextView mTvValue;
    private TextView mIvSub;
    /**
     * Upper bound for increments, 1000 until setMaxValue is called; lowering it does not clamp a
     * value that is already higher.
     */
    private int maxValue = 1000;
    private int minValue = 0;
    /**
     * Starts at 1, but the number text is only written by setValue, so until then the layout's own
     * text is shown.
     */
    private int value = 1;

    private View leftBtnView;
    private View rightBtnView;

    /**
     * Package-private, so only classes in this package can implement it and pass it to
     * setOnNumberChangeListener.
     */
    interface OnNumberChangeListener {
        void onNumberChange(View view,int number);
    }

    private OnNumberChangeListener mOnNumberChangeListener;

    public OrderAddSubView(Context context) {
        this(context,null);
    }

    public OrderAddSubView(Context context, AttributeSet attrs) {

        super(context, attrs);
        View v = View.inflate(context, R.layout.cartaddsubview_layout,this);
        mIvAdd = (TextView)v.findViewById(R.id.iv_add);
        mTvValue = (TextView)v.findViewById(R.id.tv_value);
        mIvSub = (TextView)v.findViewById(R.id.iv_sub);
        leftBtnView = v.findViewById(R.id.left_container_id);
        rightBtnView = v.findViewById(R.id.right_container_id);

        leftBtnView.setOnClickListener(this);
        rightBtnView.setOnClickListener(this);
        // Greys the minus label to match the starting value of 1.
        mIvSub.setTextColor(0xffb5b5b5);

    }

    @Override
    public void onClick(View v) {
        if (v == mIvAdd || v == rightBtnView) {
            addNumber(v);
        } else if (v == mIvSub ||v == leftBtnView) {
            subNumber(v);
        }
    }

    private void subNumber(final View v) {
        // With the default minValue of 0 the count can go from 1 down to 0; at 0 a further click
        // changes nothing.
        if (value > minValue) {
            value --;
            setValue(value);
        }

        // Recomputed here so the colour is also set on a click where the decrement was skipped.
        if (value == 1) {
            mIvSub.setTextColor(0xffb5b5b5);
        }else {
            mIvSub.setTextColor(0xff666666);
        }
        // The listener is called on every click, even when the count did not change.
        if (mOnNumberChangeListener != null) {
            mOnNumberChangeListener.onNumberChange(v,value);
        }
    }

    private void addNumber(View v) {
        if (value < maxValue) {
            value ++;
            setValue(value);
        }else {
            // At the limit, an info tip anchored to the clicked view shows the maximum for 1500
            // ms.
            QmuiUtils.Tips.showTips(getContext(), QMUITipDialog.Builder.ICON_TYPE_INFO,"最多可退"+ maxValue + "件",v,1500L);

        }

        if (mOnNumberChangeListener != null) {
            mOnNumberChangeListener.onNumberChange(v,value);
        }
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        mOnNumberChangeListener = onNumberChangeListener;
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
     * Checks neither bound, so callers must keep the value within minValue and maxValue
     * themselves.
     */
    public void setValue(int value) {

        this.value = value;

        if (value == 1) {
            mIvSub.setTextColor(0xffb5b5b5);
        }else {
            mIvSub.setTextColor(0xff666666);
        }
        mTvValue.setText(value + "");
    }
}
