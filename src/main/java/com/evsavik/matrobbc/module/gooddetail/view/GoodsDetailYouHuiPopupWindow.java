/*
 * Builds the coupon popup for the goods detail page. The constructor stores the activity,
 * presenter and coupon list, then initPop inflates the sheet and adds one row per coupon. Each row
 * is filled from its CouponBean and has a details block that can be expanded. When the coupon type
 * is 1, the row also has a claim button that calls the presenter's receive and restyles the row
 * when the reply code is "0". Row state lives on the beans themselves: the expanded flag and the
 * coupon type are written back into the list that was passed in.
 */
package com.evsavik.matrobbc.module.gooddetail.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.gooddetail.bean.CouponBean;
import com.evsavik.matrobbc.module.gooddetail.presenter.GoodDetailPresenter;

import java.util.List;

public class GoodsDetailYouHuiPopupWindow extends PopupWindow {
    private final BaseActivity activity;
    private List<CouponBean.CouponsBean> data;
    private OnConfirmCheckedListener onConfirmCheckedListener;
    private interface OnConfirmCheckedListener {
        void onConfirmChecked(String keyWord, int requestType);
    }
    private GoodDetailPresenter presenter;

    public GoodsDetailYouHuiPopupWindow(BaseActivity context, GoodDetailPresenter presenter,List<CouponBean.CouponsBean> data) {
        this.activity = context;
        this.presenter = presenter;
        this.data = data;
        // initPop runs in the constructor, so the rows match the list as it was at construction;
        // later changes to the list do not add or remove rows.
        initPop();
    }
    private void initPop(){
        View popView = View.inflate(activity, R.layout.cart_youhuijuan_popup_window, null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set because older platform versions only dismiss a PopupWindow
        // on outside touch or back press when it has one; the color is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //popuwindow消失时监听,启用
        setOnDismissListener(new poponDismissListener());
        // The finish button only closes the popup; it never calls the confirm listener.
        Button btn = popView.findViewById(R.id.finish_btn);
        btn.setOnClickListener((view)->{
            dismiss();
        });
        LinearLayout container = popView.findViewById(R.id.youhuijuan_pop_container);
        // A null or empty list leaves the container with no rows, though the popup still shows
        // with its finish button.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Each row is inflated without a parent, so it gets default layout params when it
                // is added to the container at the end of the loop.
                View view = activity.getLayoutInflater().inflate(R.layout.cart_youhuijuan_pop_item, null);
                TextView moneyValue = view.findViewById(R.id.coupon_count_tv);
                TextView youhuiEndTimeText = view.findViewById(R.id.use_time);
                LinearLayout itemContainer = (LinearLayout) view.findViewById(R.id.coupon_bg_layout);
                TextView statusBtn = view.findViewById(R.id.btn_goodInfo_operate);
                ImageView arrowImg = view.findViewById(R.id.arrow_img);
                LinearLayout explandLayout = view.findViewById(R.id.explanation_layout);
                LinearLayout extraLayout = view.findViewById(R.id.extra_info);
                TextView infoTv = view.findViewById(R.id.use_info);
                TextView startPoint = view.findViewById(R.id.conditions1_tv);
                TextView limitDesc = view.findViewById(R.id.conditions2_tv);
                // A show and a hide animation of 500 ms each are created per row and played on the
                // whole row when it expands or collapses.
                TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0.0F, Animation.RELATIVE_TO_SELF,
                        0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F);
                mShowAction.setDuration(500);
                TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0.0F, Animation.RELATIVE_TO_SELF,
                        0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F);
                mHiddenAction.setDuration(500);
                // The amount is joined with an empty string to turn the number into text, because
                // setText with an int would be read as a resource id.
                moneyValue.setText(this.data.get(i).getAmount() + "");
                infoTv.setText(this.data.get(i).getCouponDesc());
                startPoint.setText(this.data.get(i).getStartPoint());
                limitDesc.setText(this.data.get(i).getLimitDesc());
                String timeDurationDetail = this.data.get(i).getEffectDate();
                // The date line reads effectDate, then " - ", then expireDate; when expireDate is
                // null the line is blank even if an effect date exists.
                if (this.data.get(i).getExpireDate() == null) {
                    youhuiEndTimeText.setText("");
                } else {
                    youhuiEndTimeText.setText(timeDurationDetail + " - " + this.data.get(i).getExpireDate());
                }
                // The index is copied into a final local so the listeners below can capture it;
                // they read data.get(finalI) at click time, so they see later changes to that
                // bean.
                final int finalI = i;
                explandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the bean's expanded flag and sets the details block's visibility
                        // and the arrow icon to match the new state.
                        if (data.get(finalI).isExpaned()) {
                            data.get(finalI).setExpaned(false);
                            view.startAnimation(mHiddenAction);
                            extraLayout.setVisibility(View.GONE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);
                        } else {
                            data.get(finalI).setExpaned(true);
                            view.startAnimation(mShowAction);
                            extraLayout.setVisibility(View.VISIBLE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                        }
                    }
                });

                // Type 1 means claimable, 2 already claimed, and 3 none left. Any other value
                // leaves the button with its layout defaults and no click handler.
                if(this.data.get(i).getCouponType() == 1){
                    statusBtn.setText("立即领取");
                    statusBtn.setClickable(true);
                    statusBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The coupon code id is sent as a string, and the popup stays open
                            // while the request runs.
                            presenter.receive(data.get(finalI).getCouponCodeId() + "", new MyCallBack<BaseBean>() {
                                @Override
                                public void callback(BaseBean obj) {
                                    // Only code "0" counts as success. The row then takes the same
                                    // look as a type 2 row, and the bean is set to 2 so the list
                                    // records the claim. Any other code, or the empty failed
                                    // callback, leaves the row unchanged so the button can be
                                    // tapped again.
                                    if(obj.getCode().equals("0")) {
                                        statusBtn.setText("已领取");
                                        statusBtn.setVisibility(View.GONE);
                                        itemContainer.setBackgroundResource(R.mipmap.bg_coupon_received);
                                        data.get(finalI).setCouponType(2);
                                    }
                                }

                                @Override
                                public void failed(BaseBean obj) {

                                }
                            });
                        }
                    });
                }
                if(this.data.get(i).getCouponType() == 2){
                    statusBtn.setText("已领取");
                    statusBtn.setVisibility(View.GONE);
                    itemContainer.setBackgroundResource(R.mipmap.bg_coupon_received);
                }
                if(this.data.get(i).getCouponType() == 3){
                    statusBtn.setText("已领完");
                    statusBtn.setVisibility(View.GONE);
                    itemContainer.setBackgroundResource(R.mipmap.bg_coupon_finish);
                }
                container.addView(view);
            }
        }
    }
    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            //恢复亮度
            activity.setBackgroundAlpha(1);
            // Because the listener is cleared on every dismiss, a caller that wants it must set it
            // again before each showing.
            onConfirmCheckedListener = null;
        }
    }
}
