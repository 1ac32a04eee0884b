/*
 * Loads the user's recharge-voucher summary for RechargeTicketActivity. The request takes no
 * arguments, its JSON is parsed straight into a RechargeTicketBean with no BaseBean wrapper, and
 * the result is handed to MyCallBack on success.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity.RechargeTicketActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.RechargeTicketBean;

import rx.Subscriber;

/**
 * 我的充值券 数据控制器
 */

public class RechargeTicketPresenter extends BasePresenter {
    RechargeTicketActivity view;

    public RechargeTicketPresenter(RechargeTicketActivity view) {
        this.view = view;
    }

    /**
     * 充值券信息
     *
     * @param myCallBack
     */
    public void findPreChargeCoupon(final MyCallBack<RechargeTicketBean> myCallBack) {
        // parseJson's result is cast to RechargeTicketBean, so the caller gets the bean itself,
        // not a wrapper.
        view.Http(api.findPreChargeCoupon()
                        .map(json -> (RechargeTicketBean) GsonUtils.parseJson(json, RechargeTicketBean.class)),
                new Subscriber<RechargeTicketBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored; the caller receives nothing when the request fails.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RechargeTicketBean bean) {
                        myCallBack.callback(bean);
                    }
                });
    }


}
