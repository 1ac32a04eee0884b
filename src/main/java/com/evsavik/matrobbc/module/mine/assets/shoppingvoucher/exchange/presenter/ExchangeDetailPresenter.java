/*
 * Loads the exchange-ticket data for ExchangeActivity. It builds api.findExchangeTicketVoInfo()
 * and parses each response string into an ExchangeBean with GsonUtils.parseJson and a cast. The
 * Observable and a Subscriber go to the activity's Http.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.activity.ExchangeActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.bean.ExchangeBean;

import rx.Subscriber;

public class ExchangeDetailPresenter extends BasePresenter {
    private ExchangeActivity view;

    public ExchangeDetailPresenter(ExchangeActivity view) {

        this.view = view;

    }


    public void findExchangeTicketVoInfo(final MyCallBack<ExchangeBean> myCallBack) {
        view.Http(api.findExchangeTicketVoInfo()
                        .map(s -> (ExchangeBean) GsonUtils.parseJson(s, ExchangeBean.class)),
                new Subscriber<ExchangeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExchangeBean exchangeBean) {
                        // The bean is forwarded with no code check; ExchangeActivity's callback
                        // tests for "0" itself.
                        myCallBack.callback(exchangeBean);
                    }
                });

    }
}
