/*
 * Sends the goods detail screen's requests through the inherited api, turns each JSON reply into a
 * bean with GsonUtils inside map, and hands that observable and an anonymous Subscriber to the
 * activity's Http method. Results reach the caller only through the MyCallBack given to each
 * method, since every method returns void. Some methods split replies on code "0" into callback or
 * failed, while others pass every reply to callback and leave the check to the caller. Error
 * handling differs by method: one swaps the page to a timeout state, one shows a tip, and the rest
 * only log or ignore the error.
 */
package com.evsavik.matrobbc.module.gooddetail.presenter;

import android.view.View;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.gooddetail.bean.AddToCartReturnBean;
import com.evsavik.matrobbc.module.gooddetail.bean.CouponBean;
import com.evsavik.matrobbc.module.gooddetail.bean.GoodDetailBean;
import com.evsavik.matrobbc.module.gooddetail.bean.StockBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import rx.Observable;
import rx.Subscriber;

public class GoodDetailPresenter extends BasePresenter {

    /**
     * Activity that runs every request through its Http method; the reply and error handlers also
     * reach into its views and load service.
     */
    private GoodsDetailActivity activity;
    private static String TAG = GoodDetailPresenter.class.getSimpleName();

    public GoodDetailPresenter(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取商品详情
     */
    public void getGoodDetailInfo(String goods_id, final MyCallBack<BaseBean<GoodDetailBean>> myCallBack) {

        Subscriber subscriber = new Subscriber<BaseBean<GoodDetailBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // On any error the page is switched to the TimeoutCallback state from the
                // activity's load service and the bottom bar is hidden; myCallBack receives
                // neither callback nor failed.
                activity.getmBaseLoadService().showCallback(TimeoutCallback.class);
                activity.getLayoutBottomBarContainer().setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseBean<GoodDetailBean> obj) {
                // Only a non-null reply with code "0" counts as success; a null reply is passed to
                // failed as null, so failed implementations must accept a null argument.
                if(obj != null && obj.getCode().equals("0")){
                    myCallBack.callback(obj);
                }else{
                    myCallBack.failed(obj);
                }
            }
        };

