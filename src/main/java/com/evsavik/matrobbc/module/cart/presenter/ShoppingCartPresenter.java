/*
 * Issues the cart screen's network calls for the fragment it is built with. Each method takes an
 * API observable, maps the raw JSON to a bean with GsonUtils, and hands it with an inline
 * Subscriber to the fragment's Http method. A result code of "0" counts as success. Outcomes reach
 * the caller through MyCallBack or as a tip dialog shown on the fragment's view, and the methods
 * differ in which outcomes reach the callback. removeToFocusOn instead reports through tips and
 * may reload the cart through the fragment.
 */
package com.evsavik.matrobbc.module.cart.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.cart.bean.CartInfoBean;
import com.evsavik.matrobbc.module.cart.fragment.ShoppingCartFragment;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * @描述：购物车Presenter
 */
public class ShoppingCartPresenter extends BasePresenter {

    private static String TAG = ShoppingCartPresenter.class.getSimpleName();

    /**
     * The owning fragment supplies the Http runner, the context and the view for tips, and the
     * reload entry point.
     */
    private ShoppingCartFragment fragment;

    public ShoppingCartPresenter(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取购物车数据
     *
     * @param myCallBack
     */
    public void getCartGoodsListInfo(final MyCallBack<BaseBean<CartInfoBean>> myCallBack) {
        // The current time in milliseconds is sent as an argument, so each request carries a
        // distinct value.
        fragment.Http(api.cartList(System.currentTimeMillis()).map(json -> GsonUtils.fromJson(json, CartInfoBean.class)), new Subscriber<BaseBean<CartInfoBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Mylog.printf(TAG, "%s", "onError");
                // Transport errors reach the caller as failed(null), so callback implementations
                // must accept a null bean.
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<CartInfoBean> s) {
                // The callback fires only on code "0". A non-zero code shows the server message as
                // a tip, and a null bean is dropped, so the caller gets no signal in either case.
                if (s != null) {
                    if (s.getCode().equals("0")) {
                        myCallBack.callback(s);
                    } else {
                        QmuiUtils.Tips.showTips(fragment.getContext(), QMUITipDialog.Builder.ICON_TYPE_INFO, s.getMessage(), fragment.getView(), 1500L);
                    }
                }
            }
        });
    }

    /**
     * 去结算的时候获取的数据
     *
     * @param cartIds
     * @param callBack
     */
    public void buyNowFromChecked(String cartIds, MyCallBack<BaseBean<OderPayBean>> callBack) {
        // cartIds is passed through as one string, so the caller builds the id list format.
        fragment.Http(api.buyNowFromCartsChecked(cartIds).map(json -> GsonUtils.fromJson(json, OderPayBean.class)), new Subscriber<BaseBean<OderPayBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors here are only logged, and the callback is not notified.
                Mylog.printf(TAG, "%s", "onError");
            }

            @Override
            public void onNext(BaseBean<OderPayBean> obj) {
                // Unlike the cart list, a non-zero code goes to failed with the full bean, so the
                // caller can read the server message.
                if (obj.getCode().equals("0")) {
                    callBack.callback(obj);
                } else {
                    callBack.failed(obj);
                }
            }
        });
    }

    /**
     * 删除
     *
     * @param cartIds
     * @param callBack
     */
    public void removeCartGoodsListFromChecked(String cartIds, MyCallBack<BaseBean> callBack) {
        // Any parsed response goes to callback regardless of its code, so the caller must check
        // the code itself.
        fragment.Http(api.deleteCartGoodsFromChecked(cartIds).map(json -> GsonUtils.parseJson(json, BaseBean.class)), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Mylog.printf(TAG, "%s", "onError");
                callBack.failed(null);
            }

            @Override
            public void onNext(BaseBean s) {
                Mylog.printf(TAG, "%s", "onNext");
                callBack.callback(s);
            }
        });
    }

    /**
     * 购物车修改数量
     */
    public void updateCartNum(long cartId, long goodsNum, MyCallBack<BaseBean> callBack) {
        fragment.Http(api.updateCartNum(cartId, goodsNum).map(json -> GsonUtils.parseJson(json, BaseBean.class)), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Mylog.printf(TAG, "%s", "onError");
                callBack.failed(null);
            }

            @Override
            public void onNext(BaseBean s) {
                // Both branches call callback. A non-zero code also shows the server message as a
                // tip, so callers decide success by checking the code.
                if (!s.getCode().equals("0")) {
                    //执行失败回调逻辑
                    callBack.callback(s);
                    QmuiUtils.Tips.showTips(fragment.getContext(), QMUITipDialog.Builder.ICON_TYPE_INFO, s.getMessage(), fragment.getView(), 1500L);
                } else {
                    //执行成功回调逻辑
                    callBack.callback(s);
                }
            }
        });
    }

    /**
     * 移入关注
     */
    public void removeToFocusOn(String focusIds, String cartIds) {
        // Takes no callback; the only feedback is the tips and the reload below.
        fragment.Http(api.addFocusChe(focusIds, cartIds).map(json -> GsonUtils.parseJson(json, BaseBean.class)), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Mylog.printf(TAG, "%s", "onError");
            }

            @Override
            public void onNext(BaseBean s) {
                Mylog.printf(TAG, "%s", "onNext");
                if (s.getCode().equals("0")) {
                    Mylog.printf(TAG, "%s", "removeToFocusOn success!");
                    QmuiUtils.Tips.showTips(fragment.getContext(), QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "移入关注成功", fragment.getView(), 1500L);
                    // The cart is reloaded only when a customer id is stored, so the tip may be
                    // the only visible change.
                    if (!StringUtils.isEmpty(SP_AppStatus.getCustomerId())) {
                        fragment.presenterGetDataFromServer();
                    }
                } else {
                    QmuiUtils.Tips.showTips(fragment.getContext(), QMUITipDialog.Builder.ICON_TYPE_INFO, "移入关注失败", fragment.getView(), 1500L);
                }
            }
        });
    }

    /**
     * 领取优惠券
     */
    public void receive(String couponCodeId, MyCallBack<BaseBean> callBack) {
        // Follows updateCartNum: callback on every parsed response, plus a tip on a non-zero code.
        fragment.Http(api.receive(couponCodeId).map(json -> GsonUtils.parseJson(json, BaseBean.class)), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // As in checkout, errors are only logged and the callback never hears of them.
                Mylog.printf(TAG, "%s", "onError");
            }

            @Override
            public void onNext(BaseBean s) {
                if (!s.getCode().equals("0")) {
                    //执行失败回调逻辑
                    callBack.callback(s);

                    QmuiUtils.Tips.showTips(fragment.getContext(), QMUITipDialog.Builder.ICON_TYPE_INFO, s.getMessage(), fragment.getView(), 1500L);

                } else {
                    //执行成功回调逻辑
                    callBack.callback(s);
                }
            }
        });
    }
}
