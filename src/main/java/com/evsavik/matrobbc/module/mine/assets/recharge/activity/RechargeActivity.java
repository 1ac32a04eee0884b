/*
 * Shows a store's recharge promotion and runs a three-step flow: load the page data, preview a
 * settlement for the typed amount, then create the order and open the payment screen. The page
 * request runs on every onResume and on each LoadSir reload. It fills the store header, the
 * promotion rule rows and the running totals. The pre-submit button checks the amount and asks for
 * a preview. Only a successful preview enables submit, and any edit to the amount disables it
 * again, so submit always sends the amount that was previewed.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeCreateBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeSettlementBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.presenter.RechargePresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * desc 预存增值页面
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tl_recharge_title)
    TitleLayout tlRechargeTitle;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_recharge_storeIcon)
    ImageView ivRechargeStoreIcon;
    @BindView(R.id.tv_recharge_storename)
    TextView tvRechargeStorename;
    @BindView(R.id.tv_recharge_username)
    TextView tvRechargeUsername;
    @BindView(R.id.tv_recharge_tip)
    TextView tvRechargeTip;
    @BindView(R.id.ll_recharge_activity_list)
    LinearLayout llRechargeActivityList;
    @BindView(R.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R.id.tv_recharge_principal)
    TextView tvRechargePrincipal;
    @BindView(R.id.tv_recharge_gift)
    TextView tvRechargeGift;
    @BindView(R.id.tv_recharge_total)
    TextView tvRechargeTotal;
    @BindView(R.id.tv_recharge_today_principal)
    TextView tvRechargeTodayPrincipal;
    @BindView(R.id.tv_recharge_today_gift)
    TextView tvRechargeTodayGift;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.tv_recharge_preSubmit)
    TextView tvRechargePreSubmit;
    @BindView(R.id.layout_recharge_empty)
    ConstraintLayout layoutRechargeEmpty;
    @BindView(R.id.iv_recharge_emptyIcon)
    ImageView ivRechargeEmptyIcon;
    @BindView(R.id.ll_recharge_content)
    LinearLayout llRechargeContent;

    /**
     * Store whose page is loaded. It is replaced by the "storeId" intent extra in onInitView and
     * again in each onResume, and is passed on to the record and payment screens.
     */
    String mStoreId = "";

    RechargePresenter mPresenter;
    /**
     * Promotion id from the last page load. The value "0" means there is no running promotion: the
     * form is hidden, input is locked and previews are refused. Any other value is sent with both
     * the settlement and create requests.
     */
    String mPromotionId = "";
    String mDescription = "";
    /**
     * Amount text captured by goRecharge at preview time. submit sends this value rather than the
     * current field text; since editing disables submit, the two match whenever submit can be
     * tapped.
     */
    String mRechargeMoney = "";
    /**
     * Minimum amount from the page data, shown in the tip text and compared against the input in
     * goRecharge.
     */
    String mChargingMoney = "";
    /**
     * Historic principal from the page data. When it is above zero, goRecharge skips the minimum
     * check.
     */
    String mHisOriginalAmount = "";
    String mStoreLogo = "";
    String mStoreName = "";
    /**
     * True while a createPreCharge request is outstanding. It is cleared in both callbacks and in
     * onResume.
     */
    private boolean mSubmitting = false;

    /**
     * Wraps the scroll view so LoadSir can swap in status layouts. Each page-load callback calls
     * showSuccess before it reads the result.
     */
    protected LoadService mBaseLoadService;
    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onInitView() {
        // Registration hands taps on LoadSir's status views to onNetReload, which repeats the page
        // request.
        mBaseLoadService = LoadSir.getDefault().register(nestedScrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });

        tlRechargeTitle.setTitle("预存增值");
        tlRechargeTitle.backShow(true);
        tlRechargeTitle.setRightTextContent("充值记录");
        tlRechargeTitle.showRightText(true);
        // The right title text opens the recharge record list for the store id held at the time of
        // the click.
        tlRechargeTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RechargeRecordActivity.class).putExtra("storeId", mStoreId));
            }
        });

        // Created here and replaced with a new instance in every onResume.
        mPresenter = new RechargePresenter(RechargeActivity.this);

        mStoreId = getIntent().getStringExtra("storeId");

        // Submit starts grey and disabled; only a successful settlement in goRecharge enables it
        // and turns it gold.
        submitTv.setEnabled(false);
        submitTv.setBackgroundColor(Color.parseColor("#D8D8D8"));

        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change to the amount, even one made after a successful preview, greys out
                // submit again, so a new amount must be previewed before it can be submitted.
                submitTv.setEnabled(false);
                submitTv.setBackgroundColor(Color.parseColor("#D8D8D8"));
            }
        });

    }

    /**
     * Target of the LoadSir reload listener. It sends the same page request and handles the result
     * the same way as onResume.
     */
    private void onNetReload(View v) {
        mPresenter.findPreChargeOperationPage(mStoreId, new MyCallBack<BaseBean<RechargeBean>>() {
            @Override
            public void callback(BaseBean<RechargeBean> obj) {
                // Success is shown before the code is checked, so an error code still clears the
                // loading state and only raises a failure tip.
                mBaseLoadService.showSuccess();
                if(obj.getCode().equals("0")){
                    if(obj.getData() != null){
                        //获取活动ID
                        mPromotionId = obj.getData().getPromotionId();

                        //活动规则：
                        llRechargeActivityList.removeAllViews();
                        // A promotion id of "0" hides the form, shows the empty layout and locks
                        // the amount field and submit. Any other id shows the form with one row
                        // per promotion rule. The rows were cleared just above, so a reload does
                        // not duplicate them.
                        if(!mPromotionId.equals("0")){
                            etRechargeMoney.setEnabled(true);
                            llRechargeContent.setVisibility(View.VISIBLE);
                            layoutRechargeEmpty.setVisibility(View.GONE);

                            if(obj.getData().getPromotionRuleList().size() > 0 ){
                                for(int i=0; i<obj.getData().getPromotionRuleList().size();i++){
                                    llRechargeActivityList.addView(addActivitiesItem(obj.getData().getPromotionRuleList().get(i)));
                                }
                            }

                        }else{
                            submitTv.setEnabled(false);
                            etRechargeMoney.setEnabled(false);

                            llRechargeContent.setVisibility(View.GONE);
                            layoutRechargeEmpty.setVisibility(View.VISIBLE);
                        }

                        mStoreLogo = obj.getData().getLogo();
                        mHisOriginalAmount = obj.getData().getHisOriginalAmount();

                        tvRechargeStorename.setText(obj.getData().getStoreName());
                        mStoreName = obj.getData().getStoreName();
                        tvRechargeUsername.setText(obj.getData().getNickName());
                        //门店图标
                        ImageUtils.loadImageRound(mContext, obj.getData().getLogo(), ivRechargeStoreIcon);

                        //活动description
                        mDescription = obj.getData().getDesc();

                        // The minimum is kept as text; goRecharge parses it only when a preview is
                        // requested.
                        mChargingMoney = obj.getData().getChargingAmount();
                        //提示：充值不得小于
                        tvRechargeTip.setText(String.format(getResources().getString(R.string.tv_recharge_tip), mChargingMoney));

                        //统计
                        tvRechargePrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getOriginalAmount(), false));
                        // These page totals stay until a successful preview, when updateForm
                        // overwrites all five with the settlement figures.
                        tvRechargeGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getIncreaseAmount(), false));
                        tvRechargeTotal.setText(PriceUtils.priceThousandAddComma(obj.getData().getTotalAmount(), false));

                        tvRechargeTodayPrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getHisOriginalAmount(), false));
                        tvRechargeTodayGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getHisIncreaseAmount(), false));

                    }else{
                        // A success code with no data shows the empty layout like the no-promotion
                        // case, but leaves the input, submit state and stored fields as they were.
                        llRechargeContent.setVisibility(View.GONE);
                        layoutRechargeEmpty.setVisibility(View.VISIBLE);

                    }

                }else{
                    // Failure tips are anchored to submitTv and shown for 1000 ms, like every
                    // other tip here.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), submitTv, 1000);
                }
            }

            @Override
            public void failed(BaseBean<RechargeBean> obj) {

            }
        });
    }

    @Override
    protected void onInitData() {

    }

    /**
     * One handler for the three ButterKnife-bound views: pre-submit requests a preview, submit
     * creates the order, and the description text opens the rules dialog.
     */
    @OnClick({R.id.tv_recharge_preSubmit, R.id.submit_tv, R.id.description_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                submit();
                break;
            case R.id.tv_recharge_preSubmit:
                goRecharge();
                break;
            // Shows the rule text from the last page load in a dialog whose single action only
            // dismisses it.
            case R.id.description_tv:
                //Dialog
                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setTitle("活动规则")
                        .setMessage(mDescription)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;
        }
    }

    /**
     * Checks run in this order: a promotion must exist, the field must not be empty, all three
     * numbers must parse, and the amount must pass the minimum rule. Only then is the settlement
     * preview requested.
     */
    private void goRecharge() {

        mRechargeMoney = etRechargeMoney.getText().toString();

        if(!mPromotionId.equals("0")){
            if(!StringUtils.isEmpty(mRechargeMoney)){

                boolean belowMinimum;
                try {
                    // The minimum applies only when the historic principal is zero or less.
                    // Example: minimum "1000", input "500" and historic "0" give 500 < 1000 and 0
                    // <= 0, so the tip is shown. With historic "200" the second test fails, and
                    // the preview goes ahead.
                    belowMinimum = Double.parseDouble(mRechargeMoney) < Double.parseDouble(mChargingMoney) && Double.parseDouble(mHisOriginalAmount) <= 0;
                } catch (NumberFormatException e) {
                    // If any of the three values fails to parse, including the minimum or historic
                    // strings from the server, the same prompt as for an empty field is shown and
                    // no request is sent.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入充值金额", submitTv, 1000);
                    return;
                }
                if(belowMinimum){
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "当日首次充值不得小于" + PriceUtils.priceThousandAddComma(mChargingMoney, false) + "元", submitTv, 1000);

                }else{
                    // The preview uses the promotion id and the captured amount. A success code
                    // enables submit and replaces the totals with the preview figures; an error
                    // code leaves submit disabled.
                    mPresenter.preChargeSettlement(mPromotionId, mRechargeMoney, new MyCallBack<BaseBean<RechargeSettlementBean>>() {
                        @Override
                        public void callback(BaseBean<RechargeSettlementBean> obj) {
                            if(obj.getCode().equals("0")){
                                submitTv.setEnabled(true);
                                submitTv.setBackgroundColor(Color.parseColor("#C0A369"));

                                updateForm(obj.getData());
                            }else{
                                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), submitTv, 1000);
                            }
                        }

                        @Override
                        public void failed(BaseBean<RechargeSettlementBean> obj) {

                        }
                    });

                }
            }else{
                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入充值金额", submitTv, 1000);
            }
        }else{
            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "当前无活动", submitTv, 1000);
        }
    }




    /**
     * Fills the five totals from a settlement preview. The total is not read from the response but
     * summed here as integers: for capital "1000" and gift "200" it shows 1200 after formatting.
     */
    private void updateForm(RechargeSettlementBean data) {
        tvRechargePrincipal.setText(PriceUtils.priceThousandAddComma(data.getCapitalAmount(), false));
        tvRechargeGift.setText(PriceUtils.priceThousandAddComma(data.getGiftAmount(), false));

        tvRechargeTotal.setText(PriceUtils.priceThousandAddComma("" + (Integer.parseInt(data.getCapitalAmount()) + Integer.parseInt(data.getGiftAmount())), false));

        tvRechargeTodayPrincipal.setText(PriceUtils.priceThousandAddComma(data.getPreCapitalAmount(), false));
        tvRechargeTodayGift.setText(PriceUtils.priceThousandAddComma(data.getPreGiftAmount(), false));

    }

    /**
     * Creates the order for the previewed amount. Taps made while a request is pending return at
     * once. The flag is cleared in either callback, so a failed attempt can be retried.
     */
    private void submit() {
        if(mSubmitting){
            return;
        }
        mSubmitting = true;
        mPresenter.createPreCharge(mPromotionId, mRechargeMoney,new MyCallBack<BaseBean<RechargeCreateBean>>() {
            @Override
            public void callback(BaseBean<RechargeCreateBean> obj) {
                mSubmitting = false;
                // On success the payment screen receives the server's capital amount and order sn,
                // plus the store id, name and logo saved from the page load.
                if(obj.getCode().equals("0")){
                    //跳转收银台
                    startActivity(new Intent(mContext, PayRechargeActivity.class)
                            .putExtra("amount", obj.getData().getCapitalAmount())
                            .putExtra("sn", obj.getData().getSn())
                            .putExtra("storeId", mStoreId)
                            .putExtra("storeName", mStoreName)
                            .putExtra("storeLogo", mStoreLogo));

                }else{
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), submitTv, 1000);
                }
            }

            @Override
            public void failed(BaseBean<RechargeCreateBean> obj) {
                mSubmitting = false;

            }
        });
    }

    /**
     * Builds one rule row showing the start amount with a yuan suffix and the reduce amount with
     * no suffix. The row is inflated with no parent, so the root's own layout parameters are
     * dropped and addView supplies defaults.
     */
    private LinearLayout addActivitiesItem(RechargeBean.PromotionRuleListBean promotionRuleList) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(RechargeActivity.this).inflate(R.layout.item_recharge_activities, null);

        TextView rechargeTv = linearLayout.findViewById(R.id.tv_recharge_activities_recharge);
        rechargeTv.setText(PriceUtils.priceThousandAddComma(promotionRuleList.getStartAmount(), false) + "元");

        TextView giftTv = linearLayout.findViewById(R.id.tv_recharge_activities_gift);
        giftTv.setText(PriceUtils.priceThousandAddComma(promotionRuleList.getReduceAmount(), false));

        return linearLayout;
    }

    /**
     * Reloads the page on every resume, including the first one and the return from the payment
     * screen, so the promotion and totals are fetched fresh. The presenter and store id are
     * re-read and the submit flag is reset before the request.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mPresenter = new RechargePresenter(RechargeActivity.this);
        mStoreId = getIntent().getStringExtra("storeId");
        mSubmitting = false;
        mPresenter.findPreChargeOperationPage(mStoreId, new MyCallBack<BaseBean<RechargeBean>>() {
            @Override
            public void callback(BaseBean<RechargeBean> obj) {
                mBaseLoadService.showSuccess();
                if(obj.getCode().equals("0")){
                    if(obj.getData() != null){
                        //获取活动ID
                        mPromotionId = obj.getData().getPromotionId();

                        //活动规则：
                        llRechargeActivityList.removeAllViews();
                        if(!mPromotionId.equals("0")){
                            etRechargeMoney.setEnabled(true);
                            llRechargeContent.setVisibility(View.VISIBLE);
                            layoutRechargeEmpty.setVisibility(View.GONE);

                            if(obj.getData().getPromotionRuleList().size() > 0 ){
                                for(int i=0; i<obj.getData().getPromotionRuleList().size();i++){
                                    llRechargeActivityList.addView(addActivitiesItem(obj.getData().getPromotionRuleList().get(i)));
                                }
                            }

                        }else{
                            submitTv.setEnabled(false);
                            etRechargeMoney.setEnabled(false);

                            llRechargeContent.setVisibility(View.GONE);
                            layoutRechargeEmpty.setVisibility(View.VISIBLE);
                        }

                        mStoreLogo = obj.getData().getLogo();
                        mHisOriginalAmount = obj.getData().getHisOriginalAmount();

                        tvRechargeStorename.setText(obj.getData().getStoreName());
                        mStoreName = obj.getData().getStoreName();
                        tvRechargeUsername.setText(obj.getData().getNickName());
                        //门店图标
                        ImageUtils.loadImageRound(mContext, obj.getData().getLogo(), ivRechargeStoreIcon);

                        //活动description
                        mDescription = obj.getData().getDesc();

                        mChargingMoney = obj.getData().getChargingAmount();
                        //提示：充值不得小于
                        tvRechargeTip.setText(String.format(getResources().getString(R.string.tv_recharge_tip), mChargingMoney));

                        //统计
                        tvRechargePrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getOriginalAmount(), false));
                        tvRechargeGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getIncreaseAmount(), false));
                        tvRechargeTotal.setText(PriceUtils.priceThousandAddComma(obj.getData().getTotalAmount(), false));

                        tvRechargeTodayPrincipal.setText(PriceUtils.priceThousandAddComma(obj.getData().getHisOriginalAmount(), false));
                        tvRechargeTodayGift.setText(PriceUtils.priceThousandAddComma(obj.getData().getHisIncreaseAmount(), false));

                    }else{
                        llRechargeContent.setVisibility(View.GONE);
                        layoutRechargeEmpty.setVisibility(View.VISIBLE);

                    }

                }else{
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), submitTv, 1000);
                }
            }

            @Override
            public void failed(BaseBean<RechargeBean> obj) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once the
        // base class setup has run.
        ButterKnife.bind(this);
    }
}
