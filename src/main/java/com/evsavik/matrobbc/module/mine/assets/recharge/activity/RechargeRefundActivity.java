/*
 * Shows a store's recharge orders that can be refunded, lets the user toggle orders and pick one
 * reason, and submits the refund in two server steps. onInitView reads the store id and query date
 * from the intent and creates the presenter, which every later request needs. onInitData loads the
 * order list and the reason list, inflating one row for each, and separately loads the
 * customer-service chat keys. Toggling an order flips its bean's select flag and recalculates the
 * totals. submit joins the selected order numbers and calls checkApplyRefund, then shows the
 * deductions in a popup. Only the popup's confirm calls applyRefundConfirm, whose success posts a
 * refresh event and closes the screen.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRefundApplyBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRefundBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.popupwindow.RefundContentPopupWindow;
import com.evsavik.matrobbc.module.mine.assets.recharge.presenter.RechargeRefundPresenter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.BigDecimalUtil;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 类描述：充值退款独立界面
 */
public class RechargeRefundActivity extends BaseActivity {

    @BindView(R.id.tl_rechargeRefund_title)
    TitleLayout tlRechargeRefundTitle;
    @BindView(R.id.ll_rechargeRefund_list)
    LinearLayout llRechargeRefundList;
    @BindView(R.id.tv_rechargeRefund_userReturn_title)
    TextView tvRechargeRefundUserReturnTitle;
    @BindView(R.id.tv_rechargeRefund_principal_title)
    TextView tvRechargeRefundPrincipalTitle;
    @BindView(R.id.tv_rechargeRefund_principal)
    TextView tvRechargeRefundPrincipal;
    @BindView(R.id.tv_rechargeRefund_gift_title)
    TextView tvRechargeRefundGiftTitle;
    @BindView(R.id.tv_rechargeRefund_gift)
    TextView tvRechargeRefundGift;
    @BindView(R.id.tv_rechargeRefund_storeReturn_title)
    TextView tvRechargeRefundStoreReturnTitle;
    @BindView(R.id.tv_rechargeRefund_cash_title)
    TextView tvRechargeRefundCashTitle;
    @BindView(R.id.tv_rechargeRefund_cash)
    TextView tvRechargeRefundCash;
    @BindView(R.id.ll_rechargeRefund_reason)
    LinearLayout llRechargeRefundReason;
    @BindView(R.id.tv_rechargeRefund_submit)
    TextView tvRechargeRefundSubmit;

    /**
     * Created in onInitView and used by every network call, so onInitData and submit rely on
     * onInitView having run first.
     */
    RechargeRefundPresenter presenter;

    /**
     * Store id from the "storeId" intent extra, sent with the list, chat-config, check and confirm
     * requests; null if the extra is absent.
     */
    String mStoreId;

    /**
     * Date from the "queryDate" intent extra, passed unchanged to the list, check and confirm
     * requests.
     */
    String mQueryDate;

    /**
     * Rebuilt on each successful check response; its dismiss listener restores the window alpha
     * that submit dims.
     */
    RefundContentPopupWindow mPopupWindow;

    /**
     * Comma-joined numbers of the selected orders, each followed by a comma that is cut off before
     * sending. For example, selecting A1 and B2 builds "A1,B2," and sends "A1,B2".
     */
    String sn="";
    /**
     * Text of the chosen reason, set in submit from the checked box and not cleared between
     * submits.
     */
    String reason="";

    /**
     * Reason strings from the list response, index-aligned with mCbList; stays null if the
     * response had none.
     */
    private List<String>  mReasons;

    /**
     * One check box per reason row, added in row order, so index i here matches index i in
     * mReasons.
     */
    private List<CheckBox> mCbList=new ArrayList<>();

