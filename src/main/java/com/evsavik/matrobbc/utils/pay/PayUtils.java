/*
 * Starts WeChat and Alipay payments from an Activity. The two WeChat methods build the same PayReq
 * from fields the caller supplies, register the SDK under WX_APP_ID and hand the request to
 * WeChat; the outcome comes back later through WXPayEntryActivity. The Alipay method runs the
 * blocking payV2 call on a new thread. It turns the returned status into a boolean and posts a
 * PayEvent on EventBus with channel code 2, where the WeChat side uses 1. No method returns a
 * payment result directly, so callers must subscribe to PayEvent.
 */
package com.evsavik.matrobbc.utils.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evsavik.matrobbc.module.mine.order.oderpayment.event.PayEvent;
import com.evsavik.matrobbc.utils.Mylog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class PayUtils {

    // APP的ID,用于区分这个支付是那个APP的
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 微信支付
     */
    public static void pay(Activity mActivity, String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // Logs every request field, including the signature, before sending.
        Mylog.printf("WeiXinPayUtils", "WeiXinPayUtils 000  appid=%s,partnerid=%s,prepayid=%s,noncestr=%s,timestamp=%s,sign=%s", appId, partnerId, prepayId, nonceStr, timeStamp, sign);

        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, WX_APP_ID);
        // Registration must happen before sendReq, or WeChat will not accept requests from this
        // app.
        msgApi.registerApp(WX_APP_ID);


        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        // Fixed package value sent with every request, unlike the other fields, which come from
        // the caller.
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        request.extData = "app data";
        // Only hands the request off; the result comes back asynchronously in
        // WXPayEntryActivity.onResp.
        msgApi.sendReq(request);
        Mylog.printf("WeiXinPayUtils", "WeiXinPayUtils 111");

    }

    //微信支付服务器请求调起微信接口
    public static void wxpay(Activity mActivity,String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, WX_APP_ID);
        msgApi.registerApp(WX_APP_ID);


        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        request.extData = "app data";
        msgApi.sendReq(request);

    }

    //支付宝支付
    public static void zhifubaoPay(final Activity activity, final String info) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread rather than the
        // caller's UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(info,true);

                AlipayResult alipayResult = new AlipayResult(result);
                String resultInfo = alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                boolean status = false;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    status = true;
                } else {
                    status = false;
                }
                PayEvent payEvent = new PayEvent(status, 2, alipayResult.getResult());
                // Posted from the worker thread, so subscribers that touch views need a
                // main-thread delivery mode.
                EventBus.getDefault().post(payEvent);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWXAppInstalledAndSupported(Activity context) {
        // Creates the API with a null app id, then registers WX_APP_ID; the result only reports
        // whether WeChat is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(WX_APP_ID);
        return msgApi.isWXAppInstalled();
    }
}
