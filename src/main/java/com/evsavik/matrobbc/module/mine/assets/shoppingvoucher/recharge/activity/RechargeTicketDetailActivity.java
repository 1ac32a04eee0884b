/*
 * Shows one store's recharge-voucher account: a summary of usable and not-yet-started principal
 * and gift amounts, plus a paged, pull-to-refresh list of individual vouchers. onInitView sets up
 * the static views and the list adapter. onInitData sends three independent presenter requests,
 * each keyed by the store id from the launching Intent: the summary, page 1 of the voucher
 * records, and the customer-service chat credentials. Summary results decide the promotion tip and
 * whether the recharge button is enabled. List results pass through selectData into the adapter,
 * with pageNumber shared between the loading listener and the failure path, and click handlers use
 * ids saved from these responses.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.RechargeTicketDetailBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.RechargeTicketListBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.presenter.RechargeTicketDetailPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * Overrides BaseActivity's getLayoutId, onInitView and onInitData hooks and uses its inherited
 * mContext and dismissProgressDialog; ButterKnife.bind in onCreate fills the view fields below.
 */
public class RechargeTicketDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_rechargeTicketDetail_activitiesTip)
    TextView tvRechargeTicketDetailActivitiesTip;
    @BindView(R.id.tv_rechargeTicketDetail_storeName)
    TextView tvRechargeTicketDetailStoreName;
    @BindView(R.id.tv_rechargeTicketDetail_expired)
    TextView tvRechargeTicketDetailExpired;
    @BindView(R.id.tv_rechargeTicketDetail_useablePrincipalTitle)
    TextView tvRechargeTicketDetailUseablePrincipalTitle;
    @BindView(R.id.tv_rechargeTicketDetail_useablePrincipal)
    TextView tvRechargeTicketDetailUseablePrincipal;
    @BindView(R.id.tv_rechargeTicketDetail_use_principal)
    TextView tvRechargeTicketDetailUsePrincipal;
    @BindView(R.id.tv_rechargeTicketDetail_useableGiftTitle)
    TextView tvRechargeTicketDetailUseableGiftTitle;
    @BindView(R.id.tv_rechargeTicketDetail_useableGift)
    TextView tvRechargeTicketDetailUseableGift;
    @BindView(R.id.tv_rechargeTicketDetail_use_gift)
    TextView tvRechargeTicketDetailUseGift;
    @BindView(R.id.tv_rechargeTicketDetail_unavailable_principal)
    TextView tvRechargeTicketDetailUnavailablePrincipal;
    @BindView(R.id.tv_rechargeTicketDetail_unavailable_gift)
    TextView tvRechargeTicketDetailUnavailableGift;
    @BindView(R.id.img_rechargeTicketDetail_switch)
    ImageView imgRechargeTicketDetailSwitch;
    @BindView(R.id.tv_rechargeTicketDetail_switch)
    TextView tvRechargeTicketDetailSwitch;
    @BindView(R.id.cl_rechargeTicketDetail_useable)
    ConstraintLayout clRechargeTicketDetailUseable;
    @BindView(R.id.ll_rechargeTicketDetail_disable)
    LinearLayout llRechargeTicketDetailDisable;
    @BindView(R.id.tv_rechargeTicketDetail_recharge)
    TextView tvRechargeTicketDetailRecharge;
    @BindView(R.id.tv_rechargeTicketDetail_tip)
    TextView tvRechargeTicketDetailTip;
    @BindView(R.id.rv_rechargeTicketDetail_list)
    XRecyclerView rvRechargeTicketDetailList;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.tv_rechargeTicketDetail_customerService)
    TextView tvRechargeTicketDetailCustomerService;
    @BindView(R.id.rl_rechargeTicketDetail_activitiesTip)
    RelativeLayout rlRechargeTicketDetailActivitiesTip;


    /**
     * Created in onInitView and used for every network request; like any unset field it is null
     * before that.
     */
    RechargeTicketDetailPresenter mPresenter;
    //是否展开不可用
    boolean isShowDisable = false;
    //页面间传递参数
    String mStoreId = "";
    //促销活动id
    String mPromotionId;
    //可用促销活动id
    String usablePromotionId;
    /**
     * Filled, together with groupId, by the getZhichiInfo callback; startCustomerService opens the
     * chat only when both are non-empty, so a tap before that response arrives does nothing.
     */
    String androidAppKey;
    String groupId;
