/*
 * Shows one store's recharge records for the date passed in the intent extras "storeId" and
 * "queryDate": header totals, a per-record list, a refund entry and a customer-service chat entry
 * built on the Sobot SDK. onInitView sets up the title bar, presenter and list adapter. onInitData
 * and onResume each ask the presenter for the detail and, in the callback, fill the header, swap
 * the list data and recompute canApply. onInitData also fetches androidAppKey and groupId, which
 * both chat entry points need before they will start a chat. The apply text reads canApply to
 * choose between opening RechargeRefundActivity and showing a dialog that offers the chat.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRecordDetailBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.presenter.RechargeRecordDetailPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class RechargeRecordDetailActivity extends BaseActivity {


    @BindView(R.id.tl_rechargeRecordDetail_title)
    TitleLayout tlRechargeRecordDetailTitle;
    @BindView(R.id.tv_rechargeRecordDetail_apply)
    TextView tvRechargeRecordDetailApply;
    @BindView(R.id.tv_rechargeRecordDetail_storeName)
    TextView tvRechargeRecordDetailStoreName;
    @BindView(R.id.tv_rechargeRecordDetail_date)
    TextView tvRechargeRecordDetailDate;
    @BindView(R.id.tv_rechargeRecordDetail_principal_title)
    TextView tvRechargeRecordDetailPrincipalTitle;
    @BindView(R.id.tv_rechargeRecordDetail_principal)
    TextView tvRechargeRecordDetailPrincipal;

    @BindView(R.id.tv_rechargeRecordDetail_gift_title)
    TextView tvRechargeRecordDetailGiftTitle;
    @BindView(R.id.tv_recharge_record_gift)
    TextView tvRechargeRecordGift;

    @BindView(R.id.tv_rechargeRecordDetail_total_title)
    TextView tvRechargeRecordDetailTotalTitle;
    @BindView(R.id.tv_rechargeRecordDetail_total)
    TextView tvRechargeRecordDetailTotal;
    @BindView(R.id.tv_rechargeRecordDetail_deadline)
    TextView tvRechargeRecordDetailDeadline;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    /**
     * Both values come from the launching intent and are passed on to the presenter and to both
     * refund screens.
     */
    String mStoreId;
    String mQueryDate;
    RechargeRecordDetailPresenter presenter;
    //是否能申请退款
    boolean canApply = false;

    /**
     * The adapter starts on the empty beans list; later loads hand it the server list through
     * setData.
     */
    private CommonAdapter<RechargeRecordDetailBean.RecordListBean> adapter;
    private List<RechargeRecordDetailBean.RecordListBean> beans=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_record_recharge;
    }

    @Override
    protected void onInitView() {
        tlRechargeRecordDetailTitle.setTitle("充值记录");
        tlRechargeRecordDetailTitle.showRightText(true);
        tlRechargeRecordDetailTitle.setRightTextContent("有疑问？");
        tlRechargeRecordDetailTitle.backShow(true);
        // The right-hand "questions?" text opens a Sobot chat filled in from the profile stored in
        // SP_AppStatus.
        tlRechargeRecordDetailTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Information info = new Information();
                info.setAppkey(androidAppKey);
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                info.setShowSatisfaction(true);
                info.setSkillSetId(groupId);
                // androidAppKey and groupId are filled only by the getZhichiInfo callback, so a
                // tap before it arrives, or after it fails, silently does nothing.
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                    SobotApi.startSobotChat(mContext, info);
                }
            }
        });
        // The apply text starts grey and turns red only once a loaded record has status "-1".
        tvRechargeRecordDetailApply.setTextColor(getResources().getColor(R.color.text666666));
        //绑定视图
        presenter = new RechargeRecordDetailPresenter(this);
        mStoreId = getIntent().getStringExtra("storeId");
        mQueryDate = getIntent().getStringExtra("queryDate");

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // Each row is bound by convert below from one RecordListBean of the current list.
        adapter = new CommonAdapter<RechargeRecordDetailBean.RecordListBean>(mContext, R.layout.item_recharge_record_detail, beans,1) {

            @Override
            public void convert(ViewHolder holder, final RechargeRecordDetailBean.RecordListBean bean) {
                ConstraintLayout constraintLayout = holder.getView(R.id.cl_rechargeRecord_content);
                TextView timeTv = holder.getView(R.id.tv_rechargeRecord_time);
                timeTv.setText(bean.getPayTime());
                TextView principalTv = holder.getView(R.id.tv_rechargeRecord_principal);
                principalTv.setText(PriceUtils.priceThousandAddComma(bean.getAmount(), false));
                TextView numberTv = holder.getView(R.id.tv_rechargeRecord_number);
                numberTv.setText(bean.getSn());
                TextView giftTv = holder.getView(R.id.tv_rechargeRecord_gift);
                giftTv.setText(PriceUtils.priceThousandAddComma(bean.getGiftAmount(), false));
                TextView statusTv = holder.getView(R.id.tv_rechargeRecord_status);
                // Rows are recycled, so the label is hidden first; otherwise a row could keep a
                // label left over from an earlier record.
                statusTv.setVisibility(View.GONE);
                // Status "2" shows "refunded" and statuses "0" and "1" show "refunding"; any other
                // value, such as "-1", leaves the label hidden.
                if (bean.getStatus().equals("2")) {
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText("已退款");
                }
                if (bean.getStatus().equals("1")||bean.getStatus().equals("0")) {
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText("退款中");
                }
                // Only statuses "0", "1" and "2" open the refund detail; for example a "1" row is
                // tappable, while a "-1" row gets a null listener so a recycled row cannot keep an
                // earlier record's target.
                if (bean.getStatus().equals("0")||bean.getStatus().equals("1")||bean.getStatus().equals("2")) {
                    constraintLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The record's sn is sent as "orderSn", together with the store id, so
                            // the refund detail screen can find that record.
                            startActivity(new Intent(mContext, RechargeRefundDetailActivity.class).putExtra("orderSn", bean.getSn()).putExtra("storeId", mStoreId));

                        }
                    });
                } else {
                    constraintLayout.setOnClickListener(null);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        //禁用下拉刷新
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void onInitData() {
        // Fills the screen from the presenter's response; a null data payload leaves every view
        // untouched, and failed does nothing.
        presenter.findPreChargeRecordDetail(mStoreId, mQueryDate, new MyCallBack<BaseBean<RechargeRecordDetailBean>>() {
            @Override
            public void callback(BaseBean<RechargeRecordDetailBean> obj) {
                if (obj.getCode().equals("0")) {
                    //错误代码0：表示调用成功
                    if (obj.getData() != null) {
                        tvRechargeRecordDetailStoreName.setText(obj.getData().getStoreName());
                        tvRechargeRecordDetailDate.setText(obj.getData().getQueryDate());
                        tvRechargeRecordDetailPrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getCapitalAmount(), false));
                        tvRechargeRecordGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getGiftAmount(), false));
                        tvRechargeRecordDetailTotal.setText(PriceUtils.priceThousandAddComma(obj.getData().getTotalAmount(), false));
                        tvRechargeRecordDetailDeadline.setText("充值券有效期：" + obj.getData().getEffectDate());

                        // After the clear, beans is pointed at the server's list; the adapter only
                        // receives it through setData when the list is not empty.
                        beans.clear();
                        beans = obj.getData().getRecordList();
                        if (beans.size() > 0) {
                            showEmpyt(false);
                            adapter.setData(beans);
                            recyclerView.refreshComplete();
                        } else {
                            // An empty list swaps in the placeholder, and the refresh and
                            // load-more states are still closed.
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }

                        // Any record with status "-1" turns on canApply and colours the apply text
                        // red; for example, statuses ["2", "-1"] enable it.
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getStatus().equals("-1")) {
                                canApply = true;
                                tvRechargeRecordDetailApply.setTextColor(getResources().getColor(R.color.cD0021B));
                            }
                        }

                    }


                } else {
                    // Non-zero codes show the server message as a tip that lasts 1000 ms.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000L);
                }


            }

            @Override
            public void failed(BaseBean<RechargeRecordDetailBean> obj) {

            }
        });

        // Supplies the chat key and skill-group id for the title bar and dialog chat actions; on
        // failure both stay null and those actions skip the chat.
        presenter.getZhichiInfo(mStoreId, new MyCallBack<ZhichiBean>() {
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

    String androidAppKey;
    String groupId;

    /**
     * Routes the apply text's click, wired up by the view binding, to a refund or to the chat
     * dialog.
     */
    @OnClick(R.id.tv_rechargeRecordDetail_apply)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rechargeRecordDetail_apply:
                // With canApply set, the refund screen receives the same store id and query date
                // this screen was opened with.
                if (canApply) {
                    startActivity(new Intent(mContext, RechargeRefundActivity.class).putExtra("storeId", mStoreId)
                            .putExtra("queryDate", mQueryDate));
                } else {

                    // Shown when no record has status "-1": it explains that nothing is refundable
                    // for that day and offers cancel or contact support.
                    new QMUIDialog.MessageDialogBuilder(mContext)
                            .setMessage("您已没有当日可退充值单 如有疑问请联系客服")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "联系客服", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    Information info = new Information();
                                    info.setAppkey(androidAppKey);
                                    info.setUid(SP_AppStatus.getCustomerId());
                                    info.setUname(SP_AppStatus.getNickName());
                                    info.setFace(SP_AppStatus.getCustomerImg());
                                    info.setTel(SP_AppStatus.getPhone());
                                    info.setShowSatisfaction(true);
                                    info.setSkillSetId(groupId);
                                    // Uses the same empty-key guard as the title bar, but the
                                    // dialog is dismissed whether or not the chat starts.
                                    if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                                        SobotApi.startSobotChat(mContext, info);
                                    }
                                    dialog.dismiss();

                                }
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and hooks onClick to the apply
        // text.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //绑定视图
        presenter = new RechargeRecordDetailPresenter(this);
        mStoreId = getIntent().getStringExtra("storeId");
        mQueryDate = getIntent().getStringExtra("queryDate");
        presenter.findPreChargeRecordDetail(mStoreId, mQueryDate, new MyCallBack<BaseBean<RechargeRecordDetailBean>>() {
            @Override
            public void callback(BaseBean<RechargeRecordDetailBean> obj) {
                if (obj.getCode().equals("0")) {
                    //错误代码0：表示调用成功
                    if (obj.getData() != null) {
                        tvRechargeRecordDetailStoreName.setText(obj.getData().getStoreName());
                        tvRechargeRecordDetailDate.setText(obj.getData().getQueryDate());
                        tvRechargeRecordDetailPrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getCapitalAmount(), false));
                        tvRechargeRecordGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getGiftAmount(), false));
                        tvRechargeRecordDetailTotal.setText(PriceUtils.priceThousandAddComma(obj.getData().getTotalAmount(), false));
                        tvRechargeRecordDetailDeadline.setText("充值券有效期：" + obj.getData().getEffectDate());

                        beans.clear();
                        beans = obj.getData().getRecordList();
                        if (beans.size() > 0) {
                            showEmpyt(false);
                            adapter.setData(beans);
                            recyclerView.refreshComplete();
                        } else {
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }

                        // canApply and the grey colour are reset before the scan, so a reload with
                        // no "-1" records disables the apply action again.
                        canApply = false;
                        tvRechargeRecordDetailApply.setTextColor(getResources().getColor(R.color.text666666));
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getStatus().equals("-1")) {
                                canApply = true;
                                tvRechargeRecordDetailApply.setTextColor(getResources().getColor(R.color.cD0021B));
                            }
                        }

                    }


                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000L);
                }


            }

            @Override
            public void failed(BaseBean<RechargeRecordDetailBean> obj) {

            }
        });
    }

    /**
     * Toggles between the "no recharge records" placeholder and the list; exactly one of them is
     * visible after each call.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_logo);
            emptyContent.setText("没有充值记录哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
