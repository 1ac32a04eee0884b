/*
 * Fetches the current user's shopping coupons for the VouchersActivity view. GsonUtils parses the
 * raw API result into a VouchersBean wrapper, the view's Http helper runs the request, and only a
 * response whose code is "0" is passed to the caller's callback.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.activity.VouchersActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.bean.VouchersBean;

import rx.Subscriber;

public class VouchersPresenter extends BasePresenter{
    private VouchersActivity view;

    public VouchersPresenter(VouchersActivity view) {
        this.view = view;
    }

    public void findMyShoppingCoupon(MyCallBack<BaseBean<VouchersBean>> myCallBack){
        view.Http(api.findMyShoppingCoupon().map(result-> GsonUtils.fromJson(result, VouchersBean.class)), new Subscriber<BaseBean<VouchersBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<VouchersBean> baseBean) {
                // Only code "0" reaches myCallBack. For other codes, as in onError, the caller is
                // not called back.
                if (baseBean.getCode().equals("0")){
                    myCallBack.callback(baseBean);
                }
            }
        });
    }
}
