/*
 * Gives the app's screens a shared base. onCreate sets the theme and status bar, sets the subclass
 * layout and binds views, then calls onInitView and onInitData in that order and registers with
 * the activity manager and EventBus, all of which onDestroy undoes. Network calls go through the
 * Http helpers, which subscribe on an io thread, deliver on the main thread, end with the activity
 * lifecycle and close the shared progress dialog on completion or error. The photo pickers store a
 * one-shot callback that onActivityResult passes the result to and then clears. uploadPic
 * re-encodes and shrinks an image, then posts it through ImageUploadPresenter, which calls back
 * into Http.
 */
package com.evsavik.matrobbc.base.activity;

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
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonParseException;
import com.gyf.barlibrary.ImmersionBar;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UploadBean;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.tornevan.android.lib.Utils.Utils;
import com.tornevan.android.lib.entity.PhotoEntry;
import com.tornevan.android.lib.my.ChooseManyPhotoActivity;
import com.tornevan.android.lib.my.ChooseOnePhotoActivity;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.simple.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;
import wss.www.ycode.cn.rxandroidlib.utils.Util;

/**
 * @Description Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity{
    /**
     * Uses the runtime subclass's simple name, so logs show the concrete screen rather than
     * BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Set to this in onCreate and used by the helpers that need a Context or the window.
     */
    protected BaseActivity mContext;
    /**
     * Holds at most one dialog: showProgressDialog replaces it, while dismissProgressDialog and
     * onDestroy null it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The same WeakReference object is added to the ActivityManager in onCreate and removed in
     * onDestroy, so removal matches this instance.
     */
    private WeakReference<Activity> acts;
    //LayoutInflater
    private LayoutInflater mInflater;
    /**
     * Starts true and gates both showProgressDialogCancel(String, listener) and
     * dismissProgressDialog.
     */
    private boolean _isVisible = true;
    private ImmersionBar mStatusBar;
    /**
     * Pending picker callbacks: set when permission is granted, and cleared after a successful
     * result or when permission is denied.
     */
    private MyCallBack<List<PhotoEntry>> photos;
    private MyCallBack<PhotoEntry> onePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the inflated layout picks up this theme.
        setTheme(R.style.AppBaseTheme_Light);

        // Created first because setmStatusBarColorAndFontColor just below does nothing while
        // mStatusBar is null.
        mStatusBar = ImmersionBar.with(this);
        mStatusBar.fitsSystemWindows(true);//使用该属性,必须指定状态栏颜色
        //默认状态栏字体颜色为黑色
        this.setmStatusBarColorAndFontColor(R.color.white, true);
        mContext = this;
        // A subclass returning 0 gets no content view here, but binding and both init hooks still
        // run.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        acts = new WeakReference<Activity>(this);
        ActivityManager.getAppManager().addActivity(acts);
        // Binding follows setContentView so annotated views are found in the inflated layout; the
        // hooks then run views first, data second.
        ButterKnife.bind(this);
        mInflater = getLayoutInflater();
        onInitView();
        onInitData();
        PLog.e(TAG);
        // Subclass subscriber methods receive events only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Reads ANDROID_ID and stores it again each time any screen is created.
        String mAndroidDeviceId = Settings.System.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        SP_AppStatus.setDeviceNo(mAndroidDeviceId);//保存DeviceNo
    }
    //获取布局
    @LayoutRes
    protected abstract int getLayoutId();
    //初始化View
    protected abstract void onInitView();
    //初始化数据
    protected abstract void onInitData();
    /**
     * 设置状态栏颜色及字体颜色
     *
     * @param resId     状态栏背景色
     * @param darkFont  是否深色字体
     */
    public void setmStatusBarColorAndFontColor(@ColorRes int resId, boolean darkFont) {
        if (mStatusBar != null) {
            mStatusBar.statusBarColor(resId);
            mStatusBar.statusBarDarkFont(darkFont, 0.2f).init();
        }
    }

    /**
     * 设置窗口透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0 (transparent) to 1 (opaque); for example 0.5f makes the whole
        // window half transparent until it is set back to 1.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }
    //隐藏Title Bar
    protected void hideTitleBar() {
        if (mStatusBar != null) {
            // Switches the window to full screen through the status bar helper; a no-op before
            // onCreate.
            mStatusBar.fullScreen(true).init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registrations, then dismisses any open dialog so its window does not
        // outlive the activity, and releases the status bar helper.
        EventBus.getDefault().unregister(this);
        ActivityManager.getAppManager().removeActivity(acts);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if(mStatusBar!=null){
            mStatusBar.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * The caller's subscriber gets onStart, onNext and the terminal events on the main thread; the
     * wrapper adds dialog closing, error toasts and BaseBean code handling. The request is a raw
     * Observable, so T is only checked by the instanceof in onNext.
     */
    public <T> void Http(Observable request, Subscriber<T> subscriber) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindToLifecycle())//Activity销毁时取消请求
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The caller's onStart runs before any item arrives, so it can open the
                        // progress dialog there.
                        subscriber.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is closed before the caller hears of completion, so callers
                        // that opened it need not close it.
                        dismissProgressDialog();
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The caller gets the error first; then a toast is chosen by exception
                        // type: timeout, other socket errors, parse errors (logged only), or
                        // otherwise "no network" versus "unknown error" by connectivity.
                        // HttpException gets no toast.
                        subscriber.onError(e);
                        Log.e("===", "接口500-" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException httpEx = (HttpException) e;
                        } else if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort(mContext, "网络连接超时");
                        } else if (e instanceof SocketException) {
                            ToastUtil.showShort(mContext, "未知的网络错误");
                        } else if (e instanceof JsonParseException
                                || e instanceof JSONException
                                || e instanceof ParseException) {
                            Log.e("===", "接口500-解析错误" + e.getMessage());
                        } else {
                            if (!Util.isNetworkConnected(mContext)) {
                                ToastUtil.showShort(mContext, "没有网络");
                            } else {
                                ToastUtil.showShort(mContext, "未知错误");
                            }
                        }
                    }

                    @Override
                    public void onNext(T o) {
                        if(o instanceof BaseBean){
                            BaseBean bean = ((BaseBean)o);
                            // Examples: code "0" goes straight to the caller; code "1001" with an
                            // empty message shows the generic failure toast and is still
                            // forwarded, while a non-empty message shows no toast here; code
                            // "5005" clears the token, opens login with both extras set to 0, and
                            // is not forwarded.
                            if(!bean.getCode().equals("0")){
                                if(StringUtils.isEmpty(bean.getMessage())){
                                    showToast("网络请求失败");
                                }
                                if(bean.getCode().equals("5005")){
                                    SP_AppStatus.setKeyToken("");
                                    startActivity(new Intent(mContext,LoginAndRegisterActivity.class)
                                            .putExtra("lastSelectedIndex",0)
                                            .putExtra("index",0));
                                }else{
                                    subscriber.onNext(o);
                                }
                            }else{
                                subscriber.onNext(o);
                            }
                        }else{
                            subscriber.onNext(o);
                        }
                    }
                });
    }

    /**
     * Lighter variant: only items reach onNext; errors close the dialog with no toast and no
     * callback, and BaseBean codes are not checked.
     */
    protected <T> void Http(Observable request, Action1<T> onNext) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindToLifecycle())//Activity销毁时取消请求
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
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
     * 选择单张图片
     * @param list
     * @param callBack
     */
    public void chooseOnePhoto(ArrayList<PhotoEntry> list,MyCallBack<PhotoEntry> callBack){
        // Both permissions are requested together, and b is true only if both are granted. The
        // list goes to the picker as "photos", and the chosen entry returns under "photo" with
        // request code 4128. A second call before the result arrives replaces the pending
        // callback.
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(b->{
                    if (b){
                        onePhoto=callBack;
                        Intent intent=new Intent(mContext,ChooseOnePhotoActivity.class);
                        intent.putParcelableArrayListExtra("photos",list);
                        startActivityForResult(intent,4128);
                    }else {
                        onePhoto=null;
                        Toast.makeText(mContext,"缺少相应的权限",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 选择多张图片
     * @param list 选好要展示的图片
     * @param callBack 回调函数
     */
    protected void choosePhotoS(ArrayList<PhotoEntry> list, MyCallBack<List<PhotoEntry>> callBack){
        // Same flow as chooseOnePhoto, but it uses request code 4144 and a list returned under
        // "photos".
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(b->{
                    if (b){
                        photos=callBack;
                        Intent intent=new Intent(mContext,ChooseManyPhotoActivity.class);
                        intent.putParcelableArrayListExtra("photos",list);
                        startActivityForResult(intent,4144);
                    }else {
                        photos=null;
                        Toast.makeText(mContext,"缺少相应的权限",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data) ;
        // Only RESULT_OK is handled; after a cancel the pending callback stays stored until the
        // next picker call replaces it.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 4128:
                        if (onePhoto != null) {
                            onePhoto.callback((PhotoEntry) data.getParcelableExtra("photo"));
                        }
                        // Cleared after delivery so a later result with the same code cannot fire
                        // the same callback again.
                        onePhoto=null;
                        break;
                    case 4144:
                        ArrayList<PhotoEntry> list=  data.getParcelableArrayListExtra("photos");
                        if (photos != null) {
                            photos.callback(list);
                        }
                        // Cleared for the same reason as the single-photo callback.
                        photos=null;
                        break;
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard is hidden when focus is in an EditText and the press
        // lands outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//点击事件
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Example: an EditText at left 20, top 100, width 200, height 50 spans x 20..220 and y
     * 100..150. A press at (250, 120) fails x < 220, so the method returns true and the keyboard
     * is hidden. A press on any other focused view, or with no focus, returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a press exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void showProgressDialog(String msg) {
        // Any open dialog is closed first so only one stays on screen and mProgressDialog never
        // loses track of a shown one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // 实例化
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.customized_progressbar, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        // 设置文字
        if (!TextUtils.isEmpty(msg)) {
            tvTitle.setText(msg);
        } else {
            // An empty or null message hides the title, leaving only the progress layout.
            tvTitle.setVisibility(View.GONE);
        }

        mProgressDialog = new ProgressDialog(mContext, R.style.Dialog_v1);
        // Outside touches do not close the dialog; the back key still can unless
        // showProgressDialogUnCancel turns that off.
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // Set after show() so the custom view replaces the layout the dialog builds when it is
        // first shown.
        mProgressDialog.setContentView(dialogView);
        if (mProgressDialog.getWindow() != null) {
            // Stretches the dialog window to fill the screen over the given background.
            mProgressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            mProgressDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_white_bg);
        }
    }

    /**
     * 显示Dialog，可以取消
     */
    protected void showProgressDialogCancel(String msg, DialogInterface.OnCancelListener
            onCancelListener) {
        // Shows only while _isVisible is true.
        if (_isVisible)
            showProgressDialog(msg);
    }

    protected void showProgressDialogCancel() {
        // Shows the dialog with no title and without the _isVisible check.
        showProgressDialog("");
    }

    /**
     * 显示Dialog，不可以取消
     */
    public void showProgressDialogUnCancel(String msg) {
        showProgressDialog(msg);
        // mProgressDialog is non-null here because showProgressDialog always creates one; this
        // stops the back key from closing it.
        mProgressDialog.setCancelable(false);
    }

    /**
     * 取消Dialog
     */
    protected void dismissProgressDialog() {
        // Nulling lets the next show start from a fresh dialog and tells onDestroy there is
        // nothing left to close.
        if (_isVisible && mProgressDialog != null) {
            mProgressDialog.dismiss();
            //Need to set to null
            mProgressDialog = null;
        }
    }
    /**
     * 通用Toast
     */
    public void showToast(Object msg){
        // Any object is shown through String.valueOf, so 404 shows "404"; null shows a fixed text
        // instead.
        if(msg!=null) {
            Toast.makeText(this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Object is Null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传图片
     * @param path
     * @param callBack
     */
    protected void uploadPic(String path, MyCallBack<UploadBean> callBack){
        // Opens the dialog, re-encodes the file, shrinks it with Compressor to at most 100x100 as
        // JPEG, and sends it as form field "file" typed image/jpg. callBack runs only for code
        // "0". The dialog is closed on success, on failure and on a local exception.
        showProgressDialogCancel();
        String mPath  = compressPicture(path);
                    File file = new File(mPath);
                    //通过Compressor来进行压缩图片
                    try {
                        File compressedImageFile = new Compressor(mContext)
                                .setMaxWidth(100)
                                .setMaxHeight(100)
                                .setQuality(100)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .compressToFile(file);

                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), compressedImageFile);
                        // A new presenter is made per upload and holds this activity for its
                        // request.
                        ImageUploadPresenter imageUploadPresenter=new ImageUploadPresenter(this);
                        MultipartBody.Part shareFile = MultipartBody.Part.createFormData("file",compressedImageFile.getName(), requestFile);
                        imageUploadPresenter.uploadheaderimg(shareFile, new MyCallBack<UploadBean>() {
                            @Override
                            public void callback(UploadBean obj) {
                                // Switches to the UI thread before touching callBack and the
                                // dialog; code "0" is checked again here, so callBack sees only
                                // successes.
                                BaseActivity.this.runOnUiThread(()->{
                                    if (obj.getCode().equals("0")){
                                        callBack.callback(obj);
                                    }
                                    dismissProgressDialog();
                                });
                           }
                            @Override
                            public void failed(UploadBean obj) {
                                runOnUiThread(()->{
                                    // Reached with null on a request or parse error, or with the
                                    // reply on a non-"0" code. On an error, Http has already shown
                                    // its own toast by exception type.
                                    ToastUtil.showShort(mContext, "上传失败！");
                                    dismissProgressDialog();
                                });
                            }
                        });
                    } catch (final Exception e) {
                        // Any failure while compressing or building the request is only logged.
                        // The callback is not called; the progress dialog is closed here.
                        Log.e("err",e.toString());
                        dismissProgressDialog();
                    }
    }
    /**
     * Decodes the image at full size and writes it back as JPEG at quality 100 to a new temp file,
     * returning that file's path. If decoding fails, nothing is written and the path of the empty
     * file is still returned.
     */
    private String compressPicture(String srcPath) {                //这部分主要都是File文件操作由于比较基础就不过多注释
        FileOutputStream fos = null;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);          //产生一个同样大小的位图
        File file = Utils.createTmpFile(mContext);            //压缩的图片文件
        try {
            fos = new FileOutputStream(file);                       //输出流，写入compressFile
            if (null != bitmap) {                                   //如果位图不空
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);    //options是丢弃的进度：0代表生成最小体积的图像，100则丢弃0
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != bitmap) {
                // Recycling in finally frees the pixel memory right away, whether or not the write
                // succeeded.
                bitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }
}