    //智齿客服相关
    String androidAppKey;
    /**
     * androidAppKey and groupId are filled only by the getZhichiInfo response; until then both are
     * null and every chat button does nothing.
     */
    String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_recharge;
    }

    /**
     * Configures the title bar and its chat button, reads the intent extras, zeroes the three
     * totals and creates the presenter.
     */
    @Override
    protected void onInitView() {
        tlRechargeRefundTitle.setTitle("申请退款");
        tlRechargeRefundTitle.showRightText(true);
        tlRechargeRefundTitle.setRightTextContent("有疑问？");
        tlRechargeRefundTitle.backShow(true);
        //添加智齿客服
        tlRechargeRefundTitle.setRightClickListener(new View.OnClickListener() {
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
                // Chat opens only when both the app key and the group id have arrived; otherwise
                // the click is ignored.
                if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(androidAppKey)) {//没有配置技能组ID
                } else {
                    SobotApi.startSobotChat(mContext, info);
                }
            }
        });

        mStoreId = getIntent().getStringExtra("storeId");
        mQueryDate = getIntent().getStringExtra("queryDate");
        // Totals show "0" until the first order toggle calls updateContent.
        tvRechargeRefundPrincipal.setText("0");
        tvRechargeRefundGift.setText("0");
        tvRechargeRefundCash.setText("0");
        presenter = new RechargeRefundPresenter(this);

    }

    /**
     * Starts two independent requests, the refundable-order page and the chat configuration, and
     * neither waits for the other.
     */
    @Override
    protected void onInitData() {
        presenter.findPreChargeApplyRefundPage(mStoreId, mQueryDate, new MyCallBack<BaseBean<RechargeRefundBean>>() {
            @Override
            public void callback(BaseBean<RechargeRefundBean> obj) {
                // Code "0" means success. Any other code shows the server message as a tip for
                // 1000 ms anchored on the reason container. The failed callback shows nothing.
                if (obj.getCode().equals("0")) {
                    if (obj.getData() != null) {
                        // Replaces the field's initial empty list. Rows are added in list order,
                        // and submit and updateContent read the same list.
                        recordListBeans = obj.getData().getRecordList();
                        for (int i = 0; i < recordListBeans.size(); i++) {
                            llRechargeRefundList.addView(addChargeItem(recordListBeans.get(i)));
                        }

                        // Reason rows are built only inside the success branch, so without a
                        // successful response mCbList stays empty and submit always finds no
                        // reason.
                        mReasons=obj.getData().getReasons();
                        if (mReasons!=null){
                            for (int i = 0; i < mReasons.size(); i++) {
                                View v = mContext.getLayoutInflater().inflate(R.layout.refund_case_item, null);
                                TextView description = (TextView) v.findViewById(R.id.desc);
                                LinearLayout view = (LinearLayout) v.findViewById(R.id.item_container);
                                CheckBox checkbox = (CheckBox) v.findViewById(R.id.item_cb);

                                mCbList.add(checkbox);

                                description.setText(mReasons.get(i));
                                // A per-iteration copy of i, so each lambda captures its own row
                                // index.
                                int index=i;
                                // Clicking a reason row checks its box and unchecks every other
                                // box, making the choice single.
                                view.setOnClickListener(v1 -> {
                                    for (int j = 0; j < mCbList.size(); j++) {
                                        if (index==j){
                                            mCbList.get(j).setChecked(true);
                                        }else {
                                            mCbList.get(j).setChecked(false);
                                        }
                                    }
                                });
                                // Each reason row is appended after the previous one, keeping the
                                // visual order equal to the mCbList order.
                                llRechargeRefundReason.addView(v);
                            }
                        }
                    }
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), llRechargeRefundReason, 1000);
                }
            }

            @Override
            public void failed(BaseBean<RechargeRefundBean> obj) {

            }
        });

        //智齿配置数据
        presenter.getZhichiInfo(mStoreId, new MyCallBack<ZhichiBean>() {
            @Override
            public void callback(ZhichiBean obj) {
                // Stored for the chat launchers in the title bar and in both failure dialogs.
                androidAppKey=obj.getAndroidAppKey();
                groupId=obj.getGroupId();
            }

            @Override
            public void failed(ZhichiBean obj) {

            }
        });
    }


    /**
     * Order beans shared by the rows, submit and updateContent. Each bean's select flag, not its
     * check box, decides whether the order is included.
     */
    List<RechargeRefundBean.RecordListBean> recordListBeans=new ArrayList<>();

    /**
     * Bound to the submit button through the view binding. Only that id is handled, and it calls
     * submit.
     */
    @OnClick(R.id.tv_rechargeRefund_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rechargeRefund_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order, orders first and then the reason, before any network call. The
     * check request must succeed before the confirm request can be sent.
     */
    private void submit() {
        // Reset so that orders deselected since an earlier attempt are not sent again.
        sn="";
        //获取选中的需要退款的充值单
        for (int i = 0; i < recordListBeans.size(); i++) {
            if (recordListBeans.get(i).isSelect()) {
                sn=sn+  recordListBeans.get(i).getSn()+",";
            }
        }

        // If more than one box is checked, the reason of the last checked box is used.
        for (int i = 0; i < mCbList.size(); i++) {
            if (mCbList.get(i).isChecked()){
                reason=mReasons.get(i);
            }
        }

        // An empty sn means no order is selected, so a tip is shown and nothing is sent.
        if (StringUtils.isEmpty(sn)) {
            QmuiUtils.Tips.showTips(this,QMUITipDialog.Builder.ICON_TYPE_INFO,"请选择要退的充值单",tvRechargeRefundSubmit,1000);
        } else if (StringUtils.isEmpty(reason)) {
            QmuiUtils.Tips.showTips(this,QMUITipDialog.Builder.ICON_TYPE_INFO,"请选择退款原因",tvRechargeRefundSubmit,1000);
        } else {
            // Drops the trailing comma. This call only checks the request, and its success data
            // carries the deducted principal and gift amounts shown in the popup.
            presenter.checkApplyRefund(mQueryDate, sn.substring(0,sn.length()-1), mStoreId, new MyCallBack<BaseBean<RechargeRefundApplyBean>>() {
                @Override
                public void callback(BaseBean<RechargeRefundApplyBean> obj) {
                    if(obj.getCode().equals("0")) {
                        // The popup receives both deduction amounts as strings built by
                        // concatenating with an empty string.
                        mPopupWindow = new RefundContentPopupWindow(mContext
                                ,"" + obj.getData().getDeductCapitalAmount()
                                ,"" + obj.getData().getDeductGiftAmount());
                        mPopupWindow.setOnConfirmCheckedListener(new RefundContentPopupWindow.OnConfirmCheckedListener() {
                            @Override
                            public void onConfirmChecked() {
                                // Confirm reuses the sn, reason and store values held at the
                                // moment of confirmation, trimming the trailing comma the same way
                                // as the check.
                                presenter.applyRefundConfirm(mQueryDate,sn.substring(0,sn.length()-1),mStoreId,reason, new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean obj) {
                                        if(obj.getCode().equals("0")) {
                                            // Its only action dismisses the dialog, posts
                                            // JumpEvent "refresh_recharge" so the recharge screen
                                            // reloads, and finishes this activity.
                                            new QMUIDialog.MessageDialogBuilder(mContext)
                                                    .setTitle("您的退款申请已提交")
                                                    .setMessage("将返还您的本金和赠送券至原支付账户， 退款将在1-3个工作日内到账")
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                            //刷新充值界面
                                                            EventBus.getDefault().post(new JumpEvent("refresh_recharge"));
                                                            finish();
                                                        }
                                                    })
                                                    .show();
                                        }else {
                                            // Shows the server's message with a cancel action and
                                            // a contact-service action.
                                            new QMUIDialog.MessageDialogBuilder(mContext)
                                                    .setTitle("您的退款申请不成功")
                                                    .setMessage(obj.getMessage())
                                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .addAction(0, "联系客服", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            //客服相关 添加智齿客服系统
                                                            Information info = new Information();
                                                            info.setAppkey(androidAppKey);
                                                            info.setUid(SP_AppStatus.getCustomerId());
                                                            info.setUname(SP_AppStatus.getNickName());
                                                            info.setFace(SP_AppStatus.getCustomerImg());
                                                            info.setTel(SP_AppStatus.getPhone());
                                                            info.setShowSatisfaction(true);
                                                            info.setSkillSetId(groupId);
                                                            if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(androidAppKey)) {//没有配置技能组ID
                                                            } else {
                                                                SobotApi.startSobotChat(mContext, info);
                                                            }
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean obj) {

                                    }
                                });
                            }
                        });
                        // The popup is shown anchored at the bottom of the submit button's window,
                        // with the bottom-sheet animation style.
                        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        mPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                        mPopupWindow.showAtLocation(tvRechargeRefundSubmit, Gravity.BOTTOM, 0, 0);
                        // Dims the screen behind the popup to half alpha; the dismiss listener
                        // below sets it back to 1.
                        setBackgroundAlpha(0.5f);
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                //恢复背景透明度
                                setBackgroundAlpha(1f);
                            }
                        });
                    }else {
                        // A failed check shows the same dialog as a failed confirm, so no popup is
                        // shown.
                        new QMUIDialog.MessageDialogBuilder(mContext)
                                .setTitle("您的退款申请不成功")
                                .setMessage(obj.getMessage())
                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, "联系客服", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        //客服相关 添加智齿客服系统
                                        Information info = new Information();
                                        info.setAppkey(androidAppKey);
                                        info.setUid(SP_AppStatus.getCustomerId());
                                        info.setUname(SP_AppStatus.getNickName());
                                        info.setFace(SP_AppStatus.getCustomerImg());
                                        info.setTel(SP_AppStatus.getPhone());
                                        info.setShowSatisfaction(true);
                                        info.setSkillSetId(groupId);
                                        if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(androidAppKey)) {//没有配置技能组ID
                                        } else {
                                            SobotApi.startSobotChat(mContext, info);
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void failed(BaseBean<RechargeRefundApplyBean> obj) {

                }
            });

        }

    }

    /**
     * Inflates one order row, fills in its number and its formatted recharge and gift amounts, and
     * returns it unattached for the caller to add. The check box is not set from the bean here, so
     * it starts in its layout default.
     */
    private ConstraintLayout addChargeItem(RechargeRefundBean.RecordListBean bean) {
        ConstraintLayout constraintLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_recharge_refund, null);
        TextView numberTv = (TextView) constraintLayout.findViewById(R.id.tv_rechargeRefund_number);
        numberTv.setText(bean.getSn());
        TextView rechargeTv = (TextView) constraintLayout.findViewById(R.id.tv_rechargeRefund_recharge);
        rechargeTv.setText(PriceUtils.priceThousandAddComma(bean.getAmount(), false));
        TextView giftTv = (TextView) constraintLayout.findViewById(R.id.tv_rechargeRefund_gift);
        giftTv.setText(PriceUtils.priceThousandAddComma(bean.getGiftAmount(), false));
        CheckBox checkBox = (CheckBox) constraintLayout.findViewById(R.id.cb_rechargeRefund);


        ConstraintLayout layout = (ConstraintLayout) constraintLayout.findViewById(R.id.cl_recharge);
        // The click listener is on the inner layout, so tapping anywhere in it toggles the order.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the bean flag first and then makes the check box follow it, so after each
                // click the box matches the bean.
                if (!bean.isSelect()) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                checkBox.setChecked(bean.isSelect());
                // Recalculates the totals after every toggle, whether the order was selected or
                // deselected.
                updateContent();
            }
        });

        return constraintLayout;
    }

    /**
     * Sums the amount and gift amount of every selected bean, starting from "0.00" and adding with
     * BigDecimalUtil. For example, selected amounts "100" and "50.5" give a principal of 150.5 in
     * value, and deselecting every order brings both sums back to "0.00".
     */
    private void updateContent() {
        String principal="0.00",gift="0.00";
        for (int i = 0; i < recordListBeans.size(); i++) {
            if (recordListBeans.get(i).isSelect()) {
                // Amount strings are parsed with Double.valueOf, so a null amount throws
                // NullPointerException and a non-numeric one throws NumberFormatException.
                principal=BigDecimalUtil.add(Double.valueOf(recordListBeans.get(i).getAmount()),Double.valueOf(principal));
                gift=BigDecimalUtil.add(Double.valueOf(recordListBeans.get(i).getGiftAmount()),Double.valueOf(gift));
            }
        }
        tvRechargeRefundPrincipal.setText(PriceUtils.priceThousandAddComma(principal, false));
        tvRechargeRefundGift.setText(PriceUtils.priceThousandAddComma(gift, false));
        // The cash line shows the principal sum only; the gift sum is not added to it.
        tvRechargeRefundCash.setText(PriceUtils.priceThousandAddComma(principal, false));
    }
}
