/*
 * Builds a coupon list popup: each coupon in data becomes one inflated row in the container. Each
 * row is filled with the amount, description, conditions and validity period. Every row gets an
 * expand toggle, and a coupon of type 1 also gets a claim button that calls presenter.receive. Row
 * state lives on the shared CouponsBean objects (expanded flag, couponType), so changes made here
 * are visible through the caller's list. Rows are built once during construction. On dismiss the
 * fragment's background alpha is restored to 1 and the confirm listener is cleared.
 */
package com.evsavik.matrobbc.module.cart.view;

import android.graphics.Color;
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
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.cart.bean.CartInfoBean;
import com.evsavik.matrobbc.module.cart.fragment.ShoppingCartFragment;
import com.evsavik.matrobbc.module.cart.presenter.ShoppingCartPresenter;

import java.util.List;

/**
 * 优惠券PopupWindow
 */

public class YouHuiJuanPopupWindow extends PopupWindow {

    private OnConfirmCheckedListener onConfirmCheckedListener;
    private ShoppingCartFragment fragment;
    private List<CartInfoBean.ListBean.CouponsBean> data;
    private ShoppingCartPresenter presenter;

    /**
     * data may be null, in which case the popup shows no rows; the list is kept by reference, not
     * copied.
     */
    public YouHuiJuanPopupWindow(ShoppingCartFragment context, ShoppingCartPresenter presenter, List<CartInfoBean.ListBean.CouponsBean> data) {

        this.fragment = context;
        this.presenter = presenter;
        this.data = data;
        initPop();
    }

    private void initPop() {

        View popView = View.inflate(fragment.getContext(), R.layout.cart_youhuijuan_popup_window, null);
        setContentView(popView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent drawable, so only the inflated layout's own background is drawn.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /*
        * 监听popupWindow状态
        * */
        setOnDismissListener(new poponDismissListener());

        Button btn = (Button) popView.findViewById(R.id.finish_btn);
        btn.setOnClickListener(v -> dismiss());

        LinearLayout container = (LinearLayout) popView.findViewById(R.id.youhuijuan_pop_container);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Inflated without a parent and appended to the container at the end of the
                // iteration.
                View view = fragment.getLayoutInflater().inflate(R.layout.cart_youhuijuan_pop_item, null);
                final TextView moneyValue1 = (TextView) view.findViewById(R.id.coupon_count_tv);
                final TextView youhuiEndTimeText = (TextView) view.findViewById(R.id.use_time);

                final LinearLayout itemContainer = (LinearLayout) view.findViewById(R.id.coupon_bg_layout);

                /*
                * 优惠券领取状态
                * */
                final TextView statusBtn = (TextView) view.findViewById(R.id.btn_goodInfo_operate);
                final ImageView arrowImg = (ImageView) view.findViewById(R.id.arrow_img);
                final LinearLayout explandLayout = ((LinearLayout) view.findViewById(R.id.explanation_layout));
                final LinearLayout extraLayout = ((LinearLayout) view.findViewById(R.id.extra_info));
                final TextView infoTv = (TextView) view.findViewById(R.id.use_info);
                final TextView startPoint = (TextView) view.findViewById(R.id.conditions1_tv);
                final TextView limitDesc = (TextView) view.findViewById(R.id.conditions2_tv);

            /*
            * 展开
            * */
                TranslateAnimation mShowAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                // Both animations translate from offset 0 to offset 0 relative to the row, over
                // 500 ms.
                mShowAction.setDuration(500);
/**
 * 收缩
 */
                TranslateAnimation mHiddenAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                mHiddenAction.setDuration(500);


                // Concatenation with an empty string turns the amount into text whatever its
                // numeric type.
                String youhuijuan = data.get(i).getAmount() + "";
                moneyValue1.setText(youhuijuan);
                infoTv.setText(data.get(i).getCouponDesc());
                startPoint.setText(data.get(i).getStartPoint());
                limitDesc.setText(data.get(i).getLimitDesc());

                String timeDurationDetail = data.get(i).getEffectDate();
                // With no expire date the period is blank even if an effect date exists; otherwise
                // it reads "effect - expire".
                if (data.get(i).getExpireDate() == null) {
                    youhuiEndTimeText.setText("");
                } else {
                    youhuiEndTimeText.setText(timeDurationDetail + " - " + data.get(i).getExpireDate());
                }
                // Effectively final copy of the loop index so the anonymous listeners can look up
                // this row's bean later.
                final int finalI = i;
                explandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                    将已点击的收缩
                        if (data.get(finalI).isExpaned()) {
                            data.get(finalI).setExpaned(false);
                            view.startAnimation(mHiddenAction);
                            extraLayout.setVisibility(View.GONE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);

                        } else {
//                    展开
                            data.get(finalI).setExpaned(true);
                            view.startAnimation(mShowAction);
                            extraLayout.setVisibility(View.VISIBLE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                        }

                    }
                });
                // The three type checks are separate ifs; a type other than 1, 2 or 3 leaves the
                // status button as the layout defines it.
                if (data.get(i).getCouponType() == 1) {
                    statusBtn.setText("立即领取");
                    statusBtn.setClickable(true);
                    statusBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The coupon code id is sent as a string; only a response code of "0"
                            // changes the row, and a failure leaves the button clickable.
                            presenter.receive("" + data.get(finalI).getCouponCodeId(), new MyCallBack<BaseBean>() {
                                @Override
                                public void callback(BaseBean obj) {
                                    if (obj.getCode().equals("0")) {
                                        statusBtn.setText("已领取");
                                        statusBtn.setVisibility(View.GONE);
                                        // Gives the claimed row the same look that a type 2 coupon
                                        // gets when rows are built.
                                        itemContainer.setBackgroundResource((R.mipmap.bg_coupon_received));
                                        // Updates the bean so the claimed state is kept in the
                                        // shared list; the row itself is not rebuilt.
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
                if (data.get(i).getCouponType() == 2) {
                    statusBtn.setText("已领取");
                    statusBtn.setVisibility(View.GONE);
                    itemContainer.setBackgroundResource((R.mipmap.bg_coupon_received));
                }


                if (data.get(i).getCouponType() == 3) {
                    statusBtn.setText("已领完");
                    statusBtn.setVisibility(View.GONE);
                    itemContainer.setBackgroundResource((R.mipmap.bg_coupon_finish));
                }

                // Rows appear in the same order as data.
                container.addView(view);
            }
        }

    }

    /**
     * The listener only lasts until the next dismissal, because onDismiss resets it to null.
     */
    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }

    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
//            设置透明度
            fragment.setBackgroundAlpha(1f);
            onConfirmCheckedListener = null;
        }
    }

    private interface OnConfirmCheckedListener {
        /**
         * Carries a price string and the coupon's index in data.
         */
        void onConfirmChecked(String price, int finalI);
    }

}
