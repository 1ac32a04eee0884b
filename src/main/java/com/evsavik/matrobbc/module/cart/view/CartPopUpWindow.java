/*
 * A full-screen confirm popup built from the cart_popup layout over the given fragment's context.
 * Cancel only dismisses. Ok first calls the OnPopUpWindowItemClickListener, if one was set, and
 * then dismisses. The listener is read at click time, so it can be set any time after
 * construction.
 */
package com.evsavik.matrobbc.module.cart.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.fragment.BaseFragment;

public class CartPopUpWindow extends PopupWindow {
    private final BaseFragment fragment;
    String backOrderID;

    private OnPopUpWindowItemClickListener onConfirmClickListener;

    public CartPopUpWindow(BaseFragment fragment) {
        this.fragment = fragment;
        initPop();
    }

    private void initPop() {
        // Inflated with no parent; the popup's size comes from setWidth and setHeight below
        // instead of layout params.
        View popView = View.inflate(fragment.getContext(), R.layout.cart_popup, null);
        setContentView(popView);
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击外部和按返回键可以取消
        setFocusable(true);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel_button);
        TextView ok = (TextView) popView.findViewById(R.id.ok_btn);

        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick();
            }

            // Dismisses after the callback, even when no listener is set.
            dismiss();
        });
    }

    public void setPopUpWindowItemClickListener(OnPopUpWindowItemClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }


    public interface OnPopUpWindowItemClickListener {
        void onConfirmClick();
    }


}
