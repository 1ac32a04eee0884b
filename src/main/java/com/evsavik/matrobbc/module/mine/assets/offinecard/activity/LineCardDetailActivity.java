/*
 * Shows one bound offline store card and opens its sub-screens. Its data arrives in the "cardBean"
 * extra that LineCardActivity builds from a tapped row. onInitView copies the customer card id and
 * store id out of it once. The coupon, record, integral and member detail buttons pass the
 * customer card id on, and the parking button passes the store id. The change-card button asks the
 * presenter for the store's cards, keeps the returned store rules, and opens LineCardListActivity
 * when the list is not empty; a JumpEvent with message "openQR" opens the same QR dialog as
 * tapping the QR image.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CardDetailBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.presenter.LineCardDetailPresenter;
import com.evsavik.matrobbc.module.mine.assets.offinecard.view.CustomDialog;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.activity.BindCarNumActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LineCardDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.card_drtail_layout)
    ConstraintLayout cardDrtailLayout;
    @BindView(R.id.storeName_tv)
    TextView storeNameTv;
    @BindView(R.id.card_category)
    TextView cardCategory;
    @BindView(R.id.card_no)
    TextView cardNo;
    @BindView(R.id.vip_boder)
    ImageView vipBoder;
    @BindView(R.id.qr_img)
    ImageView qrImg;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    @BindView(R.id.my_coupon_layout)
    LinearLayout myCouponLayout;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    @BindView(R.id.parking_layout)
    LinearLayout parkingLayout;
    @BindView(R.id.integral_layout)
    LinearLayout integralLayout;
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;
    @BindView(R.id.card_layout)
    ConstraintLayout cardLayout;
    /**
     * Card passed in by the caller; the QR dialog and the parking check read it directly rather
     * than the copied ids.
     */
    private CardDetailBean bean;
    private CustomDialog dialog;
    /**
     * Copied from the card bean in onInitView and used by the navigation buttons.
     */
    private String customerCardId,storeId;
    private LineCardDetailPresenter presenter;
    private int isBind = 0;
    /**
     * Null until the change-card lookup succeeds, since only that callback assigns it; the member
     * detail button sends whatever value it holds at the time.
     */
    private String storeRules;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_linecard;
    }

    @Override
    protected void onInitView() {
        presenter=new LineCardDetailPresenter(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card list explicitly instead of only returning to the previous screen,
                // then closes this one.
                startActivity(new Intent(LineCardDetailActivity.this,LineCardActivity.class));
                finish();
            }
        });
        rightTitle.setText("换卡");
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the store id read from the intent. When no cards come back nothing opens,
                // though the store rules are still kept for the member detail button.
                presenter.showCard(storeId, new MyCallBack<BaseBean<ShowCardBean>>() {
                    @Override
                    public void callback(BaseBean<ShowCardBean> obj) {
                        storeRules=obj.getData().getStoreRules();
                        if(obj.getData().getCards().size()>0) {
                            startActivity(new Intent(LineCardDetailActivity.this, LineCardListActivity.class).putExtra("cardsBean", new CardListBean(obj.getData().getCards())).putExtra("storeId",storeId).putExtra("storeRules",obj.getData().getStoreRules()));
                        }
                    }

                    @Override
                    public void failed(BaseBean<ShowCardBean> obj) {
                    }
                });
            }
        });
        if(getIntent()!=null) {
            // Written by LineCardActivity only for bound cards; the card number is shown with a
            // label prefixed here.
            bean = (CardDetailBean) getIntent().getSerializableExtra("cardBean");
            customerCardId=bean.getBean().getCustomerCardId();
            storeId=bean.getBean().getStoreId();
            storeNameTv.setText(bean.getBean().getStoreName());
            cardCategory.setText(bean.getBean().getCardTypeName());
            cardNo.setText("卡号："+bean.getBean().getCardCode());
            title.setText(bean.getBean().getStoreName());
        }
        qrImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new CustomDialog(mContext, bean.getBean().getCustomerCardId(), "");
                dialog.setOnTvClickListener( () -> dialog.dismiss());
                dialog.show();
            }
        });
        myCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LineCardDetailActivity.this,CouponAtivity.class).putExtra("customerCardId",customerCardId));
            }
        });
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LineCardDetailActivity.this,RecordActivity.class).putExtra("customerCardId",customerCardId));
            }
        });
        parkingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only parking payment status 1 opens the car-number binding screen with the store
                // id; any other value shows an info tip anchored to the parking row for 1000 ms.
                if(bean.getBean().getErpParkingPayStatus()==1) {
                    startActivity(new Intent(LineCardDetailActivity.this, BindCarNumActivity.class).putExtra("storeId",storeId));
                }else{
                    QmuiUtils.Tips.showTips(LineCardDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "该商场不支持停车缴费功能", parkingLayout, 1000L);
                }
            }
        });
        integralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LineCardDetailActivity.this,IntegralActivity.class).putExtra("customerCardId",customerCardId));
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LineCardDetailActivity.this,MemberDetailActivity.class).putExtra("customerCardId",customerCardId).putExtra("storeRules",storeRules));

            }
        });
    }

    /**
     * Nothing is loaded here; everything on screen comes from the intent extra read in onInitView.
     */
    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * eventbus 事件在此订阅
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        // A JumpEvent delivered on the main thread with message "openQR" builds a fresh QR dialog
        // for this card's customer card id, replacing the dialog field.
        if (event.getMessage().equals("openQR")) {
            dialog = new CustomDialog(mContext, bean.getBean().getCustomerCardId(), "");
                dialog.setOnTvClickListener( () -> dialog.dismiss());
                dialog.show();
        }
    }
}
