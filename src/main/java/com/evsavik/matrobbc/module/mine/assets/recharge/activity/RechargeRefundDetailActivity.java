/*
 * Shows the details of one recharge refund and lets the user cancel it or open a customer-service
 * chat. onInitView reads the order number and store id from the launching Intent. onInitData then
 * sends two independent presenter requests. The first fills the time, number, status, per-recharge
 * rows, amounts and reason, and wires the cancel button. The second stores the chat app key and
 * group id, which the title bar's right-text click reads, so the chat opens only after that
 * request has delivered non-empty values. Cancelling runs through a confirmation dialog and a
 * second request; on success, a dialog leads to the voucher screen and this screen finishes.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRefundDetailBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.presenter.RechargeRefundDetailPresenter;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity.RechargeTicketActivity;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 充值退款详情
 */
public class RechargeRefundDetailActivity extends BaseActivity {

    @BindView(R.id.tl_rechargeRefundDetail_title)
    TitleLayout tlRechargeRefundDetailTitle;
    @BindView(R.id.tv_rechargeRefundDetail_time_title)
    TextView tvRechargeRefundDetailTimeTitle;
    @BindView(R.id.tv_rechargeRefundDetail_time)
    TextView tvRechargeRefundDetailTime;
    @BindView(R.id.tv_rechargeRefundDetail_number_title)
    TextView tvRechargeRefundDetailNumberTitle;
    @BindView(R.id.tv_rechargeRefundDetail_number)
    TextView tvRechargeRefundDetailNumber;
    @BindView(R.id.tv_rechargeRefundDetail_status)
    TextView tvRechargeRefundDetailStatus;
    @BindView(R.id.ll_rechargeRefundDetail_list)
    LinearLayout llRechargeRefundDetailList;
    @BindView(R.id.tv_rechargeRefundDetail_userReturn_title)
    TextView tvRechargeRefundDetailUserReturnTitle;
    @BindView(R.id.tv_rechargeRefundDetail_principal_title)
    TextView tvRechargeRefundDetailPrincipalTitle;
    @BindView(R.id.tv_rechargeRefundDetail_principal)
    TextView tvRechargeRefundDetailPrincipal;
    @BindView(R.id.tv_rechargeRefundDetail_gift_title)
    TextView tvRechargeRefundDetailGiftTitle;
    @BindView(R.id.tv_rechargeRefundDetail_gift)
    TextView tvRechargeRefundDetailGift;
    @BindView(R.id.tv_rechargeRefundDetail_storeReturn_title)
    TextView tvRechargeRefundDetailStoreReturnTitle;
    @BindView(R.id.tv_rechargeRefundDetail_cash_title)
    TextView tvRechargeRefundDetailCashTitle;
    @BindView(R.id.tv_rechargeRefundDetail_cash)
    TextView tvRechargeRefundDetailCash;
    @BindView(R.id.tv_rechargeRefundDetail_reason)
    TextView tvRechargeRefundDetailReason;
    @BindView(R.id.tv_rechargeRefundDetail_cancel)
    TextView tvRechargeRefundDetailCancel;
    /**
     * Created in onInitView and then used by onInitData and the cancel dialog, so it is null until
     * onInitView has run.
     */
    RechargeRefundDetailPresenter presenter;
    /**
     * The empty default is overwritten in onInitView by the "orderSn" extra, which is null when
     * the launching Intent lacks it.
     */
    String orderSn = "";

