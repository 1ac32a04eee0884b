package com.evsavik.matrobbc.module.mine.assets.offinecard.exchange;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * Same exchange request as ExchangeDetailCouponPresenter, bound to ExchangeDetailActivity.
 */
class ExchangeDetailPresenter extends BasePresenter {

    private ExchangeDetailActivity view;

    public ExchangeDetailPresenter(ExchangeDetailActivity view){
        this.view = view;
    }

    // 兑换
    public void exchange(String customerCardId,String giftId,final MyCallBack<BaseBean<ExchangeResultBean>> myCallBack){
        // The raw response string is parsed into BaseBean<ExchangeResultBean>. Only a parsed
        // result reaches myCallBack, through callback. Request or parse errors end in onError, which
        // calls failed with no response.
        view.Http(api.exchange(customerCardId, giftId).map(new Func1<String, BaseBean<ExchangeResultBean>>() {
            @Override
            public BaseBean<ExchangeResultBean> call(String s) {
                return GsonUtils.fromJson(s,ExchangeResultBean.class);
            }
        }), new Subscriber<BaseBean<ExchangeResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<ExchangeResultBean> bean) {
                myCallBack.callback(bean);
            }
        });
    }
}
