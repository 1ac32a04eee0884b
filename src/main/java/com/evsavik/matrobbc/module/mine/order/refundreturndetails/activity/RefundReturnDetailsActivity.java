/*
 * Shows the details of one after-sale order, a refund, return or exchange, chosen by the
 * backOrderId intent extra, and lets the user act on it. onInitData asks the presenter for the
 * detail. The back order's type (0, 1 or anything else) and its status then decide which status
 * image, texts and panels are visible. After that it fills in the sku rows, up to three back-order
 * images, the balance panel for types 0 and 1, and the confirm button. The submit button either
 * sends the express company and tracking number (status 1) or confirms the balance, which may open
 * a payment screen. Submitting express info, a confirm that needs no payment, and any return from
 * that payment screen all reload the page through onInitData. Customer-service chat settings for
 * the store are fetched last and are only read when the contact row is tapped.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.view.AlertDialogUtils;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.activity.ExchangeActivity;
import com.evsavik.matrobbc.module.mine.message.activity.MessageActivity;
import com.evsavik.matrobbc.module.mine.order.activity.BackOrderActivity;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean.ConfirmBalanceBean;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean.ExpressBean;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean.RefundReturnDetailBean;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.presenter.RefundReturnDetailsPresenter;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.view.PicPopupWindow;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 退款退货详情
 */
