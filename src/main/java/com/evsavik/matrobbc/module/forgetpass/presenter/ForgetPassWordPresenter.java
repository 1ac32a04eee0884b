/*
 * Sends the two server calls of the password-reset screen: one requests an SMS code, the other
 * submits mobile, new password and code. Results come back through MyCallBack. Each method builds
 * an Observable from the api inherited from BasePresenter and maps the raw response body to a
 * BaseBean with GsonUtils. It then passes that Observable, with a Subscriber, to the activity's
 * Http method. Only onNext acts on the result, and the reset call also checks the result code
 * before calling back.
 */
package com.evsavik.matrobbc.module.forgetpass.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.forgetpass.activity.ForgetPassWordActivity;

import rx.Subscriber;

/**
 * Description： 忘记密码界面presenter
 */

public class ForgetPassWordPresenter extends BasePresenter {

    /**
     * Activity used both to run requests through its Http method and to show toasts for rejected
     * resets.
     */
    private ForgetPassWordActivity view;


    public ForgetPassWordPresenter(ForgetPassWordActivity view) {
        this.view = view;
    }

    /**
     * 获取手机验证码
     *
     * @param mobile     手机号
     * @param myCallBack 回调
     */
    public void getMsgCode(String mobile, final MyCallBack<BaseBean> myCallBack) {
        // Parsing happens inside the map step, so the subscriber only ever receives a BaseBean,
        // never the raw response body.
        view.Http(api.getValidateCode(mobile)
                        .map(responseBody -> GsonUtils.fromJson(responseBody, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Every parsed response is forwarded whatever its code, so the caller of
                        // getMsgCode must check the code itself.
                        myCallBack.callback(baseBean);
                    }
                });
    }

    /**
     * 找回密码
     *
     * @param mobile     手机号
     * @param password   密码
     * @param code       验证码
     * @param myCallBack 回调
     */
    public void findPsw(String mobile, String password, String code, final MyCallBack<BaseBean> myCallBack) {
        // Same request-map-subscribe chain as getMsgCode, but the result is filtered by its code
        // before reaching the caller.
        view.Http(api.findPsw(mobile, password, code)
                        .map(responseBody -> GsonUtils.fromJson(responseBody, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only code "0" reaches the callback; for example a reply with code "1"
                        // shows its message as a toast instead, and the callback is not called.
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        } else {
                            view.showToast(baseBean.getMessage().toString());
                        }
                    }
                });
    }
}
