/*
 * Popup for choosing a product SKU: it lists spec groups through FlowPopListViewAdapter and shows
 * the price with an optional struck-through original, the stock, the chosen SKU name and a
 * quantity stepper. The constructor stores the spec and SKU lists and the starting prices, then
 * initPop builds the views. After that, updatePopUpWindow and updatePopUpWindowImg refresh the
 * header for a new SKU, and the getters expose the current choice. Pressing confirm records the
 * stepper value, calls the registered listener and dismisses. Dismissal restores the activity's
 * background alpha and drops the listener, so setPopUpWindowOnClickListener must be called again
 * before the next confirm is to be reported.
 */
package com.evsavik.matrobbc.module.gooddetail.view;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.cart.view.CartAddSubView;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.gooddetail.adapter.FlowPopListViewAdapter;
import com.evsavik.matrobbc.module.gooddetail.bean.GoodDetailBean;
import com.evsavik.matrobbc.module.gooddetail.bean.SpecsInfoBean;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.PriceUtils;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class FlowPopWindow extends PopupWindow {

    private final GoodsDetailActivity activity;
    private CustomHeightListView mListView;
    private ImageView exitBtn, skuHeadIcon;

    private TextView tvConfirm, goodsBianhaoText, kuCunText;

    /**
     * Null maps to "", so callers test for emptiness; an empty value means no discount, and the
     * popup then shows only price.
     */
    public String getAdjustPrice() {
        return adjustPrice == null ? "" : adjustPrice;
    }

    private void setAdjustPrice(String adjustPrice) {
        this.adjustPrice = adjustPrice;
    }

    private String adjustPrice;//折扣价格

    public String getPrice() {
        return price == null ? "" : price;
    }

    private void setPrice(String price) {
        this.price = price;
    }

    private String price;

    public String getSkuName() {
        return skuName == null ? "" : skuName;
    }

    private void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    private String skuName;

    /**
     * Stored as int and exposed as a string by getSkuId; it stays 0 until updatePopUpWindow
     * receives a non-empty skuId.
     */
    private int skuId;

    private void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    private FlowPopListViewAdapter adapter;
    private TextView priceText, originalPriceTv;

    private OnPopUpWindowClickListener onConfirmClickListener;
    private CartAddSubView addSubView;
    /**
     * Copied from the stepper only when confirm is pressed, so it reads 0 before the first
     * confirm.
     */
    private int goodsBuyCount = 0;
    private final List<GoodDetailBean.SpecInfoBean.SkusBean> skusBeans;

    public int getGoodsBuyCount() {
        return goodsBuyCount;
    }

    private final List<SpecsInfoBean> specsBeanList;

    public String getSkuId() {
        return "" + skuId;
    }

    public FlowPopWindow(final GoodsDetailActivity activity, final List<SpecsInfoBean> specsBeanList, final List<GoodDetailBean.SpecInfoBean.SkusBean> skusBeans,
                         String skuIconPath,String price,String adjustPrice) {
        this.activity = activity;
        this.skusBeans = skusBeans;
        this.specsBeanList = specsBeanList;
        this.setPrice(price);
        this.setAdjustPrice(adjustPrice);
        initPop(skuIconPath);
    }

    /**
     * 更新弹出时的页面信息
     *
     * @param skuNum        商品编号之类
     * @param price         商品价格
     * @param originalPrice 商品折扣价
     * @param stockSize     商品剩余件数
     */
    public void updatePopUpWindow(String skuNum, String price, String originalPrice, String stockSize, String skuId) {
        // A non-empty originalPrice is the discounted price and becomes the main text, while price
        // moves to the struck-through view; e.g. price "120" with originalPrice "99" formats 99 as
        // the main price and crosses out 120, but an empty originalPrice shows 120 alone.
        if (priceText != null) {
            if (StringUtils.isEmpty(originalPrice)) {
                priceText.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));
            } else {
                priceText.setText("¥ " + PriceUtils.priceThousandAddComma(originalPrice, true));
            }
        }
        if (!StringUtils.isEmpty(originalPrice) && originalPriceTv != null) {
            originalPriceTv.setVisibility(View.VISIBLE);
            originalPriceTv.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));
            // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags adds the line and keeps whatever
            // flags the paint already has.
            originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            originalPriceTv.setVisibility(View.GONE);
        }
        // Stock also caps the stepper through setMaxValue, but only when kuCunText exists;
        // Integer.parseInt throws NumberFormatException for non-numeric text, and nothing here
        // catches it.
        if (kuCunText != null && !StringUtils.isEmpty(stockSize)) {
            addSubView.setMaxValue(Integer.parseInt(stockSize));
            kuCunText.setText("库存" + stockSize + "件");
        }
        // An empty skuId leaves the previously stored id in place.
        if (!StringUtils.isEmpty(skuId)) {
            setSkuId(Integer.parseInt(skuId));
        }
        if (!StringUtils.isEmpty(skuNum)) {
            this.skuName = skuNum;
            setSkuName(skuName);
            if (goodsBianhaoText != null) {
                goodsBianhaoText.setText("已选：" + skuNum);
            }
        }
        // price is stored only when non-null, but adjustPrice is always overwritten and set to ""
        // when originalPrice is empty, so a discount from the previous SKU does not carry over.
        if(price != null){
            this.setPrice(price);
        }
        if(!StringUtils.isEmpty(originalPrice)){
            this.setAdjustPrice(originalPrice);
        } else{
            this.setAdjustPrice("");
        }

    }

    /**
     * 更新弹出窗口的图像
     *
     * @param skuIconPath
     */
    public void updatePopUpWindowImg(String skuIconPath) {
        if (skuHeadIcon != null && skuIconPath != null) {
            ImageUtils.loadImageNormal(activity, skuIconPath, skuHeadIcon);
        }
    }


    /**
     * Runs once from the constructor; every later method relies on the views looked up here.
     */
    private void initPop(String skuIconPath) {

        View inflate = View.inflate(activity, R.layout.flow_pop_listview, null);
        setContentView(inflate);

        //初始化popView的尺寸
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //设置背景空间
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new poponDismissListener());

        //查找控件
        mListView = (CustomHeightListView) inflate.findViewById(R.id.listview);
        tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        priceText = (TextView) inflate.findViewById(R.id.price);
        originalPriceTv = (TextView) inflate.findViewById(R.id.original_price);
        goodsBianhaoText = (TextView) inflate.findViewById(R.id.goods_bianhao);
        skuHeadIcon = (ImageView) inflate.findViewById(R.id.sku_select_icon);
        kuCunText = (TextView) inflate.findViewById(R.id.ku_cun_id);
        addSubView = (CartAddSubView) inflate.findViewById(R.id.number_add_sub_btn);
        // The stepper minimum is 1, yet the adapter's stock callback below can still set the value
        // to 0.
        addSubView.setMinValue(1);

        exitBtn = (ImageView) inflate.findViewById(R.id.delete_btn_id);
        exitBtn.setOnClickListener(v -> {
            dismiss();
        });

        // The adapter and its stock callback exist only when there is at least one spec group;
        // without specs the price is still rendered by the block after this branch.
        if (specsBeanList != null && specsBeanList.size() > 0) {
            adapter = new FlowPopListViewAdapter(activity, specsBeanList, skusBeans, addSubView);
            mListView.setAdapter(adapter);
            for (int i = 0; i < specsBeanList.size(); i++) {
                if (specsBeanList.get(i).getSpecValues() != null && specsBeanList.get(i).getSpecValues().size() > 0) {
                    for (int j = 0; j < specsBeanList.get(i).getSpecValues().size(); j++) {
                        if (((SpecsInfoBean.SpecValuesBean) specsBeanList.get(i).getSpecValues().get(j)).isSelect()) {
                            break;
                        }
                    }
                }
            }
            if (priceText != null) {
                if (StringUtils.isEmpty(getAdjustPrice())) {
                    priceText.setText("¥ " + PriceUtils.priceThousandAddComma(getPrice(), true));
                } else {
                    priceText.setText("¥ " + PriceUtils.priceThousandAddComma(getAdjustPrice(), true));
                }
            }
            if (!StringUtils.isEmpty(getAdjustPrice()) && originalPriceTv != null) {
                originalPriceTv.setVisibility(View.VISIBLE);
                originalPriceTv.setText("¥ " + PriceUtils.priceThousandAddComma(getPrice(), true));
                originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                originalPriceTv.setVisibility(View.GONE);
            }
            // When the adapter reports stock, the quantity is reset: a stock of 0 or below sets it
            // to 0 and any positive stock sets it to 1, e.g. stock 5 gives 1.
            adapter.setUpdateSkuStockInfo(stock -> {
                if (stock <= 0) {
                    addSubView.setValue(0);
                } else {
                    addSubView.setValue(1);
                }
            });
        }

        if (priceText != null) {
            if (StringUtils.isEmpty(getAdjustPrice())) {
                priceText.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));
            } else {
                priceText.setText("¥ " + PriceUtils.priceThousandAddComma(getAdjustPrice(), true));
            }
        }
        if (!StringUtils.isEmpty(getAdjustPrice()) && originalPriceTv != null) {
            originalPriceTv.setVisibility(View.VISIBLE);
            originalPriceTv.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));
            originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            originalPriceTv.setVisibility(View.GONE);
        }

        tvConfirm.setOnClickListener(view -> {
            // Confirm snapshots the stepper value. Reassigning the other fields through their
            // getters turns a null skuName, price or adjustPrice into "", and skuId round-trips
            // through its string form unchanged.
            goodsBuyCount = addSubView.getValue();
            skuId = Integer.parseInt(getSkuId());
            skuName = getSkuName();
            price = getPrice();
            adjustPrice = getAdjustPrice();
            // The listener must be called before dismiss, because dismissing runs
            // poponDismissListener, which clears onConfirmClickListener.
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick();
            }
            dismiss();
        });

        // A null icon path leaves the image untouched; a missing image view is only logged.
        if (skuIconPath != null) {
            if (skuHeadIcon != null) {
                ImageUtils.loadImageNormal(activity, skuIconPath, skuHeadIcon);
            } else {
                Mylog.printf("FlowPopWindow", "skuHeandIcon is null");
            }
        }
    }

    /**
     * 设置点击确定按钮的回调函数
     *
     * @param onConfirmClickListener
     */
    public void setPopUpWindowOnClickListener(OnPopUpWindowClickListener onConfirmClickListener) {
        // Each call replaces the previous listener, and every dismiss clears it.
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * 定义接口,供弹出的PopWindow调用,实现业务逻辑
     */

    public interface OnPopUpWindowClickListener {
        /**
         * The popup itself never calls this method; it calls only onConfirmClick.
         */
        public void onrResetButtonClick();

        public void onConfirmClick();
    }


    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            //在dismiss中恢复透明度
            activity.setBackgroundAlpha(1f);
            // Dropping the listener on close means a later confirm reports nothing until a new
            // listener is set.
            if (onConfirmClickListener != null) {
                onConfirmClickListener = null;
            }
        }
    }
}