    /**
     * Both chat fields stay null until the getZhichiInfo callback sets them; until then the chat
     * click builds its info but does not open anything.
     */
    String androidAppKey;
    String groupId;
    /**
     * Store id from the "storeId" extra; it is sent to getZhichiInfo to look up the chat settings
     * for that store.
     */
    String mStoreId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_refund_recharge;
    }

    @Override
    protected void onInitView() {
        presenter = new RechargeRefundDetailPresenter(this);
        orderSn = getIntent().getStringExtra("orderSn");
        mStoreId = getIntent().getStringExtra("storeId");

        tlRechargeRefundDetailTitle.setTitle("退款详情");
        tlRechargeRefundDetailTitle.showRightText(true);
        tlRechargeRefundDetailTitle.setRightTextContent("有疑问？");
        tlRechargeRefundDetailTitle.backShow(true);
        // The chat info is built fresh on each click, so it uses the current user profile from
        // SP_AppStatus and whatever key and group id have arrived by then.
        tlRechargeRefundDetailTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Information info = new Information();
                info.setAppkey(androidAppKey);
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                info.setShowSatisfaction(true);
                //传递接待组id
                info.setSkillSetId(groupId);
                //启动客服窗口
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey))
                    SobotApi.startSobotChat(mContext, info);
            }
        });
    }

    @Override
    protected void onInitData() {
        // The detail request and the chat-settings request below are not ordered against each
        // other; either callback may arrive first.
        presenter.findRefundDetail(orderSn, new MyCallBack<BaseBean<RechargeRefundDetailBean>>() {
            @Override
            public void callback(BaseBean<RechargeRefundDetailBean> obj) {
                // Code "0" means success; any other code shows the server message as an info tip
                // for 1000 ms anchored to the status view.
                if (obj.getCode().equals("0")) {
                    // With null data nothing is filled in and the cancel button keeps no listener,
                    // so the layout defaults stay on screen.
                    if (obj.getData() != null) {
                        tvRechargeRefundDetailTime.setText(obj.getData().getPayBackTime());
                        tvRechargeRefundDetailNumber.setText(obj.getData().getSn());
                        // Status 0 shows the cancel button and "退款中", status 1 shows "退款中" without
                        // the button, status 2 shows "已退款", and -1 shows the button but leaves the
                        // status text as the layout sets it.
                        if (obj.getData().getStatus() == 0 || obj.getData().getStatus() == -1) {
                            tvRechargeRefundDetailCancel.setVisibility(View.VISIBLE);
                        }
                        if (obj.getData().getStatus() == 1 || obj.getData().getStatus() == 0) {
                            tvRechargeRefundDetailStatus.setText("退款中");
                        }
                        if (obj.getData().getStatus() == 2) {
                            tvRechargeRefundDetailStatus.setText("已退款");
                        }

                        // Adds one row per refunded recharge record, in list order; an empty list
                        // adds no rows.
                        for (int i = 0; i < obj.getData().getOrderRecordVoList().size(); i++) {
                            llRechargeRefundDetailList.addView(
                                    addChargeItem(obj.getData().getOrderRecordVoList().get(i)));
                        }
                        // Principal, gift and cash amounts all go through
                        // PriceUtils.priceThousandAddComma with false as the second argument, the
                        // same way as the per-row amounts.
                        tvRechargeRefundDetailPrincipal.setText(
                                PriceUtils.priceThousandAddComma(
                                        obj.getData().getCapitalAmount(), false));
                        tvRechargeRefundDetailGift.setText(
                                PriceUtils.priceThousandAddComma(obj.getData().getGiftAmount(), false));
                        tvRechargeRefundDetailCash.setText(
                                PriceUtils.priceThousandAddComma(obj.getData().getAmount(), false));
                        tvRechargeRefundDetailReason.setText(obj.getData().getBackReason());


                        //提示
                        tvRechargeRefundDetailCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new QMUIDialog.MessageDialogBuilder(mContext)
                                        .setTitle("您是否要取消此笔退款 ")
                                        .setMessage("如您的退款申请已通过，则无法取消退款")
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // Here obj is still the outer detail response, so
                                                // the refund's sn is the one displayed; the inner
                                                // callback's own obj parameter shadows it only
                                                // inside callback.
                                                presenter.cancelRefund(obj.getData().getSn(),
                                                        new MyCallBack<BaseBean>() {
                                                            @Override
                                                            public void callback(BaseBean obj) {
                                                                // A code other than "0" shows the server message as
                                                                // a fail tip instead of the success dialog.
                                                                if (obj.getCode().equals("0")) {
                                                                    new QMUIDialog.MessageDialogBuilder(mContext)
                                                                            .setTitle("您的退款已取消 ")
                                                                            .setMessage("充值本金券和赠送券已返回到您的账户")
                                                                            .addAction("去看看", new QMUIDialogAction.ActionListener() {
                                                                                @Override
                                                                                public void onClick(QMUIDialog dialog, int index) {
                                                                                    // Finishing after opening the voucher screen means
                                                                                    // Back from there does not return to this now
                                                                                    // outdated refund detail.
                                                                                    startActivity(new Intent(mContext, RechargeTicketActivity.class));
                                                                                    dialog.dismiss();
                                                                                    finish();
                                                                                }
                                                                            })
                                                                            .show();
                                                                } else {
                                                                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(),
                                                                            tvRechargeRefundDetailStatus, 1000);
                                                                }
                                                            }

                                                            // A failed cancel request shows nothing, and the
                                                            // confirmation dialog is already gone.
                                                            @Override
                                                            public void failed(BaseBean obj) {

                                                            }
                                                        });
                                                // The confirmation dialog closes as soon as the
                                                // request is sent, not when its result arrives.
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction(0, "返回", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                                new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .show();
                            }
                        });


                    }
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(),
                            tvRechargeRefundDetailStatus, 1000);
                }

            }

            // A failed detail request leaves every field at its layout default and the cancel
            // button without a listener.
            @Override
            public void failed(BaseBean<RechargeRefundDetailBean> obj) {

            }
        });

        ///请求智齿
        presenter.getZhichiInfo(mStoreId, new MyCallBack<ZhichiBean>() {
            @Override
            public void callback(ZhichiBean obj) {
                // These values are only read later by the title bar's chat click.
                androidAppKey = obj.getAndroidAppKey();
                groupId = obj.getGroupId();
            }

            @Override
            public void failed(ZhichiBean obj) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout, so no view field may be used before this
        // call returns.
        ButterKnife.bind(this);
    }

    /**
     * Builds one row for a refunded recharge record, showing its sn and its recharge and gift
     * amounts formatted like the totals.
     */
    private ConstraintLayout addChargeItem(RechargeRefundDetailBean.OrderRecordVoListBean bean) {
        ConstraintLayout constraintLayout =
                (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_recharge_refund, null);
        TextView numberTv = (TextView) constraintLayout.findViewById(R.id.tv_rechargeRefund_number);
        numberTv.setText(bean.getSn());
        TextView rechargeTv = (TextView) constraintLayout.findViewById(R.id.tv_rechargeRefund_recharge);
        rechargeTv.setText(PriceUtils.priceThousandAddComma(bean.getAmount(), false));
        TextView giftTv = (TextView) constraintLayout.findViewById(R.id.tv_rechargeRefund_gift);
        giftTv.setText(PriceUtils.priceThousandAddComma(bean.getGiftAmount(), false));
        CheckBox checkBox = (CheckBox) constraintLayout.findViewById(R.id.cb_rechargeRefund);
        // INVISIBLE hides the checkbox but keeps its space in the ConstraintLayout, so the other
        // views keep the positions they have when it is shown.
        checkBox.setVisibility(View.INVISIBLE);
        return constraintLayout;
    }
}
