/*
 * Fetches the cash detail info for one store for the charge detail screen. The api call returns a
 * raw string, which GsonUtils turns into a BaseBean wrapping a ChargeDetailBean. The request runs
 * through the activity's Http helper with a subscriber, and the caller's callback fires only for a
 * response whose code is "0".
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.activity.ChargeDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.bean.ChargeDetailBean;

import rx.Subscriber;

/**
 * 充值presenter
 */

public class ChargeDetailPresenter extends BasePresenter {
  private ChargeDetailActivity view;
  public ChargeDetailPresenter(ChargeDetailActivity view) {
    this.view = view;
  }

  /**
   * store goes unchanged into the api request; the callback receives the whole BaseBean, not just
   * the data.
   */
  public void findCashDetailInfo(String store, final MyCallBack<BaseBean<ChargeDetailBean>> myCallBack) {
    view.Http(api.findCashDetailInfo(store)
            .map(s -> GsonUtils.fromJson(s, ChargeDetailBean.class))
        , new Subscriber<BaseBean<ChargeDetailBean>>() {
          @Override
          public void onCompleted() {

          }

          // Errors end here without any callback, so a caller waiting on myCallBack gets no signal
          // on failure.
          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(BaseBean<ChargeDetailBean> result) {
            if (result.getCode().equals("0")) {
              myCallBack.callback(result);
            }
          }
        });
  }
}