        // GoodsDetailBean.class tells fromJson the payload type, which yields the
        // BaseBean<GoodDetailBean> that onNext expects.
        Observable<BaseBean<GoodDetailBean>> bigDataObservable = api.getGoodDetailInfo(goods_id).map(json -> GsonUtils.fromJson(json, GoodDetailBean.class));
        activity.Http(bigDataObservable, subscriber);
    }

    /**
     * 获取某个商品的库存信息
     */
    public void getTheGoodsStockInfo(long skuId,final MyCallBack<BaseBean<StockBean>> myCallBack){

        Subscriber subscriber = new Subscriber<BaseBean<StockBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");

            }

            // The error is swallowed here, so a caller waiting for stock data gets no signal at
            // all.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<StockBean> obj) {
                // Code "0" sends the stock reply to callback; any other code sends the same reply
                // to failed.
                if (obj.getCode().equals("0")) {

                    myCallBack.callback(obj);
                } else {
                    myCallBack.failed(obj);
                }
            }
        };

        Observable<BaseBean<StockBean>> bigDataObservable = api.getTheGoodSkuNumsInfo(skuId).map(json -> GsonUtils.fromJson(json, StockBean.class));
        activity.Http(bigDataObservable, subscriber);
    }

    /**
     * 商品立即购买
     */
    public void buyNow(String skuId,String skuCount, MyCallBack<BaseBean<OderPayBean>> myCallBack){

        Subscriber subscriber = new Subscriber<BaseBean<OderPayBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // A failed buy-now request is only logged; myCallBack is not invoked on error.
                Mylog.printf(TAG, "%s", "onError");
            }

            @Override
            public void onNext(BaseBean<OderPayBean> obj) {

                if(obj.getCode().equals("0")){
                    myCallBack.callback(obj);
                }else{
                    myCallBack.failed(obj);
                }

            }
        };

        Observable<BaseBean<OderPayBean>> bigDataObservable = api.buyNow(skuId,skuCount).map(json -> GsonUtils.fromJson(json, OderPayBean.class));
        activity.Http(bigDataObservable, subscriber);
    }

    /**
     * 增加关注
     */
    public void addGoods(String skuId,MyCallBack<BaseBean> myCallBack){

        Subscriber subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Every reply goes to callback whatever its code, so the caller has to read
                // getCode to know whether the follow was added.
                myCallBack.callback(baseBean);
            }
        };

        Observable<BaseBean> bigDataObservable = api.addGoods(skuId).map(json -> GsonUtils.fromJson(json, BaseBean.class));
        activity.Http(bigDataObservable, subscriber);

    }

    /**
     * 删除关注
     */
    public void delGoods(String skuId,MyCallBack<BaseBean> myCallBack){

        Subscriber subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // As with addGoods, the caller decides from the code whether removal succeeded.
                myCallBack.callback(baseBean);
            }
        };

        Observable<BaseBean> bigDataObservable = api.delGoods(skuId).map(json -> GsonUtils.fromJson(json, BaseBean.class));
        activity.Http(bigDataObservable, subscriber);

    }

    /**
     * 加入购物车接口
     */
    public void add2Cart(String skuId, String goodCount,final MyCallBack<AddToCartReturnBean> myCallBack){

        Subscriber subscriber = new Subscriber<AddToCartReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // A transport or parsing error shows a failure tip over the activity's content
                // container; myCallBack is not called.
                QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_FAIL, "接口异常",
                        activity.getContentContainer(), 1500L);

            }

            @Override
            public void onNext(AddToCartReturnBean bean) {
                if(bean.getCode().equals("0")){
                    myCallBack.callback(bean);
                } else{
                    myCallBack.failed(bean);
                }
            }
        };

        // Here the reply is not wrapped in BaseBean: parseJson builds AddToCartReturnBean directly
        // and the cast is needed, so getCode is read from that bean itself.
        Observable<AddToCartReturnBean> bigDataObservable = api.add2Cart(skuId,goodCount).map(json -> (AddToCartReturnBean) GsonUtils.parseJson(json, AddToCartReturnBean.class));
        activity.Http(bigDataObservable, subscriber);
    }

    /**
     * 领取优惠券
     */
    public void receive(String couponCodeId, final MyCallBack<BaseBean> callBack) {

        Subscriber subscriber = new Subscriber<BaseBean>() {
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
                // Both branches pass the reply to callBack; a non-zero code also shows the
                // server's message as an info tip, so callers must check getCode themselves to
                // tell success from failure.
                if (!s.getCode().equals("0")) {
                    callBack.callback(s);
                    QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_INFO, s.getMessage(),
                            activity.getContentContainer(), 1500L);
                } else {
                    callBack.callback(s);
                }
            }
        };

        Observable<BaseBean> bigDataObservable = api.receive(couponCodeId).map(json -> (BaseBean) GsonUtils.parseJson(json, BaseBean.class));
        activity.Http(bigDataObservable, subscriber);
    }

    /**
     * 获取商品优惠券列表
     */
    public void goodsDetailCoupons(final String goodsId, final MyCallBack<BaseBean<CouponBean>> myCallBack){

        Subscriber subscriber = new Subscriber<BaseBean<CouponBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<CouponBean> bean) {
                // The coupon list reply goes to callback unchecked, and errors are dropped.
                myCallBack.callback(bean);
            }
        };

        Observable<BaseBean<CouponBean>> bigDataObservable = api.goodsDetailCoupons(goodsId).map(json -> GsonUtils.fromJson(json, CouponBean.class));
        activity.Http(bigDataObservable, subscriber);

    }

    /**
     * 获取客服信息
     */
    public void getZhichiInfo(String store_id, final MyCallBack<ZhichiBean> myCallBack){
        Subscriber subscriber = new Subscriber<ZhichiBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ZhichiBean bean) {
                myCallBack.callback(bean);
            }
        };

        // ZhichiBean is parsed whole with parseJson and passed to callback without a code check;
        // errors are dropped.
        Observable<ZhichiBean> bigDataObservable = api.getZhichiInfo(store_id).map(json -> (ZhichiBean) GsonUtils.parseJson(json, ZhichiBean.class));
        activity.Http(bigDataObservable, subscriber);
    }
}
