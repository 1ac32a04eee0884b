/*
 * Lets the user apply for a refund or a return on one order. It reads the order sn and type from
 * the intent and loads the refundable items and the reason list through RefundPresenter. It shows
 * one row per item, lets a bottom pop window pick the reason, and posts the application as JSON.
 * On success it opens the details screen for the new back order and closes itself. The reason
 * list, the chosen reason and the item ids are shared by the load callback, the pop window and the
 * commit click. Commit is refused until a reason has been picked.
 */
package com.evsavik.matrobbc.module.mine.order.refund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.mine.order.refund.presenter.RefundPresenter;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.ApplyRefundReturnBean;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.BackOrderAddBean;
import com.evsavik.matrobbc.module.mine.order.refund.view.RefundPopWindow;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.RefundReturnDetailsActivity;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.back_id)
    RelativeLayout backId;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.refund_case_item)
    LinearLayout refundCaseItem;
    @BindView(R.id.comment_id)
    EditText comment;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.cause_text_id)
    TextView causeTextId;
    @BindView(R.id.express_method)
    TextView expressCauseText;
    @BindView(R.id.activity_container)
    LinearLayout activityContainer;
    @BindView(R.id.tuikuan_title)
    TextView tuikuanTitle;
    @BindView(R.id.goods_container)
    LinearLayout goods_container;
    private RefundPopWindow popWindow;
    // "0" refund, "1" return, and the extras under "type" and "mainSn" (the order's sn), as
    // ApplyAfterSaleActivity puts them
    public static String TUI_HUO_TYPE="1";
    public static String TUI_KUAN_TYPE="0";
    public static String ORDERID_EXTRAS="mainSn";
    public static String TYPE_EXTRAS="type";
    /**
     * Reason picked in the pop window. It stays empty until a pick, and commit refuses to send
     * while it is empty.
     */
    private String checkCause="";
    /**
     * Both values come from the intent and are sent with the load request and with the commit.
     */
    private String type="";
    private String mainSn="";
    private RefundPresenter presenter;
    List<CheckBox> cb_govList = new ArrayList<>();
    List<String> orderGoodsIdList = new ArrayList<>();
    /**
     * Order item ids as strings, one per sku, added by updateView.
     */
    private List<String> itemIds=new ArrayList<>();
    List<LinearLayout>  goodsContainerList = new ArrayList<>();
    /**
     * Data from the last successful addInfo; updateView reads the skus and store name from it.
     */
    private ApplyRefundReturnBean skusBean;
    private String orderId;
    /**
     * Reasons from addInfo, which the pop window is built from. The list stays empty until the
     * load returns.
     */
    private List<String> refundCaseList=new ArrayList<>();
    /**
     * Remark length at which the text watcher starts warning.
     */
    private static final int EDIT_TEXT_INPUT_MAX_SIZE = 200;

    public LinearLayout getActivityContainer() {
        return activityContainer;
    }

    @OnClick({R.id.refund_case_item, R.id.commit,R.id.back_id})
    public void refundOnClick(View view) {
        switch (view.getId()) {

            case R.id.refund_case_item:
                // The pop window is built on the first tap after the reason list is set, and reused
                // after that. The listener is attached once per window.
                if (popWindow == null) {

                    popWindow = new RefundPopWindow(RefundActivity.this, refundCaseList, type);
                    popWindow.setAnimationStyle(R.style.anim_sku_bottom);
                    popWindow.setPopUpWindowItemClickListener((value, position) -> {
                        // position indexes refundCaseList, the same list the window was built
                        // from, so the label shows the tapped reason.
                        expressCauseText.setText(refundCaseList.get(position));

                        if(refundCaseList!=null&&refundCaseList.size()>0){
                            // Compares every entry with the tapped one and keeps the last equal
                            // match. For example, tapping position 2 of [A, B, C] leaves
                            // checkCause as C.
                            for (int i = 0; i < refundCaseList.size(); i++) {
                                if(refundCaseList.get(i).equals(refundCaseList.get(position))){
                                    checkCause=refundCaseList.get(i);
                                }
                            }
                        }



                    });
                }
                // Dims the activity window to 0.6 while the pop window is shown. The pop window
                // uses ADJUST_RESIZE so the keyboard resizes it.
                setBackgroundAlpha(0.6f);
                popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popWindow.showAtLocation(activityContainer, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.commit:
                String cont =comment.getText().toString();
                // Stops with an info tip when no reason was picked; nothing is sent.
                if(StringUtils.isEmpty(checkCause)){
                    QmuiUtils.Tips.showTips(RefundActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO,"请选择退款原因",activityContainer,1500L);
                    return;
                }

                String orderItemsIds="";
                for (String ids: itemIds) {
                    orderItemsIds= orderItemsIds+ids+",";
                }
                // The body carries four fields: sn, type, the picked reason as backReason and the
                // remark text as backRemark.
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("sn",mainSn);
                    jsonObject.put("type",type);
                    jsonObject.put("backReason",checkCause);
                    jsonObject.put("backRemark",comment.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The media type has no charset, so okhttp encodes the JSON string as UTF-8.
                MediaType JSON = MediaType.parse("application/json");
                RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
                presenter.backOrderAdd(requestBody,new MyCallBack<BaseBean<BackOrderAddBean>>() {
                    @Override
                    public void callback(BaseBean<BackOrderAddBean> obj) {
                        // Only code "0" moves on; any other code leaves the user on this screen
                        // without a message.
                        if(obj.getCode().equals("0")){
                            // The new back order id is turned into a string by appending "" and
                            // passed as the "backOrderId" extra. This screen then finishes so that
                            // back does not return to the form.
                            startActivity(new Intent(mContext,RefundReturnDetailsActivity.class).putExtra("backOrderId",obj.getData().getBackOrderId()+""));
                            finish();
                        }

                    }

                    @Override
                    public void failed(BaseBean<BackOrderAddBean> obj) {

                    }
                });
                break;
            case R.id.back_id:
                finish();
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.refund_activity;
    }

    @Override
    protected void onInitView() {
       // The activity window pans when the keyboard opens over the remark box.
       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
       presenter=new RefundPresenter(this);
         // The header image is set to the return-apply background for both types.
         statusImg.setBackgroundResource(R.mipmap.bg_return_apply);
        // The extras are "type" (TYPE_EXTRAS) and "mainSn" (ORDERID_EXTRAS). A missing extra gives
        // null.
        type=getIntent().getStringExtra("type");
        mainSn=getIntent().getStringExtra("mainSn");
        // Watches the remark box so that it warns at the length limit.
        comment.addTextChangedListener(textWatcher);
    }


    @Override
    protected void onInitData() {
        // Loads the refundable skus and reasons for this order sn and type.
        presenter.addInfo(mainSn, type, new MyCallBack<BaseBean<ApplyRefundReturnBean>>() {
            @Override
            public void callback(BaseBean<ApplyRefundReturnBean> obj) {

                if(obj.getCode().equals("0")){
                    skusBean=obj.getData();
                    refundCaseList=obj.getData().getReasons();
                    // Clearing the window makes the next tap build a new one from the new reason
                    // list. The old window was built from the old list.
                    popWindow=null;
                    updateView();

                }else {
                    // A code other than "0" shows the server message as a fail tip against the
                    // commit button for 1000 ms. No rows are drawn in that case.
                    QmuiUtils.Tips.showTips(mContext,QMUITipDialog.Builder.ICON_TYPE_FAIL,obj.getMessage(),commit,1000L,true);
                }
            }

            @Override
            public void failed(BaseBean<ApplyRefundReturnBean> obj) {

            }
        });
    }

    private void updateView() {
        // With no skus no rows are added and itemIds stays as it was.
        if(skusBean.getSkus()==null)
            return;

        if(skusBean.getSkus()==null||skusBean.getSkus().size()<=0){
            return;
        }

        List<ApplyRefundReturnBean.SkusBean> skusBeans=skusBean.getSkus();
        for (int i = 0; i < skusBeans.size(); i++) {
            String brandName=skusBeans.get(i).getBrandName();
            String productName=skusBeans.get(i).getSkuName();
            String sku=skusBeans.get(i).getSpecs();
            String price=skusBeans.get(i).getPrice();
            // The count shown is the sku's maximum number, getMaxNum, turned into a string.
            String count=String.valueOf(skusBeans.get(i).getMaxNum());
            String img=skusBeans.get(i).getGoodsImg();
            // The store name is order-level, so every row repeats the same name.
            String storeName=skusBean.getStoreName();
            String orderItemsId=String.valueOf(skusBeans.get(i).getOrderItemsId());
            itemIds.add(orderItemsId);

            // Each sku appends one row to goods_container, in list order.
            initTuiKuanGoodsItem(brandName, productName, sku, price, count, img,storeName,goods_container);
        }
    }

    /**
     * Inflates a store-name header, sets its text and appends it to the given container.
     */
    public void initStoreName(String name, LinearLayout container) {

        View storeNameView = getLayoutInflater().inflate(R.layout.oder_stroe_name, null);
        TextView tv = (TextView) storeNameView.findViewById(R.id.store_name_id);
        tv.setText(name);
        container.addView(storeNameView);


    }

    /**
     * 初始化退款中商品信息
     *
     * @param brandName
     * @param productName
     * @param sku
     * @param price
     * @param count
     * @param img
     */
    private View initTuiKuanGoodsItem(String brandName, String productName, String sku, String price, String count, String img,String store_name,LinearLayout container) {

        // 初始化单个商品条目
        View goodsItemContainer = getLayoutInflater().inflate(R.layout.refund_goods_item, null);

        //初始化商品所属品牌 商品名称 商品价格 商品数量
        TextView brandNameTV = (TextView) goodsItemContainer.findViewById(R.id.brand_name_id);
        brandNameTV.setText(brandName);
        TextView productNameTV = (TextView) goodsItemContainer.findViewById(R.id.product_name_id);

        productNameTV.setText(productName);
        TextView priceTV = (TextView) goodsItemContainer.findViewById(R.id.product_price_id);
        // The price goes through PriceUtils.priceThousandAddComma after a "¥ " prefix.
        priceTV.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));
        TextView productCountTV = (TextView) goodsItemContainer.findViewById(R.id.product_count_id);
        // A count of "3" shows as "x3".
        productCountTV.setText("x" + count);
        TextView productSkuTV = (TextView) goodsItemContainer.findViewById(R.id.product_sku_id);
        productSkuTV.setText("商品规格：" + sku);


        TextView storeName = (TextView) goodsItemContainer.findViewById(R.id.store_name);
        storeName.setText(store_name);
//商品图片
        ImageView goods_iv = (ImageView) goodsItemContainer.findViewById(R.id.goods_image_id);
        ImageUtils.loadImageNormal(this,img, goods_iv);

        // The row is appended to the container and also returned.
        container.addView(goodsItemContainer);

        return goodsItemContainer;

    }
    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha is applied to the whole activity window, not only to one view.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }
    /**
     * The before and on-change callbacks only log; the warning is in afterTextChanged.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Mylog.printf(TAG,"beforeTextChanged  count=%d,after=%d",count,after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Mylog.printf(TAG,"onTextChanged   before=%d,count=%d",before,count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            Mylog.printf(TAG,"afterTextChanged");
            // Warns once the text reaches 200 characters or more, but does not trim it. The toast
            // shows again on each later change while the length stays at or above 200.
            if(s.toString().length()>=EDIT_TEXT_INPUT_MAX_SIZE ){
               Toast toast= Toast.makeText(getApplicationContext(),"您最多只能输入"+EDIT_TEXT_INPUT_MAX_SIZE+"个字！",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }

        }
    };

}
