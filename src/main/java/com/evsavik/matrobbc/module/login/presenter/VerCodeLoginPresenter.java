/*
 * Runs the two network requests of the verification-code login screen: asking for an SMS code and
 * logging in with it. Each method takes the raw String response from the inherited api and parses
 * it into a BaseBean in an Rx map step. It then hands that Observable, together with a Subscriber,
 * to the activity's Http method. Only onNext passes the parsed bean to the caller's MyCallBack;
 * errors and completion do nothing, so the callback never fires when a request fails.
 */
package com.evsavik.matrobbc.module.login.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UsrInfoBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.login.activity.VerCodeLoginActivity;

import rx.Subscriber;
import rx.functions.Func1;

public class VerCodeLoginPresenter extends BasePresenter {
    /**
     * Held so both requests can run through the activity's Http method, which receives the
     * Observable and the Subscriber together.
     */
    private VerCodeLoginActivity view;

    public VerCodeLoginPresenter(VerCodeLoginActivity view) {
        this.view = view;
    }

    /**
     * 手机验证码登录
     *
     * @param phoneNumber     手机号/用户名
     * @param validateCode    手机验证码
     * @param deviceNo        设备id
     * @param appType         应用类型编号
     * @param myCallBack      callback
     */
    public void loginMobile(String phoneNumber, String validateCode, String deviceNo, String appType, final MyCallBack<BaseBean<UsrInfoBean>> myCallBack) {

        view.Http(
                api.loginPhone(phoneNumber, validateCode, deviceNo,appType)
                .map(new Func1<String, BaseBean<UsrInfoBean>>() {
                    @Override
                    public BaseBean<UsrInfoBean> call(String s) {
                        // The class passed here is the payload type, while the result is typed as
                        // the enclosing BaseBean, so status fields and user data reach the
                        // callback in one object.
                        return GsonUtils.fromJson(s,UsrInfoBean.class);
                    }
                }), new Subscriber<BaseBean<UsrInfoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<UsrInfoBean> msgCode) {
                myCallBack.callback(msgCode);
            }
        });
    }

    /**
     * 获取短信验证码.
     *
     * @param phone    手机号码.
     * @param myCallBack callback
     */
    public void getMsgCode(String  phone, final MyCallBack<BaseBean> myCallBack) {
        view.Http(    api.getValidateCode(phone)
                .map(new Func1<String, BaseBean>() {
                    @Override
                    public BaseBean call(String s) {
                        return GsonUtils.fromJson(s,BaseBean.class);
                    }
                }), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean msgCode) {
                myCallBack.callback(msgCode);
            }
        });
    }
}
