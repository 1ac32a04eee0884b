/*
 * Fetches the personal-center data, and the customer-service parameters for a store, through the
 * shared api. Each request goes to the fragment's Http helper with a Subscriber that turns the
 * outcome into a MyCallBack call. The raw response string is parsed into a bean inside map before
 * it reaches the subscriber.
 */
package com.evsavik.matrobbc.module.mine.personalcenter.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UserCenterBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.personalcenter.fragment.PersonalCenterFragment;
import com.evsavik.matrobbc.utils.Mylog;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class PersonalCenterPresenter extends BasePresenter {
    private static final String TAG = "PersonalCenterPresenter";
/**
 * The fragment both runs the requests, through Http, and receives this presenter; it is set once
 * in the constructor.
 */
private PersonalCenterFragment view;
    public PersonalCenterPresenter(PersonalCenterFragment view) {
        this.view=view;
    }


    /**
     * 个人中心界面
     */
    public void center(final MyCallBack<UserCenterBean> callBack) {
        //用户未登录
        if (StringUtils.isEmpty(SP_AppStatus.getCustomerId())){
            // Without a stored customer id the method returns before any request, so neither
            // callback nor failed is invoked.
            return;
        }
        // The current time in milliseconds is passed with each call, so consecutive requests carry
        // different arguments.
        view.Http(api.center(System.currentTimeMillis())
                .map(result -> GsonUtils.<BaseBean<UserCenterBean>>fromJson(result,UserCenterBean.class)),new Subscriber<BaseBean<UserCenterBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG,"%s","onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                callBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<UserCenterBean> obj) {
                // Success needs the code string "0". A "0" response with null data reaches neither
                // callback nor failed. Any other code passes its data, possibly null, to failed.
                if(obj.getCode().equals("0")){
                    if(obj.getData()!=null){
                        callBack.callback(obj.getData());
                    }
                }else{
                    callBack.failed(obj.getData());
                }

            }
        });
    }

    /**
     * 获取智齿客服参数
     */
    public void getZhichiInfo(String storeId ,final MyCallBack<ZhichiBean> callBack){
        // Completion is ignored here; errors reach failed with null.
        view.Http(api.getZhichiInfo(storeId)
                .map(result ->(ZhichiBean) GsonUtils.parseJson(result,ZhichiBean.class)),new Subscriber<ZhichiBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callBack.failed(null);
            }

            @Override
            public void onNext(ZhichiBean obj) {
                    // Every parsed bean is forwarded as it is, with no status field checked first.
                    callBack.callback(obj);
            }
        });
    }

}
