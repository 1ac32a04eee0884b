/*
 * Shows one picture full-screen in a popup over RefundReturnDetailsActivity. The constructor
 * stores the activity and image URL, then initPop inflates the layout, loads the image into it and
 * wires the close button. When the popup is dismissed, the nested listener passes 1f to the
 * activity's setBackgroundAlpha and clears the stored listener, so the activity is reset whichever
 * way the popup closes.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.RefundReturnDetailsActivity;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class PicPopupWindow extends PopupWindow {
    private String imgUrl;
    private RefundReturnDetailsActivity activity;
    private OnConfirmCheckedListener onConfirmCheckedListener;

    public PicPopupWindow(RefundReturnDetailsActivity iActivity, String iImgUrl) {
        activity = iActivity;
        imgUrl = iImgUrl;
        initPop();
    }

    private void initPop() {
        View popView = View.inflate(activity, R.layout.pic_popup_window, null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Making the popup focusable and outside-touchable lets a back press or a tap outside
        // close it. The background drawable set below is needed for those outside touches to reach
        // the PopupWindow on older Android versions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));    //透明背景
        setOnDismissListener(new poponDismissListener());

        ImageView close = popView.findViewById(R.id.close_img);
        close.setOnClickListener(v -> dismiss());

        ImageView picImg = popView.findViewById(R.id.good_img);
        ImageUtils.loadImageNormal(activity, imgUrl, picImg);
    }

    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            activity.setBackgroundAlpha(1f);
            onConfirmCheckedListener = null;
        }
    }

    private interface OnConfirmCheckedListener {
        void onConfirmChecked(String remark, int delayTime);
    }
}
