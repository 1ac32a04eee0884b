/*
 * Inherits code and message from BaseBean; getData() gives the count, or null when the reply has
 * no data.
 */
package com.evsavik.matrobbc.module.gooddetail.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

/**
 * 加入购物车的返回，data 中为购物车商品数量
 */
public class AddToCartReturnBean extends BaseBean<AddToCartReturnBean.DataBean> {
    /**
     * 购物车信息
     */
    public static class DataBean {
        private int cartCount;

        public int getCartCount() {
            return cartCount;
        }
    }
}