//从第一页开始
    int pageNumber = 1;
    /**
     * Starts as the list handed to the adapter; selectData then reassigns it to each response's
     * page list, so afterwards it holds only the latest page, not everything the adapter shows.
     */
    private  List<RechargeTicketListBean.ListBean> beans = new ArrayList<>();;
    /**
     * Renders item_recharge_ticket rows; selectData calls setData for page 1 to replace its rows
     * and addData for later pages to append.
     */
    private CommonAdapter<RechargeTicketListBean.ListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_ticket_recharge;
    }

    /**
     * Sets the collapsed initial state of the not-yet-started section, reads the store id and
     * builds the list, adapter and paging listener; no network call starts here.
     */
    @Override
    protected void onInitView() {

        //展开后的layout
        llRechargeTicketDetailDisable.setVisibility(View.GONE);
        //收缩后按钮展开的图片
        imgRechargeTicketDetailSwitch.setBackgroundResource(R.mipmap.icon_recharge_down);
        mPresenter = new RechargeTicketDetailPresenter(this);
        // If the extra is absent, getStringExtra returns null, which replaces the empty-string
        // default and is then sent with every request.
        mStoreId = getIntent().getStringExtra("storeId");
        rvRechargeTicketDetailList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvRechargeTicketDetailList.setLayoutManager(mLayoutManager);
        // 添加动画
        rvRechargeTicketDetailList.setItemAnimator(new DefaultItemAnimator());
        // 分割线
        rvRechargeTicketDetailList.addItemDecoration(new SpaceItemDecoration(1));
        // Row binding reads only bean fields, so per-row state such as the expanded flag must live
        // on the bean for recycled rows to redraw correctly.
        adapter = new CommonAdapter<RechargeTicketListBean.ListBean>(mContext,R.layout.item_recharge_ticket,beans,1) {
            @Override
            public void convert(ViewHolder holder,  RechargeTicketListBean.ListBean bean) {

                LinearLayout ticketLayout = holder.getView(R.id.ll_ticket);
                // A cashStatus of "0" selects the greyed coupon background and any other value
                // selects the normal one; a null cashStatus would throw here.
                if (bean.getCashStatus().equals("0")){
                    ticketLayout.setBackground(RechargeTicketDetailActivity.this.getResources().getDrawable(R.mipmap.bg_coupon_disable));
                }else {
                    ticketLayout.setBackground(RechargeTicketDetailActivity.this.getResources().getDrawable(R.mipmap.bg_coupon_normal));
                }

                //充值券可用面值
                TextView  principalTv = holder.getView(R.id.tv_recharge_ticket_item_useable_principal);
                principalTv.setText(PriceUtils.priceThousandAddComma(bean.getUsableCapitalAmount(),false));

                //赠送券可用面值
                TextView giftTv = holder.getView(R.id.tv_recharge_ticket_item_useable_gift);
                giftTv.setText(PriceUtils.priceThousandAddComma(bean.getUsableGiftAmount(),false));

                //使用说明
                TextView descTv = holder.getView(R.id.use_info);
                descTv.setText(bean.getCashDescription());

                //使用时间
                TextView useTimeTv = holder.getView(R.id.tv_recharge_ticket_item_useTime);
                useTimeTv.setText(bean.getEffectDate()+"~"+bean.getExpireDate());

                //展开之后的布局
                LinearLayout explandLayout = holder.getView(R.id.explanation_layout);
                LinearLayout extraLayout = holder.getView(R.id.extra_info);

                ImageView arrowImg = holder.getView(R.id.arrow_img);
                // Reapplied on every bind because the row view may be recycled from another
                // voucher with a different expanded state.
                if (bean.isExpaned()){
                    extraLayout.setVisibility(View.VISIBLE);
                    arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                }else {
                    extraLayout.setVisibility(View.GONE);
                    arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);
                }


                // The click updates the bean flag and the views together, so the change shows at
                // once and survives later rebinding without notifying the adapter.
                explandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isExpaned()){
                            bean.setExpaned(false);
                            extraLayout.setVisibility(View.GONE);
                            //收起后的图片
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);

                        }else {
                            bean.setExpaned(true);
                            extraLayout.setVisibility(View.VISIBLE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                        }
                    }
                });


            }
        };
        rvRechargeTicketDetailList.setAdapter(adapter);
        rvRechargeTicketDetailList.setLoadingMoreEnabled(true);
        rvRechargeTicketDetailList.setLoadingMoreProgressStyle(22);
        rvRechargeTicketDetailList.setRefreshProgressStyle(22);
        // Refresh resets the shared counter to 1; load more increments it before requesting, and
        // the failure path in selectData rolls it back.
        rvRechargeTicketDetailList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                selectData(pageNumber);

            }

            @Override
            public void onLoadMore() {
                pageNumber ++;
                selectData(pageNumber);

            }
        });
    }

    /**
     * Sends the summary request, the first list page and the chat-credential request back to back;
     * each callback updates only its own views, so they can complete in any order.
     */
    @Override
    protected void onInitData() {
        mPresenter.findPreChargeCouponDetail(mStoreId, new MyCallBack<BaseBean<RechargeTicketDetailBean>>() {

            @Override
            public void callback(BaseBean<RechargeTicketDetailBean> obj) {
                // Any code other than "0" only shows the server message, and the summary views
                // keep their layout defaults.
                if (obj.getCode().equals("0")) {
                    if (obj.getData() != null) {
                        mPromotionId = obj.getData().getPromotionId();
                        usablePromotionId = obj.getData().getUsablePromotionId();
                        // A promotion id of "0" hides the promotion tip; any other value shows it,
                        // and an empty id is hidden again by the check below.
                        if ("0".equals(mPromotionId)) {
                            rlRechargeTicketDetailActivitiesTip.setVisibility(View.GONE);
                            tvRechargeTicketDetailActivitiesTip.setVisibility(View.GONE);
                        } else {
                            rlRechargeTicketDetailActivitiesTip.setVisibility(View.VISIBLE);
                            tvRechargeTicketDetailActivitiesTip.setVisibility(View.VISIBLE);
                            tvRechargeTicketDetailActivitiesTip.setText(obj.getData().getPromotionDescription());
                        }
                        //店铺名称
                        tvRechargeTicketDetailStoreName.setText(obj.getData().getStoreName());
                        //有效期
                        tvRechargeTicketDetailExpired.setText("（有效期截止到"+obj.getData().getEffectDate()+"）");
                        //可用面值
                        tvRechargeTicketDetailUseablePrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getUsableCapitalAmount(),false));
                        tvRechargeTicketDetailUseableGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getUsableGiftAmount(),false));
                        //未开始面值
                        tvRechargeTicketDetailUnavailablePrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getNotStartedCapitalAmount(),false));
                        tvRechargeTicketDetailUnavailableGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getNotStartedGiftAmount(),false));



                        // The recharge button depends on the raw promotion id: empty disables it
                        // with a grey background, and anything else, including "0", enables it
                        // with the normal drawable.
                        if (StringUtils.isEmpty(obj.getData().getPromotionId())) {
                            tvRechargeTicketDetailRecharge.setEnabled(false);
                            tvRechargeTicketDetailRecharge.setBackgroundColor(Color.parseColor("#DADADA"));
                           tvRechargeTicketDetailActivitiesTip.setVisibility(View.GONE);
                            rlRechargeTicketDetailActivitiesTip.setVisibility(View.GONE);
                        }else {
                                tvRechargeTicketDetailRecharge.setEnabled(true);
                                tvRechargeTicketDetailRecharge.setBackgroundResource(R.drawable.bg_btn_recharge);
                        }


                        //带下划线提示文字

                        String str = "注：此充值券和赠送券仅在" + obj.getData().getStoreName() + "线上店使用，如线下使用请<u><font color='#D0021B'>联系客服</font></u>";
                        // Html.fromHtml renders the underlined red customer-service link, but the
                        // click target is the whole TextView, which onClick routes to
                        // startCustomerService.
                        tvRechargeTicketDetailTip.setText(Html.fromHtml(str));


                    }
                } else {

                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(),tvRechargeTicketDetailActivitiesTip,1000);
                }




            }

            @Override
            public void failed(BaseBean<RechargeTicketDetailBean> obj) {
                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, "网络异常，请稍后重试", tvRechargeTicketDetailActivitiesTip, 1000);
            }
        });
        //加载第一页数据
        selectData(1);
        //获取智齿客服信息
        mPresenter.getZhichiInfo(mStoreId, new MyCallBack<ZhichiBean>(){

            @Override
            public void callback(ZhichiBean obj) {
                androidAppKey = obj.getAndroidAppKey();
                groupId = obj.getGroupId();
            }

            @Override
            public void failed(ZhichiBean obj) {

            }
        });

    }
    /**
     * 获取充值券数据
     */
    private void selectData(final int pageNumber) {
        // Requests one page of 20 records for the store; the parameter pageNumber shadows the
        // field, so the callbacks test the page that was requested, not the counter's current
        // value.
        mPresenter.findPreChargeCouponRecord(
                mStoreId,
                String.valueOf(pageNumber),
                "20",
                new MyCallBack<BaseBean<RechargeTicketListBean>>() {

                    @Override
                    public void callback(BaseBean<RechargeTicketListBean> obj) {
                        if (obj.getCode().equals("0")) {
                            dismissProgressDialog();
                            beans.clear();
                            // The previous list is cleared first, then the field points at this
                            // response's items only.
                            beans = obj.getData().getList();
                            if (beans.size() > 0){
                                //显示数据
                                showEmpyt(false);
                                // Page 1 replaces the adapter's rows and ends the refresh spinner;
                                // for example, refreshing after three loaded pages leaves only the
                                // new first 20 rows.
                                if (pageNumber == 1) {
                                    adapter.setData(beans);
                                    rvRechargeTicketDetailList.refreshComplete();
                                } else {
                                    // A short later page marks the end: with a page size of 20, a
                                    // page 3 holding 7 items is appended and setNoMore(true) stops
                                    // further load-more calls, while a full page of 20 leaves
                                    // loading open.
                                    if (beans.size() < 20) {
                                        adapter.addData(beans);
                                        rvRechargeTicketDetailList.loadMoreComplete();
                                        rvRechargeTicketDetailList.setNoMore(true);
                                    } else {
                                        adapter.addData(beans);
                                        rvRechargeTicketDetailList.loadMoreComplete();
                                    }
                                }

                            }else {
                                // An empty first page switches to the empty view; an empty later
                                // page only ends paging, so earlier rows stay visible.
                                if (pageNumber == 1){
                                    showEmpyt(true);
                                    rvRechargeTicketDetailList.setVisibility(View.GONE);
                                    rvRechargeTicketDetailList.refreshComplete();
                                    rvRechargeTicketDetailList.loadMoreComplete();

                                }else {
                                    rvRechargeTicketDetailList.loadMoreComplete();
                                    rvRechargeTicketDetailList.setNoMore(true);
                                }
                            }

                        } else {
                            //提示错误
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(),rvRechargeTicketDetailList,1000);
                            // A code other than "0" on any page, even a later one, replaces the
                            // list with the empty view.
                            showEmpyt(true);
                            rvRechargeTicketDetailList.setVisibility(View.GONE);
                            rvRechargeTicketDetailList.refreshComplete();
                            rvRechargeTicketDetailList.loadMoreComplete();
                        }
                    }

                    @Override
                    public void failed(BaseBean<RechargeTicketListBean> obj) {
                        // Undoes the increment from onLoadMore so the next load more retries the
                        // same page; for example, a failed page 3 sets the counter back to 2.
                        // Requiring both values to exceed 1 leaves a refresh of page 1 untouched
                        // and keeps the counter at 1 or more.
                        if (pageNumber > 1 && RechargeTicketDetailActivity.this.pageNumber > 1) {
                            RechargeTicketDetailActivity.this.pageNumber--;
                        }
                        // Both spinners are stopped because the request may have come from either
                        // a refresh or a load more.
                        rvRechargeTicketDetailList.refreshComplete();
                        rvRechargeTicketDetailList.loadMoreComplete();
                        QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, "网络异常，请稍后重试", rvRechargeTicketDetailList, 1000);
                    }

                });
    }

    /**
     * ButterKnife routes taps on these seven views to this handler.
     */
    @OnClick({R.id.back, R.id.right_title, R.id.tv_rechargeTicketDetail_recharge,
            R.id.tv_rechargeTicketDetail_use_principal, R.id.tv_rechargeTicketDetail_use_gift
            , R.id.img_rechargeTicketDetail_switch, R.id.tv_rechargeTicketDetail_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_title:
                disableRecharge();
                break;
            case R.id.tv_rechargeTicketDetail_recharge:
                // Opens the recharge screen for the same store; the button only takes taps while
                // the summary response has left it enabled.
                startActivity(new Intent(mContext, RechargeActivity.class).putExtra("storeId", mStoreId));
                break;
            case R.id.tv_rechargeTicketDetail_use_principal:
                // Both use buttons open a goods search for the usable promotion id and differ only
                // in promotionGoodsType: the principal button sends "2" and the gift button sends
                // "3".
                startActivity(new Intent(mContext, SearchGoodActivity.class).putExtra("promotionIds", usablePromotionId).putExtra("promotionGoodsType", "2"));
                break;
            case R.id.tv_rechargeTicketDetail_use_gift:
                startActivity(new Intent(mContext, SearchGoodActivity.class).putExtra("promotionIds", usablePromotionId).putExtra("promotionGoodsType", "3"));
                break;
            case R.id.img_rechargeTicketDetail_switch:
                // Flips the shared flag and shows or hides the not-yet-started amounts with the
                // matching arrow icon; onInitView sets the collapsed starting state.
                if (isShowDisable){
                    isShowDisable  = !isShowDisable;
                    imgRechargeTicketDetailSwitch.setBackgroundResource(R.mipmap.icon_recharge_down);
                    llRechargeTicketDetailDisable.setVisibility(View.GONE);
                }else {
                    isShowDisable = !isShowDisable;
                    imgRechargeTicketDetailSwitch.setBackgroundResource(R.mipmap.icon_recharge_up);
                    llRechargeTicketDetailDisable.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_rechargeTicketDetail_tip:
                //开启智齿客服
                startCustomerService();
                break;
        }

    }

    /**
     * 开启智齿客服
     */
    private void startCustomerService() {
        // Builds the chat session from the saved customer profile plus the store's app key and
        // skill group; if either of those two is still empty, for example because getZhichiInfo
        // has not answered, the tap is ignored.
        Information information = new Information();
        information.setAppkey(androidAppKey);
        information.setUid(SP_AppStatus.getCustomerId());
        //客户昵称
        information.setUname(SP_AppStatus.getNickName());
        //用户账户头像
        information.setFace(SP_AppStatus.getCustomerImg());
        information.setTel(SP_AppStatus.getPhone());
        information.setShowSatisfaction(true);
        information.setSkillSetId(groupId);
        if (!StringUtils.isEmpty(groupId)&&!StringUtils.isEmpty(androidAppKey)){
            SobotApi.startSobotChat(mContext, information);
        }

    }

    private void disableRecharge() {
        // Opens the invalid-voucher list for the same store id.
        startActivity(new Intent(mContext, InvalidRechargeActivity.class).putExtra("storeId", mStoreId));

    }
    /**
     * true replaces the list with the empty image and message; false hides them and shows the list
     * again.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow){

            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有充值券哦！");
            rvRechargeTicketDetailList.setVisibility(View.GONE);
        }else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            rvRechargeTicketDetailList.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler to this activity once the superclass
        // onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
