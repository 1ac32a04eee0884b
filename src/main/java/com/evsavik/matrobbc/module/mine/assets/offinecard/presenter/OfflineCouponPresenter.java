/*
 * Handles coupons for the offline coupon fragment: claiming one coupon by rule, and two ways of
 * listing a card's coupons. Each method maps the JSON reply in the request chain and passes it,
 * with a subscriber, to the fragment's Http method. fetchCouponFromMatro and coupons forward every
 * reply, while findCouponListFromMatro forwards only code "0". None of the three calls anything on
 * error.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.CouponFragment;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CouponBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.OffineCoupon;

import rx.Subscriber;

public class OfflineCouponPresenter extends BasePresenter {

    private CouponFragment view;

    public OfflineCouponPresenter(CouponFragment view) {
        this.view = view;
    }

    /**
     * 获取优惠券
     * @param customerCardId
     * @param ruleId
     * @param myCallBack
     */
    public void fetchCouponFromMatro(String customerCardId,String ruleId, final MyCallBack<BaseBean> myCallBack){
        // The reply is parsed as a raw BaseBean, so only the shared reply fields are typed. The
        // callback gets the reply whatever its code, so a refused claim must be detected from
        // getCode.
        view.Http(api.fetchCouponFromMatro(customerCardId, ruleId)
                        .map(json -> GsonUtils.fromJson(json, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                            myCallBack.callback(baseBean);
                    }
                });
    }

    /**
     * 获取优惠券列表
     * @param customerCardId
     * @param myCallBack
     */
    public void findCouponListFromMatro(String customerCardId, final MyCallBack<OffineCoupon> myCallBack){
        // Uses parseJson into OffineCoupon directly rather than into a BaseBean wrapper, so the
        // code check below reads getCode from OffineCoupon itself.
        view.Http(api.findCouponListFromMatro(customerCardId).map(json ->
                        GsonUtils.parseJson(json, OffineCoupon.class)),
                new Subscriber<OffineCoupon>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OffineCoupon baseBean) {
                        // A non-"0" code or an error ends with no call, so the callback only ever
                        // receives a list whose code is "0".
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

    /**
     * 获取优惠券列表
     * @param customerCardId
     * @param myCallBack
     */
    public void coupons(String customerCardId, final MyCallBack<BaseBean<CouponBean>> myCallBack) {
        // The same request and parse as CouponPresenter.coupons, but bound to this fragment
        // instead.
        view.Http(api.coupons(customerCardId)
                        .map(json -> GsonUtils.fromJson(json, CouponBean.class)),
                new Subscriber<BaseBean<CouponBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<CouponBean> baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }


}
