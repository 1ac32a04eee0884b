/*
 * Shows the offline coupon list for one customer card and lets the user claim a coupon from its
 * row. getInstance stores the card id and a status in the arguments. onCreateView restores them
 * and binds views, onInitView builds the RecyclerView adapter, and onInitData asks
 * OfflineCouponPresenter for the list when status is "0". Each row's look depends on the coupon's
 * rule type, its claim status and an expand flag kept on the bean. A successful claim updates the
 * bean and posts a refresh JumpEvent on EventBus.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.OffineCoupon;
import com.evsavik.matrobbc.module.mine.assets.offinecard.presenter.OfflineCouponPresenter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

/**
 * *
 * 功能描述：线下优惠券 全部
 */

public class CouponFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;

    private Unbinder unbinder;

    /**
     * Values go both into fields and into arguments; the fields serve this instance, and the
     * arguments survive when the system re-creates the fragment with its empty constructor.
     */
    public static CouponFragment getInstance(String customerCardId,String status) {
        CouponFragment fragment = new CouponFragment();
        fragment.customerCardId = customerCardId;
        fragment.status = status;
        Bundle args = new Bundle();
        args.putString("customerCardId", customerCardId);
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Row data shared with allAdapter; onInitData replaces this reference and passes the new list
     * to setData.
     */
    private List<OffineCoupon.DataBean> allBeans = new ArrayList<>();

    private CommonAdapter<OffineCoupon.DataBean> allAdapter;
    private String customerCardId = "";
    private OfflineCouponPresenter presenter;
    /**
     * Only "0" triggers a load in onInitData; CouponAtivity passes "0" for this page.
     */
    private String status = "";

    @Override
    protected void onInitView(View rootView) {
        // Created before the adapter because the row click handlers call it.
        presenter = new OfflineCouponPresenter(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // Binds one coupon per row from allBeans; views come from a reused ViewHolder, so every
        // visual property set for one coupon must be reset or set again for the next.
        allAdapter = new CommonAdapter<OffineCoupon.DataBean>(mContext, R.layout.offline_coupon_item,
                allBeans,1) {
            @Override
            public void convert(ViewHolder holder, final OffineCoupon.DataBean bean) {

                TextView moneyValue = holder.getView(R.id.coupon_count_tv);
                TextView youhuiEndTimeText = holder.getView(R.id.use_time);
                LinearLayout view = holder.getView(R.id.coupon_bg_layout);
                TextView statusBtn = holder.getView(R.id.btn_goodInfo_operate);
                ImageView arrowImg = holder.getView(R.id.arrow_img);
                LinearLayout explandLayout = holder.getView(R.id.explanation_layout);
                LinearLayout extraLayout = holder.getView(R.id.extra_info);
                TextView infoTv = holder.getView(R.id.use_info);
                TextView limitDesc = holder.getView(R.id.conditions2_tv);
                ImageView cateImg = holder.getView(R.id.coupon_cate_img);
                TextView signTv = holder.getView(R.id.money_sign_tv);

                // Rule types "1" and "2" show an amount: a face value of 50 shows as ¥ and 50,
                // with the rule name as the limit text. Any other type hides the amount and the
                // limit, and the rule name takes the sign's place.
                if (bean.getRuleType().equals("1") || bean.getRuleType().equals("2")) {
                    moneyValue.setVisibility(View.VISIBLE);
                    limitDesc.setVisibility(View.VISIBLE);
                    moneyValue.setText(bean.getFaceValue());
                    signTv.setText("¥");
                    infoTv.setText(bean.getRemarks());
                    limitDesc.setText(bean.getRuleName());
                } else {
                    moneyValue.setVisibility(View.GONE);
                    limitDesc.setVisibility(View.GONE);
                    signTv.setText(bean.getRuleName());
                    infoTv.setText(bean.getRemarks());
                }

                youhuiEndTimeText.setText("截止时间：" + bean.getUnenableDate());

                // Expand state lives on the bean, not on the view, so a recycled row shows the
                // state of the coupon now bound to it.
                extraLayout.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
                arrowImg.setBackgroundResource(bean.isExpand() ? R.mipmap.icon_coupon_arrow : R.mipmap.icon_coupon_arrow_down);

                explandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles the bean and the views directly, without notifying the adapter,
                        // so only this row changes.
                        if (bean.isExpand()) {
                            bean.setExpand(false);
                            extraLayout.setVisibility(View.GONE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);
                        } else {
                            bean.setExpand(true);
                            extraLayout.setVisibility(View.VISIBLE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                        }
                    }
                });

                // The first bind sees the views as inflated, so their look is kept and restored
                // when a reused row is bound to another coupon.
                if (statusBtn.getTag(R.id.btn_goodInfo_operate) == null) {
                    statusBtn.setTag(R.id.btn_goodInfo_operate, new Object[]{statusBtn.getBackground(),
                            statusBtn.getTextColors(), signTv.getTextColors(), infoTv.getTextColors(),
                            moneyValue.getTextColors(), limitDesc.getTextColors()});
                }
                // Slot 0 is the button background; slots 1 to 5 are the text colours of statusBtn,
                // signTv, infoTv, moneyValue and limitDesc, in that order.
                Object[] defaults = (Object[]) statusBtn.getTag(R.id.btn_goodInfo_operate);
                // Restoring the colours first stops the grey of a fully claimed coupon from
                // carrying over to the next coupon bound to this row.
                statusBtn.setTextColor((ColorStateList) defaults[1]);
                signTv.setTextColor((ColorStateList) defaults[2]);
                infoTv.setTextColor((ColorStateList) defaults[3]);
                moneyValue.setTextColor((ColorStateList) defaults[4]);
                limitDesc.setTextColor((ColorStateList) defaults[5]);

                // Status "0" is claimable: the default background comes back, and the icon is the
                // store one for rule type "1" and the brand one otherwise.
                if (bean.getStatus().equals("0")) {//1为领取完了 2是已领取
                    statusBtn.setText("立即领取");
                    statusBtn.setClickable(true);
                    statusBtn.setEnabled(true);
                    statusBtn.setBackgroundDrawable((Drawable) defaults[0]);
                    if (bean.getRuleType().equals("1")) {
                        cateImg.setBackgroundResource(R.mipmap.store_coupon);
                    } else {
                        cateImg.setBackgroundResource(R.mipmap.brand_coupon);
                    }

                    // Only claimable rows get a listener; other statuses disable the button, so a
                    // listener left from an earlier binding does not fire.
                    statusBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.fetchCouponFromMatro(customerCardId, bean.getRuleId(), new MyCallBack<BaseBean>() {
                                @Override
                                public void callback(BaseBean obj) {
                                    // On code "0" the row switches to the claimed look and the
                                    // bean's status becomes "2", so a later rebind draws it as
                                    // claimed without a reload.
                                    if (obj.getCode().equals("0")) {
                                        statusBtn.setText("已领取");
                                        statusBtn.setTextColor(getResources().getColor(R.color.white));
                                        statusBtn.setBackgroundResource(R.drawable.bg_btn_coupon_received);
                                        statusBtn.setEnabled(false);
                                        bean.setStatus("2");
                                        EventBus.getDefault().post(new JumpEvent("refresh"));
                                    } else {
                                        // A failed claim shows the server message as a fail tip
                                        // anchored to the category icon for 1500 ms; the button
                                        // stays claimable.
                                        QmuiUtils.Tips.showTips(mContext,QMUITipDialog.Builder.ICON_TYPE_FAIL,obj.getMessage(),cateImg,1500L);
                                    }
                                }

                                // Errors from the presenter leave the row unchanged.
                                @Override
                                public void failed(BaseBean obj) {

                                }
                            });
                        }
                    });
                }

                // The three status checks are separate ifs, so exactly one matches for "0", "1" or
                // "2". A fully claimed coupon gets #D8D8D8 text and the alternate icons.
                if (bean.getStatus().equals("1")) {//1为已领完  2是已领取
                    statusBtn.setText("已领完");
                    statusBtn.setTextColor(getResources().getColor(R.color.white));
                    statusBtn.setBackgroundResource(R.drawable.bg_btn_coupon_finish);
                    statusBtn.setEnabled(false);
                    signTv.setTextColor(Color.parseColor("#D8D8D8"));
                    infoTv.setTextColor(Color.parseColor("#D8D8D8"));
                    moneyValue.setTextColor(Color.parseColor("#D8D8D8"));
                    limitDesc.setTextColor(Color.parseColor("#D8D8D8"));
                    if (bean.getRuleType().equals("1")) {
                        cateImg.setBackgroundResource(R.mipmap.store_coupon_enable);
                    } else {
                        cateImg.setBackgroundResource(R.mipmap.brand_coupon_enable);
                    }
                }

                // Matches the look set after a successful claim, so a row claimed in place and a
                // row loaded as claimed are drawn the same.
                if (bean.getStatus().equals("2")) {//1为已领完  2是已领取
                    statusBtn.setText("已领取");
                    statusBtn.setTextColor(getResources().getColor(R.color.white));
                    statusBtn.setBackgroundResource(R.drawable.bg_btn_coupon_received);
                    statusBtn.setEnabled(false);
                    if (bean.getRuleType().equals("1")) {
                        cateImg.setBackgroundResource(R.mipmap.store_coupon);
                    } else {
                        cateImg.setBackgroundResource(R.mipmap.brand_coupon);
                    }
                }
            }
        };
        recyclerView.setAdapter(allAdapter);
        // Paging and pull-to-refresh are off; the list loads once, plus any reload through
        // onNetReload.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void onInitData() {
        if (status.equals("0")){
            presenter.findCouponListFromMatro(customerCardId, new MyCallBack<OffineCoupon>() {
                @Override
                public void callback(OffineCoupon obj) {
                    // Called before the size check, so it runs for empty and non-empty replies
                    // alike.
                    mBaseLoadService.showSuccess();
                    allBeans = obj.getData();
                    // An empty list hides the RecyclerView and shows the no-coupon image and text.
                    if (allBeans.size() > 0 ){
                        showEmpyt(false);
                        allAdapter.setData(allBeans);
                        recyclerView.refreshComplete();
                    }else {
                        showEmpyt(true);
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                }
                // A failed load changes nothing on screen.
                @Override
                public void failed(OffineCoupon obj) {
                }
            });
        }
    }

    @Override
    protected void onNetReload(View v) {
        // Retry reruns the same load, so the status check applies again.
        onInitData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the base view is created, so the fields hold the saved values.
        // Bundle.getString returns "" both for a missing key and for a stored null, so a null card
        // id from CouponAtivity arrives as "".
        Bundle args = getArguments();
        if (args != null) {
            customerCardId = args.getString("customerCardId", "");
            status = args.getString("status", "");
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder =  ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @BindView fields bound in onCreateView.
        unbinder.unbind();
    }

    private void showEmpyt(boolean isShow) {
        // true shows the empty image and text and hides the list; false does the reverse.
        if (isShow){
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_no_coupon);
            emptyContent.setText("没有优惠券哦！");
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
