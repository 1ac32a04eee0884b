/*
 * Fetches a store's expired recharge-voucher records page by page, and its support-chat settings,
 * on behalf of InvalidRechargeActivity. Each method builds a request from the inherited api, turns
 * the raw JSON into a bean with GsonUtils, and passes the Observable and a Subscriber to the
 * activity's Http method. Results reach the caller only through MyCallBack.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity.InvalidRechargeActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.InvalidRechargeBean;

import rx.Subscriber;

/**
 * 我的充值券--失效记录 数据控制器
 */

public class InvalidRechargePresenter extends BasePresenter {
    /**
     * Owning activity; both methods run their requests through its Http method, so it must be set
     * by the constructor before either is called.
     */
    InvalidRechargeActivity view;

    public InvalidRechargePresenter(InvalidRechargeActivity view) {
        this.view = view;
    }


    /**
     * 我的充值券--失效记录
     * @param storeId
     * @param pageNo
     * @param pageSize
     * @param myCallBack
     */
    public void findPreChargeExpireRecord(String storeId,String pageNo, String pageSize, final MyCallBack<BaseBean<InvalidRechargeBean>> myCallBack) {
        // storeId, pageNo and pageSize are forwarded as strings unchanged. fromJson yields the
        // wrapped BaseBean form, unlike getZhichiInfo, which parses a bare ZhichiBean.
        view.Http(api.findPreChargeExpireRecord(storeId,pageNo, pageSize)
                        .map(json -> GsonUtils.fromJson(json, InvalidRechargeBean.class)),
                        new Subscriber<BaseBean<InvalidRechargeBean>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any network or parse error reaches the caller as failed(null),
                                // so the caller gets no response body or error detail.
                                myCallBack.failed(null);
                            }

                            @Override
                            public void onNext(BaseBean<InvalidRechargeBean> bean) {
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
        // parseJson returns a bare ZhichiBean that is cast directly, not wrapped in BaseBean.
        view.Http(api.getZhichiInfo(storeId)
                .map(json -> (ZhichiBean) GsonUtils.parseJson(json, ZhichiBean.class)),
                new Subscriber<ZhichiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored here, so on failure myCallBack receives neither callback
                    // nor failed.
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
