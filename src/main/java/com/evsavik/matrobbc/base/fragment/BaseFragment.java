/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, binds views, registers
 * on EventBus and wraps the view in a LoadSir layout whose reload calls onNetReload. Subclasses
 * supply the layout id and the init and reload hooks. They then use Http to run RxJava Observable
 * requests on an io thread, with results on the main thread and bound to the fragment lifecycle.
 * The photo pickers keep a pending callback in a field, start a picker activity with a request
 * code, and release the callback from onActivityResult or a PhotoEntryEvent. uploadPic shrinks an
 * image in two passes and posts it as multipart through ImageUploadPresenter, behind the shared
 * progress dialog.
 */
package com.evsavik.matrobbc.base.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonParseException;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UploadImgBean;
import com.evsavik.matrobbc.base.presenter.ImageUploadPresenter;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tornevan.android.lib.Utils.Utils;
import com.tornevan.android.lib.entity.PhotoEntry;
import com.tornevan.android.lib.event.PhotoEntryEvent;
import com.tornevan.android.lib.my.ChooseManyPhotoActivity;
import com.tornevan.android.lib.my.ChooseOnePhotoActivity;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxFragment;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;
import wss.www.ycode.cn.rxandroidlib.utils.Util;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends RxFragment {
    /**
     * Simple name of the runtime subclass, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Last value passed to setUserVisibleHint; onCreateView reads it to report visibility once a
     * view exists.
     */
    private boolean isFragmentVisible;
    private boolean isFirst;
    /**
     * Taken from the inflater in onCreateView, so it is null until the first view creation;
     * dialogs, toasts and the pickers depend on it.
     */
    protected Context mContext;
    private LayoutInflater mInflater;
    /**
     * At most one dialog is held: showProgressDialog dismisses the old one before creating
     * another, and dismissProgressDialog nulls it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Wraps rootView; its load layout is what onCreateView returns, and Http switches it to
     * TimeoutCallback on timeouts or lost network.
     */
    protected LoadService mBaseLoadService;
    /**
     * Kept across view recreations, so the layout is inflated, bound and passed to onInitView only
     * once per fragment instance.
     */
    private View rootView;

    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mContext = inflater.getContext();
        // A retained rootView skips inflation, ButterKnife binding and onInitView when the view is
        // created again.
        if (rootView == null) {
            rootView = inflateView(getLayoutId());
            ButterKnife.bind(this, rootView);
            onInitView(rootView);
        }
        // A visible hint that arrived before the view existed was not reported by
        // setUserVisibleHint, so it is reported here.
        if (isFragmentVisible && !isFirst) {
            onFragmentVisibleChange(true);
        }
        // Paired with the unregister in onDestroy; registration is what lets EventBus deliver to
        // setPhoto.
        EventBus.getDefault().register(this);
        mContext = inflater.getContext();
        // Unlike onInitView, onInitData runs on every view creation.
        onInitData();
        // The returned load layout, not rootView, becomes the fragment's view, so LoadSir can swap
        // rootView for callback screens; tapping one of them calls onNetReload.
        mBaseLoadService = LoadSir.getDefault().register(rootView,
                new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        onNetReload(v);
                    }
                });
        return mBaseLoadService.getLoadLayout();
    }


    /**
     * Hook called with true when the fragment becomes visible and has a view, and with false when
     * it is hidden; empty by default.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentVisible = true;
        } else {
            isFragmentVisible = false;
        }
        // Before the first onCreateView there is nothing to notify; only the flag is kept for
        // later.
        if (rootView == null) {
            return;
        }
        // Becoming visible while isFirst is false reports true and stops here, so the block below
        // reports hiding.
        if (!isFirst && isFragmentVisible) {
            onFragmentVisibleChange(true);
            return;
        }
        if (!isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    /**
     * Switches the load layout back to rootView; mBaseLoadService is null until onCreateView has
     * run.
     */
    public void showSuccess() {
        mBaseLoadService.showSuccess();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onInitView(View rootView);

    protected abstract void onNetReload(View v);

    protected abstract void onInitData();

    private View inflateView(int resId) {
        // With a null parent, the root layout_ attributes of the layout file are not resolved
        // against a container.
        return mInflater.inflate(resId, null);
    }

    /**
     * Runs request on an io thread, delivers on the main thread and stops delivery when the
     * fragment lifecycle ends. The caller's subscriber gets onStart, onCompleted and onError,
     * while onNext is filtered by the BaseBean code. No progress dialog is opened here, but
     * completion and errors still dismiss any open one.
     */
    public <T> void Http(Observable request, Subscriber<T> subscriber) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<T>bindToLifecycle()).subscribe(new Subscriber<T>() {
            @Override
            public void onStart() {
                super.onStart();
                subscriber.onStart();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // The caller sees the error first; the user-facing reaction that follows is chosen
                // by exception type.
                subscriber.onError(e);
                Log.e("===", "接口错误--" + e.getMessage());
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                } else if (e instanceof SocketException) {
                    ToastUtil.showShort(mContext, "未知的网络错误");
                } else if (e instanceof SocketTimeoutException) {
                    mBaseLoadService.showCallback(TimeoutCallback.class);
                } else if (e instanceof JsonParseException || e instanceof JSONException
                        || e instanceof ParseException) {
                    Log.e("===", "接口500-解析错误");
                } else {
                    // For any other error, a lost connection also shows the timeout screen;
                    // otherwise a generic toast appears.
                    if (!Util.isNetworkConnected(mContext)) {
                        mBaseLoadService.showCallback(TimeoutCallback.class);
                    } else {
                        ToastUtil.showShort(mContext, "未知错误");
                    }
                }
            }

            @Override
            public void onNext(T o) {
                // Results that are not BaseBean pass straight through.
                if (o instanceof BaseBean) {
                    BaseBean bean = (BaseBean) o;
                    if (!bean.getCode().equals("0")) {
                        if (StringUtils.isEmpty(bean.getMessage())) {
                            showToast("网络请求失败");
                        }
                        // Code "5005" clears the stored token and opens the login screen instead
                        // of delivering. For example, a "0" bean or a "1001" bean reaches the
                        // subscriber, but a "5005" bean does not.
                        if (bean.getCode().equals("5005")) {
                            SP_AppStatus.setKeyToken("");
                            startActivity(new Intent(mContext, LoginAndRegisterActivity.class).putExtra("lastSelectedIndex", 0).putExtra("index", 0));
                        } else {
                            subscriber.onNext(o);
                        }
                    } else {
                        subscriber.onNext(o);
                    }
                } else {
                    subscriber.onNext(o);
                }
            }
        });
    }

    /**
     * 所有HTTP请求入口
     *
     * @param request
     * @param onNext
     * @param <T>
     */
    public <T> void Http(Observable request, Action1<T> onNext) {
        // Shows the loading dialog on subscribe and dismisses it on completion or error. Errors go
        // nowhere else, so the caller sees only successful items, through onNext.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<T>bindToLifecycle()).subscribe(new Subscriber<T>() {
            @Override
            public void onStart() {
                // The cancel listener does nothing, so cancelling only hides the dialog; the
                // request keeps running and onNext can still fire.
                showProgressDialogCancel(getString(R.string.loading), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                super.onStart();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(T o) {
                onNext.call(o);
            }
        });
    }

    /**
     * Pending picker callbacks: each is set when permission is granted and cleared after delivery
     * or on denial. Only one of each can be pending, so a second request replaces the first.
     */
    private MyCallBack<PhotoEntry> onePhoto;
    private MyCallBack<List<PhotoEntry>> photos;

    /**
     * 选择某一张图片
     *
     * @param list   已经选择的图片集合
     * @param onePhoto
     */
    protected void chooseOnePhoto(ArrayList<PhotoEntry> list, MyCallBack<PhotoEntry> onePhoto) {
        // The picker opens only when both storage and camera permission are granted.
        RxPermissions.getInstance(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(b -> {
            if (b) {
                this.onePhoto = onePhoto;
                Intent intent = new Intent(mContext, ChooseOnePhotoActivity.class);
                // The given list travels to the picker under the "photos" extra.
                intent.putParcelableArrayListExtra("photos", list);
                // Request code 4128 routes the result to onePhoto in onActivityResult.
                startActivityForResult(intent, 4128);
            } else {
                this.onePhoto = null;
                Toast.makeText(mContext, "缺少相应的权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 选择多张图片
     *
     * @param list
     * @param photos
     */
    public void choosePhotoS(ArrayList<PhotoEntry> list, MyCallBack<List<PhotoEntry>> photos) {
        RxPermissions.getInstance(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(b -> {
            if (b) {
                this.photos = photos;
                Intent intent = new Intent(mContext, ChooseManyPhotoActivity.class);
                intent.putParcelableArrayListExtra("photos", list);
                // Request code 4144 routes the result to photos; the reply list comes back under
                // the same "photos" key.
                startActivityForResult(intent, 4144);
            } else {
                this.photos = null;
                Toast.makeText(mContext, "缺少相应的权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other results leave the pending callback in place.
        if (resultCode == Activity.RESULT_OK) {
            // 4128 reads one PhotoEntry from "photo" and 4144 reads a list from "photos"; each
            // callback is cleared after use so a later result cannot reach it again.
            switch (requestCode) {
                case 4128:
                    if (onePhoto != null) {
                        onePhoto.callback((PhotoEntry) data.getParcelableExtra("photo"));
                    }
                    onePhoto = null;
                    break;
                case 4144:
                    ArrayList<PhotoEntry> list = data.getParcelableArrayListExtra("photos");
                    photos.callback(list);
                    photos = null;
                    break;
            }
        }
    }

    /**
     * Delivers a photo posted through EventBus, on the main thread, to the pending single-photo
     * callback and then clears it, like the 4128 result path.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void setPhoto(PhotoEntryEvent photo) {
        onePhoto.callback(photo.getEntry());
        onePhoto = null;
    }

    /**
     * Builds a full-screen dialog with the custom progress layout; a null or empty title hides the
     * title view.
     */
    private void showProgressDialog(String title) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        View dialogView = LayoutInflater.from(mContext).inflate(
                R.layout.customized_progressbar, null);
        TextView tvTitle = (TextView) dialogView
                .findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        mProgressDialog = new ProgressDialog(mContext, R.style.Dialog_v1);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Shown before setContentView so the custom layout replaces the content ProgressDialog
        // sets up when it is first shown.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mProgressDialog.setContentView(dialogView);
        if (mProgressDialog.getWindow() != null) {
            mProgressDialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            mProgressDialog.getWindow().setBackgroundDrawableResource(
                    R.drawable.alert_white_bg);
        }
    }

    private boolean _isVisible = true;

    /**
     * Shows the dialog only while _isVisible holds. A null listener, as uploadPic passes, lets
     * cancel close the dialog with no further action.
     */
    protected void showProgressDialogCancel(String title, DialogInterface.OnCancelListener onCancelListener) {
        if (_isVisible) {
            showProgressDialog(title);
            mProgressDialog.setOnCancelListener(onCancelListener);// 可以手动关闭
        }
    }

    protected void showProgressDialogUnCancel(String title) {// 显示不能手动关闭
        showProgressDialog(title);
        // Must follow showProgressDialog, which creates the dialog this call changes; afterwards
        // only dismissProgressDialog removes it.
        mProgressDialog.setCancelable(false);
    }

    /**
     * Does nothing when no dialog is held, so every Http path can call it unconditionally.
     */
    protected void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public boolean isProgressDiaglogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * String.valueOf accepts any object; a null shows fixed placeholder text instead.
     */
    protected void showToast(Object msg) {
        if (null != msg) {
            Toast.makeText(mContext, String.valueOf(msg), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Object is Null", Toast.LENGTH_SHORT).show();
        }
    }

    /* 上传图片 */
    protected void uploadPic(String str, MyCallBack<BaseBean<UploadImgBean>> comm) {
        // Opened before compression, so the dialog also covers the local image work; each path
        // through the try below dismisses it.
        showProgressDialogCancel(getString(R.string.loading), null);
        // First pass: the image is decoded and re-encoded as JPEG at quality 50 into a temporary
        // file.
        String mPath = compressPicture(str);
        File file = new File(mPath);
        try {

            // Second pass: the temporary file is limited to 100 by 100 pixels and written as JPEG
            // at quality 100; its IO errors fall into the catch below.
            File compressedImageFile = new Compressor(mContext)
                    .setMaxWidth(100)
                    .setMaxHeight(100)
                    .setQuality(100)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToFile(file);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"), compressedImageFile);
            ImageUploadPresenter upload = new ImageUploadPresenter(this);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", compressedImageFile.getName(), requestFile);
            // Both callbacks switch to the UI thread before touching the dialog or toasts. comm is
            // called only for code "0"; any other code just closes the dialog.
            upload.uploadheaderimg(body, new MyCallBack<BaseBean<UploadImgBean>>() {
                @Override
                public void callback(BaseBean<UploadImgBean> obj) {
                    getActivity().runOnUiThread(() -> {
                        if (obj.getCode().equals("0")) {
                            comm.callback(obj);//成功
                        }
                        dismissProgressDialog();
                    });
                }

                @Override
                public void failed(BaseBean<UploadImgBean> obj) {
                    getActivity().runOnUiThread(() -> {
                        ToastUtil.showShort(mContext, "上传失败！");
                        dismissProgressDialog();// 关闭进度条
                    });
                }
            });
        } catch (Exception e1) {
            // Failures while building the request or compressing end here with a toast and a
            // closed dialog.
            Log.e("err", e1.toString());
            ToastUtil.showShort(mContext, "上传失败！");
            dismissProgressDialog();
        }
    }

    /**
     * 压缩图片
     * 生成图片地址
     *
     * @param srcPath 图片路径
     */
    private String compressPicture(String srcPath) {

        FileOutputStream fos = null;
        // If decoding fails and bitmap is null, nothing is written, but the temporary file's path
        // is still returned.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);

        File out = Utils.createTmpFile(mContext);

        try {
            fos = new FileOutputStream(out);
            if (bitmap != null) {
                // Any decodable source format is re-encoded as JPEG at quality 50 of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed and the bitmap recycled even when opening the file fails, which
            // frees the decoded pixels right after use.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return out.getAbsolutePath();
    }

    /**
     * 显示图片上传进度
     *
     * @param progress
     */
    private void updateProgressDialog(int progress) {
        // Acts only on an existing dialog, reopening it if hidden before setting the value.
        if (mProgressDialog != null) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            mProgressDialog.setProgress(progress);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or the cast throws. alpha applies to the whole host
        // window: for example, 0.5f makes it half transparent and 1.0f restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
