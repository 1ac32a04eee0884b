/*
 * Gift list reply typed as BaseBean over a list of DataBean, so the whole reply deserializes into
 * this class. DataBean is Serializable, so a single gift can be handed to another screen. Its
 * fields are only read through getters and carry no logic.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换礼品列表，整个回复直接解析成本类
 */
public class GiftBean extends BaseBean<List<GiftBean.DataBean>> {

    /**
     * giftType 0 is goods, 1 a store coupon, 2 and 3 brand coupons. description holds the
     * ';'-separated lines of the gift's explanation.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int giftType;
        private String giftName;
        private String couponName;
        private String pictureUrl;
        /**
         * Points needed to exchange this gift; as an int it is 0 when absent.
         */
        private int needIntegral;
        /**
         * Stock left; also an int, so an absent value reads as 0.
         */
        private int stockNum;
        private String storeName;
        /**
         * For example "a;b" gives the two lines a and b once split on ';'.
         */
        private String description;

        public int getId() {
            return id;
        }

        public int getGiftType() {
            return giftType;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getNeedIntegral() {
            return needIntegral;
        }

        public int getStockNum() {
            return stockNum;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getDescription() {
            return description;
        }
    }
}
