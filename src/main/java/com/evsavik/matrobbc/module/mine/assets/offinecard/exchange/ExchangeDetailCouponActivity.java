/*
 * Shows the detail page of one points-exchange gift and runs its exchange. The gift bean, customer
 * card id and the user's points arrive as Intent extras in onInitView. onInitData fills the views
 * from the bean and sets type from the gift type. The click handler on exchangeTv later reads type
 * to pick the dialog icon and the result dialog. A tap compares the user's points with the points
 * the gift needs, asks for confirmation in a dialog, then calls the presenter's exchange with the
 * card id and gift id. The reply's code chooses a success dialog, a QR-code dialog or a failure
 * dialog with the server message.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.exchange;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.AlertDialogUtils;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.CouponAtivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.GiftBean;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class ExchangeDetailCouponActivity extends BaseActivity {

    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.store_name_id)
    TextView storeNameId;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.good_info)
    TextView goodInfo;
    /**
     * Gift kind set in onInitData: 0 for a picture gift, 1 for a store coupon, 2 for any other
     * gift type. It stays 0 until onInitData has run.
     */
    private int type;
    private String customerCardId;
    /**
     * Gift read from the "bean" extra. onInitData and the click handler dereference it with no
     * null check, so the extra must be present.
     */
    private GiftBean.DataBean bean;
    private ExchangeDetailCouponPresenter presenter;
    /**
     * User's points from the "mineScore" extra, or 0 when absent. At 0, only gifts needing 0
     * points or fewer pass the check in the click handler.
     */
    private int mineScore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_coupon_exchange;
    }

    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("商品详情");
        tl.backShow(true);
        // The presenter keeps this activity and sends its request through the activity's Http
        // method.
        presenter = new ExchangeDetailCouponPresenter(this);

        if (getIntent() != null) {
            customerCardId = getIntent().getStringExtra("customerCardId");
            bean = (GiftBean.DataBean) getIntent().getSerializableExtra("bean");
            mineScore = getIntent().getIntExtra("mineScore", 0);

        }
        exchangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 500 points, a 300-point gift opens the confirmation dialog. A
                // 600-point gift only shows a 1500 ms tip anchored at scoreTv.
                if (mineScore >= bean.getNeedIntegral()) {
                    showConfirmDialog(mContext, type, bean.getPictureUrl(), bean.getGiftName(), bean.getNeedIntegral() + "", new AlertDialogUtils.EventCallBack() {
                        @Override
                        public void ok() {
                            // The gift id is sent in its string form. The presenter parses the raw
                            // reply into BaseBean<ExchangeResultBean> before this callback runs.
                            presenter.exchange(customerCardId, bean.getId() + "", new MyCallBack<BaseBean<ExchangeResultBean>>() {
                                @Override
                                public void callback(BaseBean<ExchangeResultBean> obj) {
                                    // Code "0" counts as success. Any other code goes to the
                                    // failure dialog, which shows the server's message.
                                    if (obj.getCode().equals("0")) {
                                        // Coupons (type 1 or 2) get a result dialog that links to
                                        // the coupon list. Picture gifts (type 0) instead get a QR
                                        // image built from the returned code, so a successful
                                        // reply must carry data here.
                                        if (type == 1 || type == 2) {
                                            showResultDialog(mContext, true, "", customerCardId, new AlertDialogUtils.EventCallBack() {
                                                @Override
                                                public void ok() {

                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            });
                                        } else {
                                            showResultImgDialog(mContext, true, obj.getData().getQrCode(), new AlertDialogUtils.EventCallBack() {
                                                @Override
                                                public void ok() {

                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            });
                                        }

                                    } else {
                                        showResultDialog(mContext, false, obj.getMessage(), customerCardId, new AlertDialogUtils.EventCallBack() {
                                            @Override
                                            public void ok() {

                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                    }


                                }

                                @Override
                                public void failed(BaseBean<ExchangeResultBean> obj) {

                                }
                            });

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "积分不足！", scoreTv, 1500);
                }

            }
        });

    }

    @Override
    protected void onInitData() {
        // Any giftType other than 0 or 1, for example 3, falls through to the brand-coupon icon
        // and type 2.
        if (bean.getGiftType() == 0) {
            goodImg.setVisibility(View.VISIBLE);
            ImageUtils.loadImageNormal(mContext, bean.getPictureUrl(), goodImg);
            type = 0;
        } else if (bean.getGiftType() == 1) {//门店券
            goodImg.setVisibility(View.VISIBLE);
            goodImg.setImageResource(R.mipmap.icon_store_quan);
            type = 1;
        } else {
            goodImg.setVisibility(View.VISIBLE);
            goodImg.setImageResource(R.mipmap.icon_brand_quan);
            type = 2;
        }
        goodName.setText(bean.getGiftName());
        scoreTv.setText(bean.getNeedIntegral() + "分");
        stockTv.setText(bean.getStockNum() + "");
        goodInfo.setText(bean.getCouponName());
        // Each ";"-separated part becomes one row. Example: "a;b;c" gives three rows, "a;b;" gives
        // two because String.split drops trailing empty parts, and an empty description gives one
        // empty row.
        String des[] = bean.getDescription().split(";");
        for (int i = 0; i < des.length; i++) {
            descriptionLayout.addView(setItem(des[i]));
        }

    }

    /**
     * Inflates one description row with no parent and returns it unattached. The caller adds it to
     * descriptionLayout.
     */
    private ConstraintLayout setItem(String content) {
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_exchange_dec, null);
        TextView contentTxt = (TextView) constraintLayout.findViewById(R.id.content_tv);
        contentTxt.setText(content);
        return constraintLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated
        // ExchangeDetailCouponActivity_ViewBinding, which searches the window's decor view.
        ButterKnife.bind(this);
    }

    //type:1代表门店券，2代表品牌券
    private static void showConfirmDialog(final Context context, int type, String img, String goodName, String score, final AlertDialogUtils.EventCallBack callBack) {
        // Builds a confirmation dialog for one gift and reports the user's choice through
        // callBack. It is static, so it uses only the context and values passed in.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange_confire, null);
        // The dialog is created before the builder gets its view. The content therefore reaches
        // the screen only through the window call after show().
        final Dialog dialog = builder.create();
        ImageView goodImg = (ImageView) view.findViewById(R.id.good_img);
        // Uses the same mapping as onInitData: 0 loads the gift picture from img, 1 shows the
        // store-coupon icon, and any other value shows the brand-coupon icon.
        if (type == 0) {
            ImageUtils.loadImageNormal(context, img, goodImg);
        } else if (type == 1) {
            goodImg.setImageResource(R.mipmap.icon_store_quan);
        } else {
            goodImg.setImageResource(R.mipmap.icon_brand_quan);
        }
        TextView nameTv = (TextView) view.findViewById(R.id.good_name);
        nameTv.setText(goodName);
        TextView scoreTv = (TextView) view.findViewById(R.id.score_tv);
        scoreTv.setText(score + "分");
        TextView ok = (TextView) view.findViewById(R.id.ok);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is gone before the
                // exchange request and its result dialog start.
                dialog.dismiss();
                callBack.ok();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        dialog.show();
        // The window content is set after show(), so this view replaces the layout the dialog
        // installs when it is first shown.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        // Touches outside the dialog do not close it. The ok and cancel views each dismiss it.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the outcome of a coupon exchange. Only the cancel view is wired, so callBack.cancel()
     * is the only callback this dialog can fire.
     */
    private static void showResultDialog(final Context context, boolean isSuccess, String msg, final String customerCardId, final AlertDialogUtils.EventCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange_result, null);
        final Dialog dialog = builder.create();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.result_info_layout);
        TextView resultInfoTv = (TextView) view.findViewById(R.id.result_info);
        TextView resultquanTv = (TextView) view.findViewById(R.id.mine_quan_tv);
        TextView resultTv = (TextView) view.findViewById(R.id.tv_commentlist_result);
        ImageView img = (ImageView) view.findViewById(R.id.result_img);
        // On success msg is ignored. An underlined link opens CouponAtivity with index 1 and the
        // same card id.
        if (isSuccess) {
            img.setImageResource(R.mipmap.icon_success);
            resultInfoTv.setText("点击查看");
            resultTv.setText("兑换成功");
            resultquanTv.setVisibility(View.VISIBLE);
            resultquanTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            resultquanTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, CouponAtivity.class).putExtra("index", 1).putExtra("customerCardId", customerCardId));
                }
            });
        } else {
            // On failure the link is hidden and the server message takes the info text.
            img.setImageResource(R.mipmap.icon_fail);
            resultTv.setText("兑换失败");
            resultquanTv.setVisibility(View.GONE);
            resultInfoTv.setText(msg);
        }

        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the outcome of a picture-gift exchange together with its QR image. As in
     * showResultDialog, only cancel is wired.
     */
    private static void showResultImgDialog(final Context context, boolean isSuccess, String qrcode, final AlertDialogUtils.EventCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange_result_img, null);
        final Dialog dialog = builder.create();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.result_info_layout);
        TextView resultInfoTv = (TextView) view.findViewById(R.id.result_info);
        TextView resultquanTv = (TextView) view.findViewById(R.id.mine_quan_tv);
        ImageView qrImg = (ImageView) view.findViewById(R.id.qr_img);
        ImageView img = (ImageView) view.findViewById(R.id.result_img);
        if (isSuccess) {
            img.setImageResource(R.mipmap.icon_success);
            // The QR picture is loaded from a fixed web endpoint with the returned code appended
            // as its code query value. The failure branch leaves qrImg empty.
            String QrUrl = "https://app.retail.example/qrcode/400?code=" + qrcode;
            ImageUtils.loadImageNormal(context, QrUrl, qrImg);
        } else {
            img.setImageResource(R.mipmap.icon_fail);

        }

        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        dialog.setCanceledOnTouchOutside(false);
    }

}
