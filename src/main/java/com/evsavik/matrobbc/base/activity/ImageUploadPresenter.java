/*
 * Sends one multipart image through the owning activity's Http helper and turns the parsed reply
 * into callback or failed calls on a MyCallBack. The constructor keeps the activity whose pipeline
 * handles threading, lifecycle, dialog closing and error toasts.
 */
package com.evsavik.matrobbc.base.activity;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.UploadBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;

import okhttp3.MultipartBody;

import rx.Subscriber;

class ImageUploadPresenter extends BasePresenter {
   private BaseActivity view;

    public ImageUploadPresenter(BaseActivity view) {
        this.view = view;
    }

    /**
     * Only responses with code "0" reach myCallBack.callback; other codes call failed with the
     * response, and errors call failed with null.
     */
    public void uploadheaderimg(MultipartBody.Part file, MyCallBack<UploadBean> myCallBack) {
        Subscriber<UploadBean> subscriber = new Subscriber<UploadBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(UploadBean avatas) {
                if (avatas.getCode().equals("0")) {
                  myCallBack.callback(avatas);
                } else {
                  myCallBack.failed(avatas);
                }
            }
        };
        // Parsing happens inside the stream, so a parse exception reaches onError and ends in
        // failed(null).
        view.Http(api.uploadImg(file).map(json -> (UploadBean) GsonUtils.parseJson(json, UploadBean.class)), subscriber);
    }
}
