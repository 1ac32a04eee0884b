/*
 * Shows a QR code for an offline card in a dialog, with a 120-second countdown that reloads the
 * code each time it runs out. The constructor sets the layout and fetches the API service, then
 * initView finds the views and calls initQR. initQR either fetches a fresh code for cardId through
 * Http, which runs the request on an IO thread and delivers results on the main thread, or draws
 * the qrcode passed in. Each successful load restarts countDownTimer, whose onFinish calls initQR
 * again. onStop cancels the timer, and taps on the button go to the listener given to
 * setOnTvClickListener.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ParseException;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.gooddetail.view.GoodsPicsPopWindow;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.QRCodeBean;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.networks.ApiInterface;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class CustomDialog extends Dialog {
    private onTvClickListener onTvclickListener;
    private TextView btnTv,timeTv,countdownTitle,countdownCell;
    private ImageView  qrImg;
    private GoodsPicsPopWindow goodsPicsPopWindow;

    /**
     * api must be set before initView runs, because initView calls initQR, which reads api when
     * cardId is not empty.
     */
    public CustomDialog(@NonNull Context context, String cardId, String qrcode) {
        super(context);
        // Kept for the image loads and the context checks made on every refresh.
        this.context=context;
        this.cardId=cardId;
        this.qrcode=qrcode;
        setContentView(R.layout.dialog_qr);
        setCanceledOnTouchOutside(false);
        RetrofitSingleton.getInstance();
        api = RetrofitSingleton.getApiService();
        initView();
        initEvent();
    }
    private String qrcode;
    private String cardId;
    private Context context;
    /**
     * Created by a field initializer, so it exists before the constructor body reaches initQR. It
     * runs for 120000 ms and ticks every 1000 ms.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(120000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds left, so 45300 ms shows "45".
            String time=millisUntilFinished/1000+"";
            timeTv.setText(time);
        }

        @Override
        public void onFinish() {
            // Each expiry reloads the code, and the reload restarts the timer unless it is
            // refused, so the QR refreshes every 120 s while the dialog shows and the context
            // stays usable.
            if(isShowing() && isValidContextForGlide(context)){
                initQR();
            }
        }
    };
    public ApiInterface api;
    private void initQR() {
        // With an empty cardId there is no request. The code passed to the constructor is drawn
        // and the timer restarts, so the same code is redrawn every 120 s.
        if (!StringUtils.isEmpty(cardId)) {
            Http(api.qrCode(cardId)
                    .map(json -> GsonUtils.fromJson(json, QRCodeBean.class)), new Subscriber<BaseBean<QRCodeBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed fetch keeps the last image and tries again when the countdown ends.
                    countDownTimer.start();
                }

                @Override
                public void onNext(BaseBean<QRCodeBean> bean) {
                    // Only code "0" restarts the timer. Any other code leaves the countdown
                    // stopped and the last image in place.
                    if (bean.getCode().equals("0")) {
                        countDownTimer.start();
                        // The image is built from the code in the response, appended to a fixed
                        // QR-image address.
                        String QrUrl="https://qr.shop.example/qrcode/400?code="+bean.getData().getQrCode();
                        setQrImg(context,QrUrl);
                    }
                }
            });
        }else {
            countDownTimer.start();
            String QrUrl="https://qr.shop.example/qrcode/400?code="+qrcode;
            setQrImg(context,QrUrl);
        }
    }




    /** Called on dismiss: the countdown and its refetches end with the dialog. */
    @Override
    protected void onStop() {
        super.onStop();
        countDownTimer.cancel();
    }

    private void initView() {
        btnTv = (TextView) findViewById(R.id.tv_btn);
        qrImg=(ImageView)findViewById(R.id.qr_img);
        timeTv = (TextView) findViewById(R.id.time_tv);
        countdownTitle = (TextView)findViewById(R.id.countdown_title);
        countdownCell = (TextView) findViewById(R.id.countdown_cell);
        if(isValidContextForGlide(context)){
            initQR();
        }

    }

    /**
     * The click calls onTvclickListener without a null check, so setOnTvClickListener must be
     * called before the button can be tapped.
     */
    private void initEvent() {
        btnTv.setOnClickListener(v -> onTvclickListener.onClick());
    }

    public void setOnTvClickListener(onTvClickListener OnclickListener) {
        onTvclickListener = OnclickListener;
    }

    public interface onTvClickListener {
        void onClick();
    }

    /**
     * Looks up the image view again and loads the URL into it through ImageUtils.
     */
    public void setQrImg(Context mcontext,String url){
        qrImg=(ImageView)findViewById(R.id.qr_img);
        ImageUtils.loadImage(mcontext, url, qrImg);
        List<String> img=new ArrayList<>();
        img.add(url);
    }

    /**
     * Subscribes request on the IO scheduler and observes on the main thread. Every start, value,
     * completion and error is passed on to subscriber, so callers only see main-thread callbacks.
     */
    public  <T> void Http(Observable request, final Subscriber<T> subscriber) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        subscriber.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller is told of the error before it is logged. Parse errors are
                        // logged a second time with their own message.
                        subscriber.onError(e);
                        Log.e("===", "接口500-" + e.getMessage());
                        if (e instanceof HttpException) {     //HTTP错误
                            HttpException httpException = (HttpException) e;
                        } else if (e instanceof SocketTimeoutException || e instanceof SocketException) {   //连接错误
                        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {  //解析错误
                            Log.e("===", "接口500-解析错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(T o) {
                        // Every value reaches subscriber, whatever its code. Callers such as
                        // initQR check the code themselves.
                        if (o instanceof BaseBean) {
                            BaseBean bean = (BaseBean) o;
                            if (!bean.getCode().equals("200")) {//非正常响应
                                subscriber.onNext(o);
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
     * Returns false for null and for an Activity that is destroyed or finishing. Any other
     * non-null context passes, so a non-Activity context is always treated as usable.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
