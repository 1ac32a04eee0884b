/*
 * Drives the spec picker in the goods-detail popup. Each list row shows one spec group's name and
 * a flow layout of checkboxes, one per value, and a tap makes that value the only selected one in
 * its group. After each tap the adapter reads the selected value id of the first group, plus the
 * second group when there are two or more groups. It then looks for the SKU whose value-id list
 * starts with those ids. On a match it pushes the SKU's name, price, first adjusted price, stock
 * and id into the activity's popup and resets the quantity widget. Selection lives in both the
 * checkboxes and the spec value beans' select flags, and those flags restore the checked state
 * when a row is rebound.
 */
package com.evsavik.matrobbc.module.gooddetail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.cart.view.CartAddSubView;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.gooddetail.bean.GoodDetailBean;
import com.evsavik.matrobbc.module.gooddetail.bean.GoodSkuBean;
import com.evsavik.matrobbc.module.gooddetail.bean.SpecsInfoBean;
import com.evsavik.matrobbc.module.gooddetail.view.SkuFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowPopListViewAdapter extends BaseAdapter {

    private SkuFlowLayout skuFlowLayout;
    private GoodsDetailActivity activity;
    private List<SpecsInfoBean> specsList;
    /**
     * Value list and flow layout of the row bound most recently; each getView call overwrites
     * both.
     */
    private List<SpecsInfoBean.SpecValuesBean> specValuesBeans;
    private List<GoodDetailBean.SpecInfoBean.SkusBean> skusBeans;
    private CartAddSubView addSubView;
    private UpdateSkuStockInfo updateSkuStockInfo;//更新SKU库存信息的回调接口
    private GetStockInfoInterface getStockInfoInterface;
    //当前类型的选择的下标
    private int skuSelectIndex=-1;



    public FlowPopListViewAdapter(GoodsDetailActivity activity, List<SpecsInfoBean> specsList, List<GoodDetailBean.SpecInfoBean.SkusBean> skusBeans, CartAddSubView addSubView) {
        this.activity = activity;
        this.specsList = specsList;
        this.skusBeans = skusBeans;
        this.addSubView = addSubView;
    }
    /**
     * Last selected value id and text of groups 0 and 1; null until first found. They persist
     * across taps, so if a group has no selected value the earlier id is kept.
     */
    private Integer x ,y;
    private String xStr,yStr;

    @Override
    public int getCount() {
        // One row per spec group.
        return specsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflate only when no view is recycled; a recycled view reuses the cached holder from
            // its tag.
            convertView = View.inflate(activity, R.layout.item_listview_property, null);
            vh = new ViewHolder();
            vh.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            vh.layoutProperty = (SkuFlowLayout) convertView.findViewById(R.id.layout_property);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        SpecsInfoBean specsInfoBean = specsList.get(position);
        vh.tvTypeName.setText(specsInfoBean.getSpecName());

        // Rebuilds the checkboxes on every bind, so recycled rows never keep the previous group's
        // options.
        setFlowLayoutData(specsList.get(position).getSpecValues(), vh.layoutProperty);
        return convertView;
    }

    /**
     * Clears the layout and adds one CheckBox per value in list order. Child index therefore
     * equals value index, which refreshCheckBox relies on.
     */
    private void setFlowLayoutData(List<SpecsInfoBean.SpecValuesBean> childrenList, SkuFlowLayout flowLayout) {
        this.specValuesBeans = childrenList;
        this.skuFlowLayout = flowLayout;
        flowLayout.removeAllViews();
        for (int x = 0; x < childrenList.size(); x++) {
            CheckBox checkBox = (CheckBox) View.inflate(activity, R.layout.item_flowlayout_bill, null);
            checkBox.setText(childrenList.get(x).getSpecValue());
            // The checked state comes from the bean's select flag, so a selection survives
            // scrolling and rebinding.
            if (childrenList.get(x).isSelect()) {
                checkBox.setChecked(true);
                childrenList.get(x).setSelect(true);

            } else {
                checkBox.setChecked(false);
                childrenList.get(x).setSelect(false);
            }

            // The lambda needs an effectively final copy of the loop index.
            int finalX = x;
            checkBox.setOnClickListener(v -> refreshCheckBox(flowLayout,finalX,childrenList));
            flowLayout.addView(checkBox);
        }
    }

    /**
     * Single-choice toggle: every child is unchecked and deselected, then only index finalX is set
     * again. Example: a tap on index 2 of four values leaves 0, 1 and 3 unchecked, checks 2, and
     * sets skuSelectIndex to 2.
     */
    private void refreshCheckBox(SkuFlowLayout flowLayout, int finalX, List<SpecsInfoBean.SpecValuesBean> specsValues) {
        for (int y = 0; y < flowLayout.getChildCount(); y++) {
            CheckBox radio = (CheckBox) flowLayout.getChildAt(y);
            radio.setChecked(false);
            specsValues.get(y).setSelect(false);
            if (finalX == y) {
                skuSelectIndex=finalX;
                radio.setChecked(true);
                specsValues.get(y).setSelect(true);
            }
        }


        // Only groups 0 and 1 take part in the lookup; groups at index 2 and above are not read
        // here.
        if(specsList.size()>1){
            List<SpecsInfoBean.SpecValuesBean> specListX=specsList.get(0).getSpecValues();

            // Only a group of type 0 also updates the popup image with the selected value's image;
            // other types just record id and text.
            if(specsList.get(0).getType()==0)
            {
                for(int i=0;i<specListX.size();i++)
                {
                    if(specListX.get(i).isSelect())
                    {
                        x=specListX.get(i).getSpecValueId();
                        xStr=specListX.get(i).getSpecValue();
                        activity.getPopUpWindow().updatePopUpWindowImg(specListX.get(i).getSpecImg());
                    }
                }
            }
            else
            {
                for(int i=0;i<specListX.size();i++)
                {
                    if(specListX.get(i).isSelect())
                    {
                        x=specListX.get(i).getSpecValueId();
                        xStr=specListX.get(i).getSpecValue();
                    }
                }
            }

            List<SpecsInfoBean.SpecValuesBean> specListY=specsList.get(1).getSpecValues();

            if(specsList.get(1).getType()==0)
            {
                for(int i=0;i<specListY.size();i++)
                {
                    if(specListY.get(i).isSelect())
                    {
                        y=specListY.get(i).getSpecValueId();
                        yStr=specListY.get(i).getSpecValue();
                        // When both groups are type 0, this image update runs after group 0's, so
                        // group 1's image is what remains shown.
                        activity.getPopUpWindow().updatePopUpWindowImg(specListY.get(i).getSpecImg());
                    }
                }
            }
            else
            {
                for(int i=0;i<specListY.size();i++)
                {
                    if(specListY.get(i).isSelect())
                    {
                        y=specListY.get(i).getSpecValueId();
                        yStr=specListY.get(i).getSpecValue();
                    }
                }
            }

            // The SKU lookup runs only once both ids have been found at some point.
            if(x!=null&&y!=null)
            {
                List<GoodDetailBean.SpecInfoBean.SkusBean> skusBean=skusBeans;

                for(int i=0;i<skusBean.size();i++)
                {
                    // Each SKU's id list must hold at least two entries, or get(1) throws.
                    // Position 0 is compared with group 0's value id and position 1 with group
                    // 1's. Example: x=11 and y=22 match a SKU with ids [11, 22]. The loop does not
                    // stop at a match, so if several SKUs match, the last one's data stays in the
                    // popup.
                    List<Integer> beanXList=skusBean.get(i).getSpecValuesIds();
                    Integer fristId = beanXList.get(0);
                    Integer secId = beanXList.get(1);

                    if(fristId.equals(x)&&secId.equals(y))
                    {
                        GoodSkuBean skuBean=new GoodSkuBean();
                        // The price is turned into text by string concatenation.
                        skuBean.setPrice(skusBean.get(i).getPrice()+"");
                        skuBean.setSkuId(skusBean.get(i).getSkuId());
                        skuBean.setSkuName(skusBean.get(i).getSkuName());
                        skuBean.setStock(skusBean.get(i).getStock());
                        skuBean.setSkuId(skusBean.get(i).getSkuId());
                        // The adjusted-price list is set only when non-empty, so otherwise it
                        // stays null. The size check in the updatePopUpWindow call guards against
                        // that.
                        if(initAdjust(skusBean.get(i).getAdjustPriceList()).size()>0)
                        {
                            skuBean.setAdjustPriceList(initAdjust(skusBean.get(i).getAdjustPriceList()));
                        }

                        // Quantity resets to 0 for zero or negative stock, otherwise to 1.
                        if(skuBean.getStock()<=0){
                            addSubView.setValue(0);
                        }else {
                            addSubView.setValue(1);
                        }

                        // The title joins both value texts with no separator, e.g. "Red" and "XL"
                        // give "RedXL". The adjusted-price argument is the first entry's price, or
                        // an empty string when there is none.
                        activity.getPopUpWindow().updatePopUpWindow(xStr+yStr,skuBean.getPrice()+"",initAdjust(skusBean.get(i).getAdjustPriceList()).size()>0?skuBean.getAdjustPriceList().get(0).getAdjustPrice()+"":"",skuBean.getStock()+"",skuBean.getSkuId()+"");

                    }

                }
            }
        }
        else
        {
            // Path for a single spec group. specsList is non-empty here because this method runs
            // only from a tap on a bound row.
            List<SpecsInfoBean.SpecValuesBean> specListX=specsList.get(0).getSpecValues();

            for(int i=0;i<specListX.size();i++)
            {
                if(specListX.get(i).isSelect())
                {
                    x=specListX.get(i).getSpecValueId();
                    xStr=specListX.get(i).getSpecValue();
                    // In this branch the image is updated whatever the group's type.
                    activity.getPopUpWindow().updatePopUpWindowImg(specListX.get(i).getSpecImg());
                }
            }
            if(x!=null)
            {
                List<GoodDetailBean.SpecInfoBean.SkusBean> skusBean=skusBeans;

                for(int i=0;i<skusBean.size();i++)
                {
                    List<Integer> beanXList=skusBean.get(i).getSpecValuesIds();
                    Integer fristId=beanXList.get(0);
                    // Matching uses only the first id, so each SKU needs at least one entry in its
                    // id list.
                    if(fristId.equals(x))
                    {
                        GoodSkuBean skuBean=new GoodSkuBean();
                        skuBean.setPrice(skusBean.get(i).getPrice());
                        skuBean.setSkuId(skusBean.get(i).getSkuId());
                        skuBean.setSkuName(skusBean.get(i).getSkuName());
                        skuBean.setStock(skusBean.get(i).getStock());
                        skuBean.setSkuId(skusBean.get(i).getSkuId());


                        if(initAdjust(skusBean.get(i).getAdjustPriceList()).size()>0)
                        {
                            skuBean.setAdjustPriceList(initAdjust(skusBean.get(i).getAdjustPriceList()));

                        }

                        if(skuBean.getStock()<=0){
                            addSubView.setValue(0);
                        }else {
                            addSubView.setValue(1);
                        }
                        activity.getPopUpWindow().updatePopUpWindow(xStr,skuBean.getPrice()+"",initAdjust(skusBean.get(i).getAdjustPriceList()).size()>0?skuBean.getAdjustPriceList().get(0).getAdjustPrice()+"":"",skuBean.getStock()+"",skuBean.getSkuId()+"");

                    }
                }
            }

        }

    }

    /**
     * Copies each goods-detail adjustment entry field by field into the GoodSkuBean form. A null
     * or empty input yields an empty list, never null.
     */
    private List<GoodSkuBean.AdjustPriceListBean> initAdjust(List<GoodDetailBean.SpecInfoBean.SkusBean.AdjustPriceListBean> adjustPriceList) {
        List<GoodSkuBean.AdjustPriceListBean> adjustPriceListBeans=new ArrayList<>();
        if(adjustPriceList!=null&& adjustPriceList.size()>0)
        {
            for(int i=0;i<adjustPriceList.size();i++)
            {
                GoodSkuBean.AdjustPriceListBean adjustPriceListBean=new GoodSkuBean.AdjustPriceListBean();
                adjustPriceListBean.setGoodsId(adjustPriceList.get(i).getGoodsId());
                adjustPriceListBean.setAdjustId(adjustPriceList.get(i).getAdjustId());
                adjustPriceListBean.setSkuId(adjustPriceList.get(i).getSkuId());
                adjustPriceListBean.setEndDate(adjustPriceList.get(i).getEndDate());
                adjustPriceListBean.setBeginDate(adjustPriceList.get(i).getBeginDate());
                adjustPriceListBean.setAdjustPrice(adjustPriceList.get(i).getAdjustPrice());
                adjustPriceListBean.setPromName(adjustPriceList.get(i).getPromName());

                adjustPriceListBeans.add(adjustPriceListBean);

            }
        }
        return adjustPriceListBeans;
    }

    /**
     * Caches a row's views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {

        private TextView tvTypeName;
        private SkuFlowLayout layoutProperty;

    }

    public void setUpdateSkuStockInfo(UpdateSkuStockInfo info) {
        this.updateSkuStockInfo = info;
    }


    /**
     * Callback that takes a goods id; setUpdateSkuStockInfo stores it.
     */
    public interface UpdateSkuStockInfo{
        void updateStockInfo(long goodId);
    }

    public void setGetStockInfoInterface(GetStockInfoInterface inter){
        this.getStockInfoInterface=inter;
    }

    /**
     * Callback that takes a SKU id; setGetStockInfoInterface stores it.
     */
    interface GetStockInfoInterface{
        void getStockInfoFromServer(long sku);
    }


}
