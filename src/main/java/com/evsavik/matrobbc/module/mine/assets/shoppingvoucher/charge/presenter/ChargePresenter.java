/*
 * Loads the cash voucher info for the charge screen. The api string is parsed with
 * GsonUtils.parseJson into a ChargeBean and sent through the activity's Http helper to a
 * subscriber. Only a response with code "0" reaches the caller's callback; other codes, errors and
 * completion do nothing.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.activity.ChargeActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.bean.ChargeBean;

import rx.Subscriber;

/**
 * 充值presenter
 */

public class ChargePresenter extends BasePresenter {

  private ChargeActivity view;

  public ChargePresenter(ChargeActivity view) {
    this.view = view;
  }

  public void findCashVoInfo(MyCallBack<ChargeBean> myCallBack) {
    view.Http(api.findCashVoInfo()
            .map(s -> (ChargeBean) GsonUtils.parseJson(s, ChargeBean.class))
        , new Subscriber<ChargeBean>() {
          @Override
          public void onCompleted() {

          }

          // A failed request is dropped silently, so myCallBack is never called for it.
          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(ChargeBean result) {
            if (result.getCode().equals("0")) {
              myCallBack.callback(result);
            }
          }
        });
  }
}
