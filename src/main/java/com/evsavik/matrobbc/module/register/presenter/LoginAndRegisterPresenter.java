package com.evsavik.matrobbc.module.register.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UsrInfoBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for the login and register screen. Each call parses the raw JSON reply with GsonUtils
 * and hands it to myCallBack from onNext, or reports the error to myCallBack from onError.
 */
public class LoginAndRegisterPresenter extends BasePresenter{

	private LoginAndRegisterActivity view;

	public LoginAndRegisterPresenter(LoginAndRegisterActivity view) {
		this.view = view;
	}

	public void anthLogin(String username,
			String password,
			String deviceNo,
			String deviceType,
			String patchca,final MyCallBack<BaseBean<UsrInfoBean>> myCallBack) {
		Observable<String> login = api.login(username, password, deviceNo, deviceType);
		// onCompleted is empty; on a network or parse error onError calls myCallBack.failed.
		view.Http(login.map((String s)-> GsonUtils.fromJson(s, UsrInfoBean.class)), new Subscriber<BaseBean<UsrInfoBean>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				myCallBack.failed(null);
			}

			@Override
			public void onNext(BaseBean<UsrInfoBean> bean) {
				myCallBack.callback(bean);
			}
		});
	}
	/**
	 * Requests a validation code for the mobile number. The reply is parsed as a plain BaseBean
	 * with no typed data.
	 */
	public void getMsgCode(String mobile, final MyCallBack<BaseBean> myCallBack) {
		Observable<String> observable = api.getValidateCode(mobile);
		view.Http(observable.map((String s)-> GsonUtils.fromJson(s, BaseBean.class)), new Subscriber<BaseBean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				myCallBack.failed(null);
			}

			@Override
			public void onNext(BaseBean bean) {
				myCallBack.callback(bean);
			}
		});
	}
	public void register(String mobile,
			String password,
			String code,
			String deviceNo,
			String appType,
			final MyCallBack<BaseBean<UsrInfoBean>> myCallBack) {
		// Uses the same pipeline as login, so the caller gets callback when a reply arrives
		// and parses, and failed otherwise.
		Observable<String> observable = api.register(mobile, password, code, deviceNo, appType);
		view.Http(observable.map((String s)-> GsonUtils.fromJson(s, UsrInfoBean.class)), new Subscriber<BaseBean<UsrInfoBean>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				myCallBack.failed(null);
			}

			@Override
			public void onNext(BaseBean<UsrInfoBean> bean) {
				myCallBack.callback(bean);
			}
		});
	}
}
