/*
 * Loads one recharge voucher's detail, its paged recharge history and the support-chat settings
 * for RechargeTicketDetailActivity. Every request is taken from the inherited api, mapped from
 * JSON with GsonUtils and run through the activity's Http method with an anonymous Subscriber.
 * Success is forwarded through MyCallBack.callback. The two voucher calls report errors as
 * failed(null), while the support-chat call drops them.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity.RechargeTicketDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.RechargeTicketDetailBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.RechargeTicketListBean;

import rx.Subscriber;

/**
 * 充值券--详情 数据控制器
 */

public class RechargeTicketDetailPresenter extends BasePresenter {
    /**
     * Owning activity whose Http method executes every request in this presenter; it is set once
     * in the constructor.
     */
    RechargeTicketDetailActivity view;

    public RechargeTicketDetailPresenter(RechargeTicketDetailActivity view) {
        this.view = view;
    }

    /**
     * 充值券信息
     *
     * @param storeId
     * @param myCallBack
     */
    public void findPreChargeCouponDetail(String storeId, final MyCallBack<BaseBean<RechargeTicketDetailBean>> myCallBack) {
        // storeId is the only request argument; the JSON is parsed into
        // BaseBean<RechargeTicketDetailBean>, so the caller reads the payload from the wrapper.
        view.Http(api.findPreChargeCouponDetail(storeId)
                        .map(json -> GsonUtils.fromJson(json, RechargeTicketDetailBean.class)),
                new Subscriber<BaseBean<RechargeTicketDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded and the caller gets failed(null), the same
                        // contract as the history request below.
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeTicketDetailBean> bean) {
                        myCallBack.callback(bean);
                    }
                });
    }


    /**
     * 充值券--充值记录
     * @param storeId
     * @param pageNo
     * @param pageSize
     * @param myCallBack
     */
    public void  findPreChargeCouponRecord(String storeId, String pageNo, String pageSize, final MyCallBack<BaseBean<RechargeTicketListBean>> myCallBack) {
        // pageNo and pageSize pass through as strings, so the caller owns page counting; each page
        // arrives as its own BaseBean<RechargeTicketListBean>.
        view.Http(api.findPreChargeCouponRecord(storeId, pageNo, pageSize)
                        .map(json -> GsonUtils.fromJson(json, RechargeTicketListBean.class)),
                new Subscriber<BaseBean<RechargeTicketListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page load is reported as failed(null); the caller must keep its
                        // own page number to retry.
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeTicketListBean> bean) {
                        myCallBack.callback(bean);
                    }
                });
    }

        /**
         * 获取智齿ID
         * @param storeId
         * @param myCallBack
         */
        public void getZhichiInfo(String storeId, final MyCallBack<ZhichiBean> myCallBack) {
            // Same request as in InvalidRechargePresenter: a bare ZhichiBean cast from parseJson
            // rather than a BaseBean wrapper.
            view.Http(api.getZhichiInfo(storeId)
                            .map(json -> (ZhichiBean) GsonUtils.parseJson(json, ZhichiBean.class)),
                            new Subscriber<ZhichiBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                // Empty handler: when this request fails the caller is never
                                // notified.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(ZhichiBean bean) {
                                    myCallBack.callback(bean);
                                }
                            });
    }

}
