/*
 * Data holder for one SKU as shown in the spec popup: price as text, integer stock and id, name,
 * images, spec value ids and adjusted-price entries. FlowPopListViewAdapter builds one from a
 * goods-detail SKU entry and reads back price, stock, id and the first adjusted price. Setters
 * store the given references as they are.
 */
package com.evsavik.matrobbc.module.gooddetail.bean;

import java.util.List;

public class GoodSkuBean {
    /**
     * Kept as text; the adapter fills it by string conversion of the detail SKU's price.
     */
    private String price;
    /**
     * The adapter treats zero or negative stock as out of stock.
     */
    private int stock;
    private int isDefault;
    private int skuId;
    private String skuName;
    private SkuSpecValueIdsListBean skuSpecValueIdsList;
    private List<String> skuImgs;
    private List<Integer> specValuesIds;
    /**
     * Stays null unless set; the adapter sets it only when there is at least one entry, so readers
     * must check for null.
     */
    private List<GoodSkuBean.AdjustPriceListBean> adjustPriceList;


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public SkuSpecValueIdsListBean getSkuSpecValueIdsList() {
        return skuSpecValueIdsList;
    }

    public void setSkuSpecValueIdsList(SkuSpecValueIdsListBean skuSpecValueIdsList) {
        this.skuSpecValueIdsList = skuSpecValueIdsList;
    }

    public List<String> getSkuImgs() {
        return skuImgs;
    }

    public void setSkuImgs(List<String> skuImgs) {
        this.skuImgs = skuImgs;
    }

    public List<Integer> getSpecValuesIds() {
        return specValuesIds;
    }

    public void setSpecValuesIds(List<Integer> specValuesIds) {
        this.specValuesIds = specValuesIds;
    }

    public List<AdjustPriceListBean> getAdjustPriceList() {
        return adjustPriceList;
    }

    public void setAdjustPriceList(List<AdjustPriceListBean> adjustPriceList) {
        this.adjustPriceList = adjustPriceList;
    }

    /**
     * Has no fields.
     */
    public static class SkuSpecValueIdsListBean {
    }

    /**
     * One price-adjustment entry for a SKU: ids, begin and end as long values, the adjusted price
     * as text and a promotion name. The adapter copies these from the goods-detail entry one field
     * at a time.
     */
    public static class AdjustPriceListBean {
        private int goodsId;
        private int adjustId;
        private int skuId;
        private long endDate;
        private long beginDate;
        private String adjustPrice;
        private String promName;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getAdjustId() {
            return adjustId;
        }

        public void setAdjustId(int adjustId) {
            this.adjustId = adjustId;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public long getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(long beginDate) {
            this.beginDate = beginDate;
        }

        public String getAdjustPrice() {
            return adjustPrice;
        }

        public void setAdjustPrice(String adjustPrice) {
            this.adjustPrice = adjustPrice;
        }

        public String getPromName() {
            return promName;
        }

        public void setPromName(String promName) {
            this.promName = promName;
        }
    }
}
