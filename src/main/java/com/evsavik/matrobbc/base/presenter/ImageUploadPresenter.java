package com.evsavik.matrobbc.base.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UploadImgBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.base.utils.GsonUtils;

import okhttp3.MultipartBody;

import rx.Subscriber;

public class ImageUploadPresenter extends BasePresenter {
    private BaseFragment view;

    public ImageUploadPresenter(BaseFragment view) {
        super();
        this.view = view;
    }

    /**
     * Parses the raw upload response into a BaseBean and runs the request through the fragment's
     * Http helper. The callback fires only when the code equals "0". Other codes call failed with
     * the response, and onError calls failed with null.
     */
    public void uploadheaderimg(MultipartBody.Part file, MyCallBack<BaseBean<UploadImgBean>> myCallBack) {
        view.Http(
                api.uploadheaderimg(file)
                        .map(json -> GsonUtils.fromJson(json, UploadImgBean.class))
                , new Subscriber<BaseBean<UploadImgBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<UploadImgBean> bean) {
                        // getCode() must be non-null here, or equals throws inside onNext.
                        if (bean.getCode().equals("0")) {
                            myCallBack.callback(bean);
                        } else {
                            myCallBack.failed(bean);
                        }
                    }
                });
    }
}
