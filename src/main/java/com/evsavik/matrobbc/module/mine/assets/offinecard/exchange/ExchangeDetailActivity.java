/*
 * Shows one gift from GiftBean.DataBean and lets the user exchange points for it. The intent
 * supplies the gift, the card id and the user's points; onInitData fills the views and sets type,
 * which the exchange button's listener later reads. A click first checks the points. It then opens
 * a confirm dialog, and its OK calls ExchangeDetailPresenter.exchange. The server's code picks one
 * of three static dialogs: a text success dialog linking to the coupon list, a QR-code dialog, or
 * a failure message.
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

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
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
    private ExchangeDetailPresenter presenter;
    /**
     * Card id from the intent, sent with the exchange request and passed on to CouponAtivity from
     * the success dialog.
     */
    private String customerCardId;
    private GiftBean.DataBean bean;
    /**
     * Points the user holds, compared against the gift's required points before any request is
     * made.
     */
    private int mineScore;
    /**
     * Set in onInitData: 0 when the gift's giftType is 0 (an image gift), otherwise 1; it picks
     * both the confirm dialog image and which success dialog appears.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_exchange;
    }

    /**
     * Styles the title bar, reads the intent extras and wires the exchange button; views are only
     * filled later in onInitData.
     */
    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("商品详情");
        tl.backShow(true);
        presenter = new ExchangeDetailPresenter(this);
        // A missing mineScore extra defaults to 0, so such a user can only exchange gifts whose
        // needIntegral is 0 or less.
        if (getIntent() != null) {
            customerCardId = getIntent().getStringExtra("customerCardId");
            bean = (GiftBean.DataBean) getIntent().getSerializableExtra("bean");
            mineScore = getIntent().getIntExtra("mineScore", 0);
        }
        exchangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inclusive check: with mineScore 500, a gift needing 500 passes and one needing
                // 501 falls to the tip below.
                if (mineScore >= bean.getNeedIntegral()) {
                    showConfirmDialog(mContext, type, bean.getPictureUrl(), bean.getGiftName(), bean.getNeedIntegral() + "", new AlertDialogUtils.EventCallBack() {
                        @Override
                        public void ok() {
                            // Runs only after the user taps OK in the confirm dialog; the gift id
                            // is sent as a string built from bean.getId().
                            presenter.exchange(customerCardId, "" + bean.getId(), new MyCallBack<BaseBean<ExchangeResultBean>>() {
                                @Override
                                public void callback(BaseBean<ExchangeResultBean> obj) {
                                    // Only the code string "0" counts as success; any other code
                                    // shows the server's message in the failure dialog.
                                    if (obj.getCode().equals("0")) {
                                        // Type 1 gifts get the text dialog with a link to the
                                        // coupon list, while type 0 gifts show the QR code
                                        // returned in the response data.
                                        if (type == 1) {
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
                    // Shows an info tip reading "insufficient points", anchored to the score view,
                    // for 1500 ms.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "积分不足！", scoreTv, 1500L);
                }


            }
        });
    }

    /**
     * Decides type and fills the header views from the intent's bean; the click listener depends
     * on type having been set here.
     */
    @Override
    protected void onInitData() {
        if (bean.getGiftType() == 0) {
            goodImg.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(mContext, bean.getPictureUrl(), goodImg);
            type = 0;
        } else {
            goodImg.setVisibility(View.GONE);
            type = 1;
        }
        goodName.setText(bean.getGiftName());
        scoreTv.setText(bean.getNeedIntegral() + "分");
        stockTv.setText(bean.getStockNum() + "");
        // Each semicolon-separated piece becomes one row: "a;b;c" gives three rows, and trailing
        // empty pieces are dropped by split. An empty description still yields one row with empty
        // text.
        String[] des = bean.getDescription().split(";");

        for (int i = 0; i < des.length; i++) {
            descriptionLayout.addView(setItem(des[i]));
        }

    }


    /**
     * Inflates a fresh description row per call, holding only the given text; the caller attaches
     * it to descriptionLayout.
     */
    private ConstraintLayout setItem(String content) {
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_exchange_dec, null);
        TextView contentTxt = constraintLayout.findViewById(R.id.content_tv);
        contentTxt.setText(content);
        return constraintLayout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Builds a confirm dialog from a custom layout showing the gift image, name and "score + 分".
     * Static, so it depends only on its arguments; the OK text and the close icon both dismiss
     * before calling the matching callback method.
     */
    private static void showConfirmDialog(Context context, int type, String img, String goodName, String score, AlertDialogUtils.EventCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange_confire, null);
        final Dialog dialog = builder.create();
        ImageView goodImg = view.findViewById(R.id.good_img);
        // Type 0 loads the gift picture from its URL; any other type uses a fixed coupon
        // background image instead.
        if (type == 0) {
            ImageUtils.loadImage(context, img, goodImg);
        } else {
            goodImg.setImageResource(R.mipmap.icon_quan_bg);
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
        // The custom view is placed on the dialog's window after show(), replacing the default
        // alert content, and the transparent background lets the layout's own shape show.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        //设置点击区域之外 不隐藏
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the exchange result as text. Only the close icon is wired, and it dismisses the dialog
     * and calls callBack.cancel(); msg is used only on failure.
     */
    private static void showResultDialog(Context context, boolean isSuccess, String msg, String customerCardId, AlertDialogUtils.EventCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange_result, null);
        final Dialog dialog = builder.create();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.result_info_layout);
        TextView resultInfoTv = (TextView) view.findViewById(R.id.result_info);
        TextView resultquanTv = (TextView) view.findViewById(R.id.mine_quan_tv);
        TextView resultTv = (TextView) view.findViewById(R.id.tv_commentlist_result);
        ImageView img = (ImageView) view.findViewById(R.id.result_img);
        // Success shows the success icon, "click to view" and an underlined link; failure hides
        // the link and shows msg in its place.
        if (isSuccess) {
            img.setImageResource(R.mipmap.icon_success);
            resultInfoTv.setText("点击查看");
            resultTv.setText("兑换成功");
            resultquanTv.setVisibility(View.VISIBLE);
            resultquanTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            resultquanTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CouponAtivity with index 1 and the card id; the dialog stays open
                    // behind it.
                    context.startActivity(new Intent(context, CouponAtivity.class).putExtra("index", 1).putExtra("customerCardId", customerCardId));
                }
            });
        } else {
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
        //设置点击区域之外 不隐藏
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a successful exchange's QR code image and its code text; the close icon dismisses and
     * calls callBack.cancel().
     */
    private static void showResultImgDialog(Context context, boolean isSuccess, String qrcode, AlertDialogUtils.EventCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange_result_img, null);
        final Dialog dialog = builder.create();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.result_info_layout);
        TextView view1 = (TextView) view.findViewById(R.id.result_info);
        TextView view2 = (TextView) view.findViewById(R.id.mine_quan_tv);
        ImageView qrImg = (ImageView) view.findViewById(R.id.qr_img);
        TextView codeTv = (TextView) view.findViewById(R.id.code_tv);
        ImageView img = (ImageView) view.findViewById(R.id.result_img);
        if (isSuccess) {
            img.setImageResource(R.mipmap.icon_success);
            // The code is added as a query parameter to a fixed image address, and the image
            // loader fetches the rendered QR picture.
            String QrUrl = "https://app.shop.example/qrcode/400?code=" + qrcode;
            ImageUtils.loadImage(context, QrUrl, qrImg);
            // Inserts two tabs after each full run of four characters for readability:
            // "ABCDEFGHIJ" becomes "ABCD\t\tEFGH\t\tIJ", and a length that is a multiple of four
            // also ends with tabs.
            String regex = "(.{4})";
            codeTv.setText(qrcode.replaceAll(regex, "$1\t\t"));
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
        //设置点击区域之外 不隐藏
        dialog.setCanceledOnTouchOutside(false);
    }
}
