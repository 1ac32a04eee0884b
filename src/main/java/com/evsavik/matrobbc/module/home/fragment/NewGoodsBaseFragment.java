/*
 * Shows one product floor: a header image that opens a search, promotion or detail screen
 * depending on the floor's type, and a row of product cards that each open that product's detail
 * screen. getInstance stores the title, image URL and floor bean both in fields and as a
 * Gson-serialized arguments Bundle. onCreateView restores from that Bundle when the fields are
 * empty, binds views, wires the header click and builds one card per list entry through
 * setGoodInfo. onDestroyView releases the bindings made in onCreateView.
 */
package com.evsavik.matrobbc.module.home.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.home.bean.FloorDataBean;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.google.gson.Gson;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class NewGoodsBaseFragment extends BaseFragment {
    @BindView(R.id.good_base_img)
    ImageView goodBaseImg;
    @BindView(R.id.card_title_tv)
    TextView cardTitleTv;
    @BindView(R.id.home_new_scroll_view_container)
    LinearLayout homeNewScrollViewContainer;
    private String mTitle;
    private String imgUrl;
    /**
     * Stays null on an instance the system recreated without going through getInstance;
     * onCreateView uses that null to decide whether to read the arguments Bundle.
     */
    private FloorDataBean.ListBean.FloorDatasBean goodInfoList;

    /**
     * Values go into plain fields and into the arguments Bundle, so a fragment recreated by the
     * system reads them back in onCreateView.
     */
    public static NewGoodsBaseFragment getInstance(String title, String imgUrl, FloorDataBean.ListBean.FloorDatasBean goodInfoList) {

        NewGoodsBaseFragment sf = new NewGoodsBaseFragment();
        sf.mTitle = title;
        sf.imgUrl = imgUrl;
        sf.goodInfoList=goodInfoList;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("imgUrl", imgUrl);
        // The floor bean is stored as a JSON string and parsed back with the same class in
        // onCreateView, so any field Gson cannot round-trip is lost on recreation.
        args.putString("goodInfoList", new Gson().toJson(goodInfoList));
        sf.setArguments(args);

        return sf;
    }

    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_goods;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView relies on onCreateView
     * having run first on this instance.
     */
    private Unbinder unbinder;

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Restores only when the fields are empty, so values set directly by getInstance are never
        // overwritten by the serialized copy.
        if (goodInfoList == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
            imgUrl = getArguments().getString("imgUrl");
            goodInfoList = new Gson().fromJson(getArguments().getString("goodInfoList"), FloorDataBean.ListBean.FloorDatasBean.class);
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow the super call because the @BindView fields are looked up inside
        // the root view it returns.
        unbinder = ButterKnife.bind(this, rootView);
        mBaseLoadService.showSuccess();
        ImageUtils.loadImage(mContext, imgUrl, goodBaseImg);
        goodBaseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Joins the ids of every getDataX entry with commas. For example, ids 7 and 9 give
               // "7,9," and then "7,9" once the trailing comma is cut. With an empty list, ids
               // stays empty and the substring is skipped.
               int type= goodInfoList.getType();
                String ids="";
               for (int i=0;i<goodInfoList.getDataX().size();i++){
                   ids+=goodInfoList.getDataX().get(i).getId()+",";
               }
               if(!StringUtils.isEmpty(ids)){
                   ids=ids.substring(0,ids.length()-1);
               }
                // The type conditions do not overlap. Types 1, 2 and 3 open SearchGoodActivity
                // with the type and joined ids, 4 opens PromotionActivity, and 5 opens
                // GoodsDetailActivity. Any other value starts nothing.
                if(type>0&&type<5&&type!=4&&type!=3){
                    startActivity(new Intent(mContext,SearchGoodActivity.class).putExtra("type",""+type).putExtra("id",ids));
                }
                if(type==5){
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id",""+ids));
                }
                if(type==4){
                    startActivity(new Intent(mContext,PromotionActivity.class).putExtra("pageId",""+ids));
                }
                if(type==3){
                    startActivity(new Intent(mContext,SearchGoodActivity.class).putExtra("type",""+type).putExtra("id",ids));
                }
            }
        });
        // The container is cleared first so that every call rebuilds exactly one card per list
        // entry.
        homeNewScrollViewContainer.removeAllViews();
        // goodInfoList itself must be non-null by this point. A null getListX just leaves the row
        // empty.
        if (goodInfoList.getListX()!=null){
            for (int i=0;i<goodInfoList.getListX().size();i++){
                homeNewScrollViewContainer.addView(setGoodInfo(goodInfoList.getListX().get(i)));
            }
            // Child i was added from list entry i, so the index captured in finalI maps a clicked
            // card back to its product. The listener reads the list at click time, so the list
            // must keep that order.
            for (int i=0;i<homeNewScrollViewContainer.getChildCount();i++){
                final int finalI = i;
                homeNewScrollViewContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id",""+goodInfoList.getListX().get(finalI).getGoodsId()));
                    }
                });
            }
        }
        return rootView;
    }

    /**
     * 商品详情控件
     */
    private LinearLayout setGoodInfo(FloorDataBean.ListBean.FloorDatasBean.ListBeanX goodInfoList) {
        // The card is inflated with no parent, so the root's XML layout parameters are not applied
        // before it is added to the container.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_home_new_goods_info_layout, null);
        LinearLayout layout1=(LinearLayout)layout.findViewById(R.id.ll_layout);
        ImageView imageView = (ImageView) layout.findViewById(R.id.good_info_img);
        // A fixed resize query string is appended to the product image URL before loading.
        ImageUtils.loadImage(mContext, goodInfoList.getGoodsImg()+"?x-image-process=image/resize,w_188", imageView);
        TextView brandTxt = (TextView) layout.findViewById(R.id.good_info_brand);
        brandTxt.setText(goodInfoList.getBrandName());
        TextView priceTxt = (TextView) layout.findViewById(R.id.good_info_price);
        TextView adjustPriceTv=(TextView)layout.findViewById(R.id.good_adjust_price);
        // With at least one adjusted price, the main text shows the first adjusted price and the
        // second text shows the original price struck through. With a null or empty list, the
        // second text is hidden and the main text shows the original price.
        if (goodInfoList.getAdjustPriceList()!=null) {
            if (goodInfoList.getAdjustPriceList().size()>0){
                adjustPriceTv.setVisibility(View.VISIBLE);
                priceTxt.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(goodInfoList.getAdjustPriceList().get(0).getAdjustPrice(), true)));
                adjustPriceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(goodInfoList.getPrice(), true)));
                // OR-ing keeps the paint's existing flags and only adds strikethrough.
                adjustPriceTv.getPaint().setFlags(adjustPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                adjustPriceTv.setVisibility(View.GONE);
                priceTxt.setText("¥ " + PriceUtils.priceThousandAddComma(goodInfoList.getPrice(), true));
            }
        }else {
            adjustPriceTv.setVisibility(View.GONE);
            priceTxt.setText("¥ " + PriceUtils.priceThousandAddComma(goodInfoList.getPrice(), true));
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A repeated call on the same binding throws.
        unbinder.unbind();
    }
}
