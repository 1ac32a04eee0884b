/*
 * Loads the balance-voucher list and pages of goods for one voucher. Each request is built from
 * the inherited api, and its response string is mapped to a bean with GsonUtils. The Observable
 * and a Subscriber go to the activity's Http, and onNext hands the bean to the caller's
 * MyCallBack. Every call goes through the stored view, so the presenter must be built with a
 * non-null activity.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.activity.BalanceVoucherActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.bean.BalanceListBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.bean.CouponGoodsBean;

import rx.Subscriber;

/**
 * 我的余额券 Presenter
 *
 */

public class BalanceVoucherPresenter extends BasePresenter {
    private BalanceVoucherActivity view;


    public BalanceVoucherPresenter(BalanceVoucherActivity view) {
        this.view = view;
    }


    /**
     * Every parsed list response reaches the callback whatever its code, so the caller has to
     * check the code itself.
     */
    public void coupons(final MyCallBack<BaseBean<BalanceListBean>> myCallBack) {
        view.Http(api.couponList()
                        .map(s -> GsonUtils.fromJson(s, BalanceListBean.class)),
                new Subscriber<BaseBean<BalanceListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<BalanceListBean> balanceListBeanBaseBean) {
                        myCallBack.callback(balanceListBeanBaseBean);
                    }
                });
    }


    /**
     * The page number is passed on as given, together with the fixed third argument "20", which
     * callers cannot change.
     */
    public void couponGoodsPage(String finId, String pageNo, final MyCallBack<BaseBean<CouponGoodsBean>> myCallBack) {
        view.Http(api.couponGoodsPage(finId, pageNo, "20")
                        .map(s -> GsonUtils.fromJson(s, CouponGoodsBean.class)),
                new Subscriber<BaseBean<CouponGoodsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<CouponGoodsBean> couponGoodsBeanBaseBean) {
                        // Only a response whose code is "0" reaches the callback. Any other code
                        // is dropped here, so for it the caller gets no call at all.
                        if (couponGoodsBeanBaseBean.getCode().equals("0")) {
                            myCallBack.callback(couponGoodsBeanBaseBean);
                        }
                    }
                });
    }
}