public class RefundReturnDetailsActivity extends BaseActivity {



    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_container)
    LinearLayout activityContainer;
    @BindView(R.id.skus_layout)
    LinearLayout skusLayout;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.return_order_num_tv)
    TextView returnOrderNumTv;
    /**
     * Created in onInitView; every network call on this page goes through it and reports back
     * through a MyCallBack's callback or failed method.
     */
    private RefundReturnDetailsPresenter presenter;
    /**
     * backOrderId comes from the intent and is passed to every presenter call. storeId is taken
     * from the detail response and used to fetch chat settings. androidAppKey, groupId and
     * bsetPhone are filled by getZhichiInfo and are null until that call succeeds.
     */
    private String backOrderId, storeId, androidAppKey, groupId, bsetPhone;
    /**
     * Mirrors the back order's type after each load: 0 for refund, 1 for return, 2 for any other
     * type value (exchange). It is passed to initGoodsItem so each sku row gets the matching
     * reason title.
     */
    private int type;
    @BindView(R.id.arrow_img)
    ImageView arrowImg;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.express_tv)
    TextView expressTv;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.refund_reason_layout)
    LinearLayout refundReasonLayout;
    @BindView(R.id.refund_refund_reason_layout)
    LinearLayout refundRefundReasonLayout;
    @BindView(R.id.pics_layout)
    LinearLayout picsLayout;
    @BindView(R.id.pics_title)
    TextView picsTitle;
    @BindView(R.id.refund_case_item)
    LinearLayout refundCaseItem;
    @BindView(R.id.express_company_et)
    EditText expressCompanyEt;
    @BindView(R.id.express_no_et)
    EditText expressNoEt;
    @BindView(R.id.img_guide_guideImgFirst)
    ImageView img1;
    @BindView(R.id.img_guide_guideImgSec)
    ImageView img2;
    @BindView(R.id.img_guide_guideImgThird)
    ImageView img3;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.return_info_tv)
    TextView returnInfoTv;
    @BindView(R.id.return_context_tv)
    TextView returnContextTv;
    @BindView(R.id.goods_title_tv)
    TextView goodsTitleTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.express_title)
    TextView expressTitle;
    @BindView(R.id.complement_list)
    LinearLayout complementList;
    @BindView(R.id.ll_express)
    LinearLayout expressLayout;
    @BindView(R.id.tv_express_company)
    TextView expressCompanyTv;
    @BindView(R.id.express_no_tv)
    TextView expressNoTv;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.complement_count)
    TextView complementCount;
    @BindView(R.id.replenishment_layout)
    LinearLayout replenishmentLayout;
    @BindView(R.id.total_money_layout)
    LinearLayout totalMoneyLayout;
    @BindView(R.id.return_amount_tv)
    TextView returnAmountTv;
    @BindView(R.id.replenishment_amount_tv)
    TextView replenishmentAmountTv;
    @BindView(R.id.refund_amount_tv)
    TextView refundAmountTv;
    /**
     * Assigned only in the type 0 balance branch, from the back order's balance amount, and
     * forwarded to PayBalanceActivity when a confirm needs payment.
     */
    private String balanceMoney;
    /**
     * Starts as "" and is reset in onInitView, so the back handler can call equals on it even when
     * the intent has no source extra.
     */
    private String source = "";


    /**
     * Supplies the layout resource for this page to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.refund_return_details;
    }

    /**
     * Sets up the window, back navigation, presenter and intent extras. onInitData dereferences
     * presenter and uses backOrderId, so both must be set here first.
     */
    @Override
    protected void onInitView() {
        //防止键盘弹起挤压布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Back does not simply pop this screen. It opens the message list when the page was
        // reached with source "message", and the back-order list otherwise, then finishes this
        // activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source.equals("message")) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(mContext, BackOrderActivity.class));
                    finish();
                }

            }
        });
        presenter = new RefundReturnDetailsPresenter(this);
        backOrderId = getIntent().getStringExtra("backOrderId");
        // A missing or empty extra becomes "", so any value other than "message" sends the back
        // button to BackOrderActivity.
        source = StringUtils.isEmpty(getIntent().getStringExtra("source")) ? "" : getIntent().getStringExtra("source");

    }

    /**
     * Loads the back-order detail and rebuilds the whole page from it. It is called again after
     * express submission, after a confirm that needs no payment, and from onActivityResult, so
     * every step here must tolerate running on views already filled by an earlier load.
     */
    @Override
    protected void onInitData() {
        // The response is handled in a fixed order: the type and status branch sets the base
        // visibility, then skus and images are added, then the balance section may override
        // bottomLayout and complementList, then the submit button is adjusted and click handlers
        // are attached, and finally chat settings are requested.
        presenter.backOrderDetail(backOrderId, new MyCallBack<BaseBean<RefundReturnDetailBean>>() {
            @Override
            public void callback(BaseBean<RefundReturnDetailBean> obj) {
                // Only code "0" counts as success. Any other code leaves the views exactly as they
                // were.
                if (obj.getCode().equals("0")) {
                    // Set before the getZhichiInfo call at the end of this callback, which needs
                    // it.
                    storeId = obj.getData().getStoreId();
                    // Type 0 is a refund: no express section, and the order-level reason row is
                    // shown and made collapsible.
                    if (obj.getData().getBackOrder().getType() == 0) {
                        type = 0;
                        title.setText("退款详情");
                        goodsTitleTv.setText("退款商品");
                        orderNumTv.setText("订单号：" + obj.getData().getBackOrder().getOrderSn());
                        returnOrderNumTv.setText("退单号：" + obj.getData().getBackOrder().getBackOrderSn());
                        statusTv.setText(obj.getData().getBackOrder().getStatusName());
                        refundReasonLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        // The remark starts collapsed with the arrow pointing down; the click
                        // handler below flips it.
                        arrowImg.setBackgroundResource(R.mipmap.icon_arrow_down);
                        reasonTv.setText(obj.getData().getBackOrder().getBackRemark());
                        expressTv.setText(obj.getData().getBackOrder().getBackReason());
                        // The expanded state is kept in the show flag of the response bean, not in
                        // the view. A reload brings a new bean, and the listener is replaced to
                        // read that bean's flag.
                        refundReasonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!obj.getData().isShow()) {
                                    obj.getData().setShow(true);
                                    remarkLayout.setVisibility(View.VISIBLE);
                                    arrowImg.setBackgroundResource(R.mipmap.icon_arrow_up);
                                } else {
                                    obj.getData().setShow(false);
                                    remarkLayout.setVisibility(View.GONE);
                                    arrowImg.setBackgroundResource(R.mipmap.icon_arrow_down);
                                }
                            }
                        });
                        // Status mapping for refunds: 0 unreviewed, 2 or 3 waiting, 4 finished
                        // with a result message, 6 rejected. Other statuses keep the default
                        // image.
                        if (obj.getData().getBackOrder().getStatus() == 0) {
                            statusImg.setBackgroundResource(R.mipmap.bg_return_unreviewed);
                        } else if (obj.getData().getBackOrder().getStatus() == 2 || obj.getData().getBackOrder().getStatus() == 3) {
                            statusImg.setBackgroundResource(R.mipmap.bg_return_unconfirmed);
                        } else if (obj.getData().getBackOrder().getStatus() == 4) {
                            statusImg.setBackgroundResource(R.mipmap.bg_return_finish);
                            resultLayout.setVisibility(View.VISIBLE);
                            returnInfoTv.setText("退款成功");
                            // An empty back amount counts as "0". For example "12.50" gives the
                            // text 商家已将12.50元退到您的账户，请注意查收！, while "0" or "0.00" leaves
                            // returnContextTv unchanged.
                            String s = StringUtils.isEmpty(obj.getData().getBackOrder().getBackAmount()) ? "0" : obj.getData().getBackOrder().getBackAmount();
                            if (Double.parseDouble(s) > 0) {
                                returnContextTv.setText("商家已将" + s + "元退到您的账户，请注意查收！");
                            }

                        } else if (obj.getData().getBackOrder().getStatus() == 6) {
                            statusImg.setBackgroundResource(R.mipmap.bg_return_fail);
                            resultLayout.setVisibility(View.VISIBLE);
                            returnInfoTv.setText("商家已驳回您的退单，如有疑问可联系卖家");
                        }
                    } else if (obj.getData().getBackOrder().getType() == 1) {
                        type = 1;
                        title.setText("退货详情");
                        orderNumTv.setText("订单号：" + obj.getData().getBackOrder().getOrderSn());
                        returnOrderNumTv.setText("退单号：" + obj.getData().getBackOrder().getBackOrderSn());
                        statusTv.setText(obj.getData().getBackOrder().getStatusName());
                        goodsTitleTv.setText("退货商品");
                        // Status 0 shows the images section and bottom bar while the return is
                        // still unreviewed.
                        if (obj.getData().getBackOrder().getStatus() == 0) {
                            statusImg.setBackgroundResource(R.mipmap.bg_backorder_unreviewed);
                            picsLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else if (obj.getData().getBackOrder().getStatus() == 1) {
                            statusImg.setBackgroundResource(R.mipmap.bg_backorder_express);
                            expressLayout.setVisibility(View.VISIBLE);
                            // Values are copied into the fields only when non-empty, so an empty
                            // shipper or tracking number does not overwrite what the field already
                            // holds.
                            if (!StringUtils.isEmpty(obj.getData().getExpress().getShipper())) {
                                expressCompanyEt.setText(obj.getData().getExpress().getShipper());
                            }
                            if (!StringUtils.isEmpty(obj.getData().getExpress().getTrackingNo())) {
                                expressNoEt.setText(obj.getData().getExpress().getTrackingNo());
                            }
                            submitTv.setVisibility(View.VISIBLE);
                            submitTv.setText("提交");
                        } else if (obj.getData().getBackOrder().getStatus() == 2 || obj.getData().getBackOrder().getStatus() == 3) {
                            statusImg.setBackgroundResource(R.mipmap.bg_order_unconfirmed);
                            expressLayout.setVisibility(View.VISIBLE);
                            complementList.setVisibility(View.VISIBLE);
                            expressCompanyEt.setVisibility(View.GONE);
                            expressNoEt.setVisibility(View.GONE);
                            expressTitle.setVisibility(View.GONE);
                            expressCompanyTv.setText(obj.getData().getExpress().getShipper());
                            expressNoTv.setText(obj.getData().getExpress().getTrackingNo());

                        } else if (obj.getData().getBackOrder().getStatus() == 4) {
                            statusImg.setBackgroundResource(R.mipmap.bg_order_finish);
                            expressLayout.setVisibility(View.VISIBLE);
                            complementList.setVisibility(View.VISIBLE);
                            expressCompanyEt.setVisibility(View.GONE);
                            expressNoEt.setVisibility(View.GONE);
                            expressTitle.setVisibility(View.GONE);
                            expressCompanyTv.setText(obj.getData().getExpress().getShipper());
                            expressNoTv.setText(obj.getData().getExpress().getTrackingNo());
                            resultLayout.setVisibility(View.VISIBLE);
                            returnInfoTv.setText("退款成功");
                            String s = StringUtils.isEmpty(obj.getData().getBackOrder().getBackAmount()) ? "0" : obj.getData().getBackOrder().getBackAmount();
                            if (Double.parseDouble(s) > 0) {
                                returnContextTv.setText("商家已将" + s + "元退到您的账户，请注意查收！");
                            }
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else if (obj.getData().getBackOrder().getStatus() == 6) {
                            statusImg.setBackgroundResource(R.mipmap.bg_backorder_fail);
                            resultLayout.setVisibility(View.VISIBLE);
                            picsLayout.setVisibility(View.VISIBLE);
                            returnInfoTv.setText("商家已驳回您的退单，如有疑问可联系卖家");
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        type = 2;
                        title.setText("换货详情");
                        orderNumTv.setText("订单号：" + obj.getData().getBackOrder().getOrderSn());
                        returnOrderNumTv.setText("换货单号：" + obj.getData().getBackOrder().getBackOrderSn());
                        statusTv.setText(obj.getData().getBackOrder().getStatusName());
                        goodsTitleTv.setText("换货商品");
                        if (obj.getData().getBackOrder().getStatus() == 0) {
                            statusImg.setBackgroundResource(R.mipmap.bg_backorder_unreviewed);
                            picsLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else if (obj.getData().getBackOrder().getStatus() == 1) {
                            statusImg.setBackgroundResource(R.mipmap.bg_backorder_express);
                            expressLayout.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(obj.getData().getExpress().getShipper())) {
                                expressCompanyEt.setText(obj.getData().getExpress().getShipper());
                            }
                            if (!StringUtils.isEmpty(obj.getData().getExpress().getTrackingNo())) {
                                expressNoEt.setText(obj.getData().getExpress().getTrackingNo());
                            }
                            submitTv.setVisibility(View.VISIBLE);
                            submitTv.setText("提交");
                        } else if (obj.getData().getBackOrder().getStatus() == 2) {
                            statusImg.setBackgroundResource(R.mipmap.bg_order_unconfirmed);
                            expressLayout.setVisibility(View.VISIBLE);
                            expressCompanyEt.setVisibility(View.GONE);
                            expressNoEt.setVisibility(View.GONE);
                            expressCompanyTv.setText(obj.getData().getExpress().getShipper());
                            expressNoTv.setText(obj.getData().getExpress().getTrackingNo());
                            expressTitle.setVisibility(View.GONE);
                            submitTv.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else if (obj.getData().getBackOrder().getStatus() == 4) {
                            statusImg.setBackgroundResource(R.mipmap.bg_order_finish);
                            expressLayout.setVisibility(View.VISIBLE);
                            expressCompanyEt.setVisibility(View.GONE);
                            expressNoEt.setVisibility(View.GONE);
                            expressTitle.setVisibility(View.GONE);
                            expressCompanyTv.setText(obj.getData().getExpress().getShipper());
                            expressNoTv.setText(obj.getData().getExpress().getTrackingNo());
                            resultLayout.setVisibility(View.VISIBLE);
                            returnInfoTv.setText("换货完成");
                            // The ticket amount is turned into text by string concatenation. An
                            // amount of 50 gives 您的换购券50已发放您的个人账户中. The coupon row, which opens
                            // ExchangeActivity, is shown only in this state.
                            String ticketText = "" + obj.getData().getExchangeTicketInfo().getExchangeTicket().getAmount();
                            returnContextTv.setText("您的换购券" + ticketText + "已发放您的个人账户中");
                            couponLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else if (obj.getData().getBackOrder().getStatus() == 6) {
                            statusImg.setBackgroundResource(R.mipmap.bg_backorder_fail);
                            resultLayout.setVisibility(View.VISIBLE);
                            picsLayout.setVisibility(View.VISIBLE);
                            returnInfoTv.setText("商家已驳回您的换货单，如有疑问可联系卖家");
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Old sku rows are removed first, so a reload does not duplicate the list.
                    skusLayout.removeAllViews();
                    // One row per sku, in response order, built by initGoodsItem with the type
                    // chosen above.
                    for (int i = 0; i < obj.getData().getSkus().size(); i++) {
                        skusLayout.addView(initGoodsItem(obj.getData().getSkus().get(i), type));
                    }
                    // Up to three back-order images fill img1 to img3 by index. With two images,
                    // only img1 and img2 are loaded and given click handlers, and img3 is left
                    // untouched. The title shows only when there is at least one image.
                    if (obj.getData().getBackOrder().getBackImgs().size() > 0) {
                        picsTitle.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageNormal(mContext, obj.getData().getBackOrder().getBackImgs().get(0), img1);
                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping an image opens a popup with that image's URL, anchored
                                // to the bottom of the window with the bottom-sheet animation.
                                PicPopupWindow PicPopupWindow = new PicPopupWindow(RefundReturnDetailsActivity.this, obj.getData().getBackOrder().getBackImgs().get(0));
                                PicPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                PicPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                                PicPopupWindow.showAtLocation(img1, Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }

                    // Second slot, filled only when the list has at least two entries.
                    if (obj.getData().getBackOrder().getBackImgs().size() > 1) {
                        ImageUtils.loadImageNormal(mContext, obj.getData().getBackOrder().getBackImgs().get(1), img2);
                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PicPopupWindow PicPopupWindow = new PicPopupWindow(RefundReturnDetailsActivity.this, obj.getData().getBackOrder().getBackImgs().get(1));
                                PicPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                PicPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                                PicPopupWindow.showAtLocation(img2, Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }

                    // Third slot. Images beyond the third are not shown.
                    if (obj.getData().getBackOrder().getBackImgs().size() > 2) {
                        ImageUtils.loadImageNormal(mContext, obj.getData().getBackOrder().getBackImgs().get(2), img3);
                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PicPopupWindow PicPopupWindow = new PicPopupWindow(RefundReturnDetailsActivity.this, obj.getData().getBackOrder().getBackImgs().get(2));
                                PicPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                PicPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                                PicPopupWindow.showAtLocation(img3, Gravity.BOTTOM, 0, 0);

                            }
                        });
                    }

                    // Balance section for refunds. It runs after the status branch, so its
                    // visibility changes override the ones set there.
                    if (obj.getData().getBackOrder().getType() == 0) {
                        //补差额
                        if (obj.getData().getBalancePayment().getIsShow() == 0) {
                            complementList.setVisibility(View.GONE);
                            replenishmentLayout.setVisibility(View.GONE);
                        } else {
                            complementList.setVisibility(View.VISIBLE);
                            // Captured here so the confirm flow can pass it to the payment screen.
                            balanceMoney = obj.getData().getBackOrder().getBalanceAmount();
                            // Cleared on every load with the panel shown, so a 已确认 label from an
                            // earlier load does not remain unless the status below sets it again.
                            complementCount.setText("");
                            complementList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the balance screen with the balance-payment bean and
                                    // the type as the string "0".
                                    startActivity(new Intent(mContext, BalanceAcivity.class).putExtra("data", obj.getData().getBalancePayment()).putExtra("type", "0"));
                                }
                            });
                        }

                        // Balance status 0 hides the three-amount summary. Any other status shows
                        // it, and status 3 also labels the row 已确认.
                        if (obj.getData().getBalancePayment().getStatus() == 0) {
                            totalMoneyLayout.setVisibility(View.GONE);
                        } else {
                            if (obj.getData().getBalancePayment().getStatus() == 3) {
                                complementCount.setText("已确认");
                            }
                            totalMoneyLayout.setVisibility(View.VISIBLE);
                            //退款
                            returnAmountTv.setText(PriceUtils.priceThousandAddComma(obj.getData().getBackOrder().getReturnAmount(), true));
                            //待补
                            replenishmentAmountTv.setText(PriceUtils.priceThousandAddComma("" + obj.getData().getBackOrder().getBalanceAmount(), true));
                            //应退
                            refundAmountTv.setText(PriceUtils.priceThousandAddComma(obj.getData().getBackOrder().getBackAmount(), true));
                        }

                        // While a balance is shown and not yet confirmed (status not 3), the
                        // bottom bar is hidden even if the status branch showed it. Otherwise it
                        // is forced visible only for back-order status 2 or 3 and left as it was
                        // for other statuses. For example, a refund with isShow 1 and balance
                        // status 1 hides the bar, while isShow 0 keeps the bar shown earlier.
                        if (obj.getData().getBalancePayment().getIsShow() == 1 && obj.getData().getBalancePayment().getStatus() != 3) {
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            if (obj.getData().getBackOrder().getStatus() == 2 || obj.getData().getBackOrder().getStatus() == 3) {
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Same balance handling for returns, except that balanceMoney is not assigned
                    // and the balance screen gets type "1".
                    if (obj.getData().getBackOrder().getType() == 1) {
                        //补差额
                        if (obj.getData().getBalancePayment().getIsShow() == 0) {
                            complementList.setVisibility(View.GONE);
                            replenishmentLayout.setVisibility(View.GONE);
                        } else {
                            complementList.setVisibility(View.VISIBLE);
                            complementCount.setText("");
                            complementList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, BalanceAcivity.class).putExtra("data", obj.getData().getBalancePayment()).putExtra("type", "1"));
                                }
                            });
                        }

                        if (obj.getData().getBalancePayment().getStatus() == 0) {
                            totalMoneyLayout.setVisibility(View.GONE);
                        } else {
                            if (obj.getData().getBalancePayment().getStatus() == 3) {
                                complementCount.setText("已确认");
                            }
                            totalMoneyLayout.setVisibility(View.VISIBLE);
                            //退款
                            returnAmountTv.setText(PriceUtils.priceThousandAddComma(obj.getData().getBackOrder().getReturnAmount(), true));
                            //待补
                            replenishmentAmountTv.setText(PriceUtils.priceThousandAddComma("" + obj.getData().getBackOrder().getBalanceAmount(), true));
                            //应退
                            refundAmountTv.setText(PriceUtils.priceThousandAddComma(obj.getData().getBackOrder().getBackAmount(), true));
                        }

                        // Same bottom-bar rule as for refunds: hidden while an unconfirmed balance
                        // is shown.
                        if (obj.getData().getBalancePayment().getIsShow() == 1 && obj.getData().getBalancePayment().getStatus
                                () != 3) {
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            if (obj.getData().getBackOrder().getStatus() == 2 || obj.getData().getBackOrder().getStatus() == 3) {
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Outside status 1, the server flag decides whether the button appears,
                    // relabelled 确认. In status 1 the button keeps whatever the status branch set.
                    if (obj.getData().getBackOrder().getStatus() != 1) {
                        if (obj.getData().getConfirmBtnIsShow() == 0) {
                            submitTv.setVisibility(View.GONE);
                        } else {
                            submitTv.setVisibility(View.VISIBLE);
                            submitTv.setText("确认");
                        }
                    }
                    // Opens a Sobot chat session as the logged-in customer. androidAppKey and
                    // groupId are read when tapped, so a tap before getZhichiInfo has answered
                    // finds them null.
                    contactLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Information info = new Information();
                            info.setAppkey(androidAppKey);// 智齿提供的AppKey
                            info.setUid(SP_AppStatus.getCustomerId());//用户在贵司的的唯一标识(必填：开发者必须保证此 ID 的唯一性，建议是用户数据库 ID)
                            info.setUname(SP_AppStatus.getNickName());
                            info.setFace(SP_AppStatus.getCustomerImg());
                            info.setTel(SP_AppStatus.getPhone());
                            info.setShowSatisfaction(true);
                            info.setSkillSetId(groupId); //指定技能组分配客户

                            // The chat starts only when both the skill-set id and the app key are
                            // non-empty. Otherwise the tap does nothing.
                            if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                                SobotApi.startSobotChat(mContext, info);
                            }
                        }
                    });

                    couponLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, ExchangeActivity.class));
                        }
                    });
                    // The number shown and dialled comes from the detail response's
                    // customer-service info.
                    phoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialogUtils.showPhoneCallAlertDialog(mContext, obj.getData().getCustomerServiceInfo().getBsetPhone(), "呼叫", "取消", new AlertDialogUtils.EventCallBack() {
                                @Override
                                public void ok() {

                                    // ACTION_DIAL only opens the dialer with the number filled in.
                                    // The user still has to place the call.
                                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + obj.getData().getCustomerServiceInfo().getBsetPhone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    });
                    // One button serves two actions, chosen by the back-order status captured in
                    // this load: status 1 submits express info, and any other status confirms the
                    // balance.
                    submitTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (obj.getData().getBackOrder().getStatus() == 1) {
                                // Inside this callback, obj is the express response, which shadows
                                // the detail response. The company and number are read from the
                                // edit boxes at tap time.
                                presenter.addExpressInfo(expressCompanyEt.getText().toString(), expressNoEt.getText().toString(), backOrderId, new MyCallBack<BaseBean<ExpressBean>>() {
                                    @Override
                                    public void callback(BaseBean<ExpressBean> obj) {
                                        if (obj.getCode().equals("0")) {
                                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "提交成功", submitTv, 1000);
                                        }
                                        // The page is reloaded whether or not the code was "0";
                                        // only success shows the tip.
                                        onInitData();
                                    }

                                    @Override
                                    public void failed(BaseBean<ExpressBean> obj) {

                                    }
                                });

                            } else {
                                // Confirms the balance for this back order. The response decides
                                // between paying and just refreshing.
                                presenter.confirmBalance(backOrderId, new MyCallBack<BaseBean<ConfirmBalanceBean>>() {
                                    @Override
                                    public void callback(BaseBean<ConfirmBalanceBean> obj) {
                                        if (obj.getCode().equals("0")) {
                                            // needPay 1 opens PayBalanceActivity with the main
                                            // order sn and the stored balanceMoney, using request
                                            // code 200. onActivityResult reloads when that screen
                                            // returns.
                                            if (obj.getData().getNeedPay() == 1) {
                                                startActivityForResult(new Intent(mContext, PayBalanceActivity.class).
                                                        putExtra("sn", obj.getData().getMainSn()).putExtra("balanceMoney", balanceMoney), 200);
                                            } else {
                                                // No payment needed, so the page reloads to show the
                                                // new state.
                                                onInitData();
                                            }
                                        } else {
                                            // A non-zero code shows the server message as a
                                            // failure tip and leaves the page as it is.
                                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), submitTv, 1000);
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean<ConfirmBalanceBean> obj) {

                                    }
                                });
                            }

                        }
                    });

                    // Fetched after everything else, using the storeId saved above. It fills the
                    // chat fields that the contact handler reads when tapped.
                    presenter.getZhichiInfo(storeId, new MyCallBack<ZhichiBean>() {
                        @Override
                        public void callback(ZhichiBean obj) {
                            androidAppKey = obj.getAndroidAppKey();
                            groupId = obj.getGroupId();
                            bsetPhone = obj.getBsetPhone();
                        }

                        @Override
                        public void failed(ZhichiBean obj) {

                        }
                    });
                }


            }

            // A failed detail request leaves the page as it was, with no message and no retry.
            @Override
            public void failed(BaseBean<RefundReturnDetailBean> obj) {

            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the payment screen. The page reloads for any result code, including a
        // cancelled payment, so it always reflects the server state.
        if (requestCode == 200) {
            onInitData();
        }

    }

    /**
     * 动态添加商品
     */
    private View initGoodsItem(RefundReturnDetailBean.SkusBean bean, int type) {
        // Builds one sku row: name, brand, price, quantity, specs, image and a collapsible reason,
        // and a tap on the goods area opens the product detail.
        LinearLayout layout;
        // 将布局文件填充成View对象
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_refund_good_detail, null);
        // All lookups are scoped to the freshly inflated row, so same-named ids in the activity
        // layout, such as reason_tv, arrow_img and remark_layout, are not affected.
        TextView brandNameTV = layout.findViewById(R.id.cart_brandName_id);
        brandNameTV.setText(bean.getBrandName());
        LinearLayout goodLayout = layout.findViewById(R.id.good_layout);
        // Opens the product page, passing this sku's goods id as current_goods_id.
        goodLayout.setOnClickListener(view -> startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", bean.getGoodsId())));
        TextView productNameTV = layout.findViewById(R.id.tv_product_name_id);
        productNameTV.setText(bean.getSkuName());
        TextView priceTV = layout.findViewById(R.id.tv_price_gov);
        // Price is formatted by PriceUtils and prefixed with "¥ ". The quantity below is prefixed
        // with "x ".
        priceTV.setText("¥ " + PriceUtils.priceThousandAddComma(bean.getPrice(), true));
        TextView productCountTV = layout.findViewById(R.id.product_count);
        productCountTV.setText("x " + bean.getNum());
        TextView productSkuTV = layout.findViewById(R.id.cart_sku_id);
        productSkuTV.setText(bean.getSpecs());
        ImageView goods_iv = layout.findViewById(R.id.good_img);
        ImageUtils.loadImageNormal(this, bean.getGoodsImg(), goods_iv);

        TextView expressTv = layout.findViewById(R.id.express_tv);
        expressTv.setText(bean.getBackReason());
        TextView reasonTv = layout.findViewById(R.id.reason_tv);
        reasonTv.setText(bean.getBackRemark());
        ImageView arrowImg = layout.findViewById(R.id.arrow_img);
        LinearLayout remarkLayout = layout.findViewById(R.id.remark_layout);
        // layout1 is the per-item reason block and is hidden for refunds. reasonkLayout is the row
        // that toggles the remark.
        LinearLayout layout1 = layout.findViewById(R.id.reason_layout);
        LinearLayout reasonkLayout = layout.findViewById(R.id.refund_reason_layout);

        arrowImg.setBackgroundResource(R.mipmap.icon_arrow_down);

        TextView reasonTitle = layout.findViewById(R.id.reason_title_tv);
        // Type 0 gives 退款原因:, type 1 gives 退货原因:, and any other value gives 换货原因:.
        if (type == 0) {
            reasonTitle.setText("退款原因:");
        } else if (type == 1) {
            reasonTitle.setText("退货原因:");
        } else {
            reasonTitle.setText("换货原因:");
        }

        // The expanded state lives on the sku bean's show flag, so each row toggles independently
        // of the others.
        reasonkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isShow()) {
                    bean.setShow(true);
                    remarkLayout.setVisibility(View.VISIBLE);
                    arrowImg.setBackgroundResource(R.mipmap.icon_arrow_up);
                } else {
                    bean.setShow(false);
                    remarkLayout.setVisibility(View.GONE);
                    arrowImg.setBackgroundResource(R.mipmap.icon_arrow_down);
                }
            }
        });


        // Refund rows hide their reason block, because a refund shows its reason once at order
        // level through refundReasonLayout.
        if (type == 0) {
            layout1.setVisibility(View.GONE);
        }


        return layout;
    }


    /**
     * The base class does its setup first, then ButterKnife binds the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up each @BindView id in this activity's views, so the call only finds
        // them once the content view has been set.
        ButterKnife.bind(this);
    }
}
