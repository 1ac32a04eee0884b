package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.bean;

/**
 * 优惠券可用商品的一页，couponGoodsPage 返回的 data
 */
public class CouponGoodsBean {
}
