/*
 * Builds a popup that lists store coupons, one inflated row per entry in the given list. Each row
 * shows the amount, description, conditions and validity, with a detail section that folds open
 * and a claim button that depends on the coupon's state. Rows read and write the caller's
 * CouponsBean.ListBean objects, so the expanded and claimed flags stay on those beans. Claiming
 * goes through StoreHomeFragmentPresenter.receive after a login check, and dismissing sets the
 * fragment's background alpha back to 1. All views are built once in the constructor, so a changed
 * list needs a new window.
 */
package com.evsavik.matrobbc.module.store.popwindow;

import android.content.Context;
import android.content.Intent;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.evsavik.matrobbc.module.store.bean.CouponsBean;
import com.evsavik.matrobbc.module.store.fragment.StoreHomeFragment;
import com.evsavik.matrobbc.module.store.presenter.StoreHomeFragmentPresenter;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

public class CouponsPopupWindow extends PopupWindow {

    private OnConfirmCheckedListener onConfirmCheckedListener;
    private StoreHomeFragment fragment;
    /**
     * Coupon list owned by the caller; rows change fields of its entries but never add or remove
     * entries.
     */
    private List<CouponsBean.ListBean> data;
    private Context context;
    private StoreHomeFragmentPresenter presenter;

    /**
     * The fragment supplies the context, the layout inflater and the background-alpha method used
     * on dismiss.
     */
    public CouponsPopupWindow(StoreHomeFragment context,StoreHomeFragmentPresenter presenter, List<CouponsBean.ListBean> data) {
        this.fragment =context;
        this.context = context.getContext();
        this.presenter = presenter;
        this.data =data;
        initPop();

    }


    private void initPop(){
        View popView = View.inflate(fragment.getContext(), R.layout.cart_youhuijuan_popup_window,
                null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a non-null background lets a tap outside the
        // window or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new poponDismissListener());
        Button btn = (Button) popView.findViewById(R.id.finish_btn);
        btn.setOnClickListener(v -> dismiss());
        LinearLayout container = (LinearLayout) popView.findViewById(R.id.youhuijuan_pop_container);
        LinearLayout emptyLayout = (LinearLayout) popView.findViewById(R.id.empty_layout);

        // A null or empty list shows only the empty layout; otherwise the empty layout is hidden
        // and one row per coupon is appended to the container.
        if (data != null&&data.size()>0) {
            emptyLayout.setVisibility(View.GONE);
        for (int i = 0; i < data.size(); i++) {
            View view= fragment.getLayoutInflater().inflate(R.layout.cart_youhuijuan_pop_item,
                    null);
            final TextView moneyValue=(TextView)view.findViewById(R.id.coupon_count_tv) ;
            final TextView youhuiEndTimeText=(TextView)view.findViewById(R.id.use_time) ;
            final LinearLayout itemContainer=(LinearLayout)view.findViewById(R.id.coupon_bg_layout) ;
            final TextView statusBtn=(TextView)view.findViewById(R.id.btn_goodInfo_operate) ;
            final ImageView arrowImg=(ImageView)view.findViewById(R.id.arrow_img) ;
            final LinearLayout explandLayout=(LinearLayout)view.findViewById(R.id.explanation_layout) ;
            final LinearLayout extraLayout=(LinearLayout)view.findViewById(R.id.extra_info) ;
            final  TextView infoTv=(TextView)view.findViewById(R.id.use_info) ;
            final TextView  startPoint=(TextView)view.findViewById(R.id.conditions1_tv) ;
            final TextView limitDesc=(TextView)view.findViewById(R.id.conditions2_tv) ;

            //展开
            TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            // Both animations last 500 ms and play on the whole row each time its details are
            // toggled.
            mShowAction.setDuration(500);

            //收起
            TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mHiddenAction.setDuration(500);

            // Concatenating with an empty string turns whatever getAmount returns into display
            // text, e.g. 10 becomes "10".
            String youhuijuan = data.get(i).getAmount()+"";
            moneyValue.setText(youhuijuan);
            infoTv.setText(data.get(i).getCouponDesc());
            startPoint.setText(data.get(i).getStartPoint());
            limitDesc.setText(data.get(i).getLimitDesc());

            String  timeDurationDetail=data.get(i).getEffectDate();
            // The range is shown only when an expiry date exists; with effect date A and expiry B
            // the text reads "A - B".
            if(data.get(i).getExpireDate()==null){
                youhuiEndTimeText.setText("");
            }else{
                youhuiEndTimeText.setText(timeDurationDetail +" - "+data.get(i).getExpireDate());
            }

            // Fixed copy of the loop index so the click listeners below refer to this row's bean.
            final int finalI = i;
            //展开收起
            explandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded flag lives on the bean, so it is flipped there first and the
                    // view follows it.
                    if(data.get(finalI).isExpaned()){
                        data.get(finalI).setExpaned(false);
                        view.startAnimation(mHiddenAction);
                        extraLayout.setVisibility(View.GONE);
                        arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);
                    }else{
                        data.get(finalI).setExpaned(true);
                        view.startAnimation(mShowAction);
                        extraLayout.setVisibility(View.VISIBLE);
                        arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                    }
                }
            });

            // Only claimable coupons get a click handler; types 2 and 3 hide the button below, and
            // any other value leaves it at its layout defaults.
            if(data.get(i).getCouponType()==1){//1,未领取,2已领取,3已领完
                statusBtn.setText("立即领取") ;
                statusBtn.setClickable(true);
                statusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty stored token means no logged-in user, so the login screen opens
                        // instead of a claim request.
                        if(SP_AppStatus.getKeyToken().equals("")){
                            ActivityUtils.startActivity(new Intent(context, LoginAndRegisterActivity.class));
                        }else{
                            // The coupon code id is sent as a string; the row changes only when
                            // the response code is "0".
                            presenter.receive(data.get(finalI).getCouponCodeId()+"",new MyCallBack<BaseBean>() {
                                @Override
                                public void callback(BaseBean obj) {
                                    if(obj.getCode().equals("0")){//领取成功
                                        statusBtn.setText("已领取") ;
                                        statusBtn.setVisibility(View.GONE);
                                        itemContainer.setBackgroundResource(R.mipmap.bg_coupon_received);
                                        // Setting type 2 on the bean makes any later popup built
                                        // from the same list show this coupon as claimed.
                                        data.get(finalI).setCouponType(2);
                                    }
                                }

                                @Override
                                public void failed(BaseBean obj) {

                                }
                            });

                        }
                    }
                });
                }

            if(data.get(i).getCouponType()==2){
                statusBtn.setText("已领取") ;
                statusBtn.setVisibility(View.GONE);
                itemContainer.setBackgroundResource(R.mipmap.bg_coupon_received);
            }
            if(data.get(i).getCouponType()==3){
                statusBtn.setText("已领完") ;
                statusBtn.setVisibility(View.GONE);
                itemContainer.setBackgroundResource(R.mipmap.bg_coupon_finish);
            }
            // Each row is added only after its text, state and handlers are set.
            container.addView(view);
        }
        }else{
            emptyLayout.setVisibility(View.VISIBLE);

        }

    }
    private interface OnConfirmCheckedListener {
        void onConfirmChecked(String selectCatId,int position);
    }


    /**
     * Stores the listener; the dismiss handler clears it, so it has to be set again after every
     * dismissal.
     */
    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }


    /**
     * pop消失监听
     */
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // Returns the fragment background to full alpha, undoing any dimming applied while the
            // window was shown.
            fragment.setBackgroundAlpha(1f);
            onConfirmCheckedListener = null;
        }

    }
}
