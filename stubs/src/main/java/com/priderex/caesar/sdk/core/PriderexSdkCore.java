/*
 * Stand-in for the outside Priderex device-id and event SDK, which the real app loads at run time
 * (PriderexDloadController.SDK_CLASS). It is not that SDK: the device id is derived on the device
 * from ANDROID_ID, package name and appId, and events are only logged, not uploaded.
 */
package com.priderex.caesar.sdk.core;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;

import com.priderex.caesar.sdk.EnumAccount;
import com.priderex.caesar.sdk.EnumUploadPolicy;
import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.PriderexDidCallback;
import com.priderex.caesar.sdk.PriderexDidMessage;
import com.priderex.caesar.sdk.dload.PriderexSdkInter;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 云盾ID与事件统计SDK的替身
 */
public class PriderexSdkCore implements PriderexSdkInter {
    private static final String TAG = "PriderexSdk";
    private static final String VERSION = "stub-1.0";

    private Context context;
    private String appId;
    private String appKey;
    private String didServerUrl;
    private boolean debugMode;
    private boolean needHotUpdate;
    private boolean needDynamicData;
    private boolean bgTry;
    private String accountId;
    private EnumAccount accountType;
    private long applicationIntervalSec;
    private int batchEventCount;
    private EnumUploadPolicy uploadPolicy;
    private long applicationBeginTime;
    private final Map<String, Long> pageBeginTimes = new HashMap<>();
    private final Map<String, Long> eventBeginTimes = new HashMap<>();

    public PriderexSdkCore() {
    }

    @Override
    public void init(Context context, String appId, String appKey, String didServerUrl, int type) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.didServerUrl = didServerUrl;
        log("init appId=" + appId + " server=" + didServerUrl + " type=" + type);
    }

    /**
     * 成功时 status 200，message 为云盾ID（同一设备、应用与 appId 得到同一个ID）
     */
    @Override
    public void generateDeviceId(PriderexBaseContext baseContext, String orderCode, PriderexDidCallback callback) {
        if (callback == null) {
            return;
        }
        Context ctx = baseContext.getContext() != null ? baseContext.getContext() : context;
        if (ctx == null) {
            PriderexDidMessage didMessage = new PriderexDidMessage();
            didMessage.setStatus(201);
            didMessage.setMessage("请先调用init方法初始化sdk。");
            callback.actionFailed(didMessage);
            return;
        }
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "|" + ctx.getPackageName() + "|" + baseContext.getAppId();
        String deviceId = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        log("generateDeviceId orderCode=" + orderCode + " tag=" + baseContext.getTag() + " id=" + deviceId);
        PriderexDidMessage didMessage = new PriderexDidMessage();
        didMessage.setStatus(200);
        didMessage.setMessage(deviceId);
        callback.actionSucceed(didMessage);
    }

    @Override
    public void setWebview(PriderexBaseContext baseContext, WebView webview) {
        log("setWebview " + webview);
    }

    @Override
    public String getChannel(Context context) {
        return context.getPackageName();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public void setNeedHotUpdate(boolean needHotUpdate) {
        this.needHotUpdate = needHotUpdate;
    }

    @Override
    public void setNeedDynamicData(boolean needDynamicData) {
        this.needDynamicData = needDynamicData;
    }

    @Override
    public void setBgTry(boolean bgTry) {
        this.bgTry = bgTry;
    }

    @Override
    public void setDebugMode(boolean isDebugMode) {
        this.debugMode = isDebugMode;
    }

    @Override
    public void onKillProcess() {
        log("onKillProcess");
    }

    @Override
    public void setAccount(String accountId, EnumAccount accountType) {
        this.accountId = accountId;
        this.accountType = accountType;
    }

    @Override
    public void setApplicationInterval(long intervalSec) {
        this.applicationIntervalSec = intervalSec;
    }

    @Override
    public void setBatchEventCount(int count) {
        this.batchEventCount = count;
    }

    @Override
    public void setUploadPolicy(EnumUploadPolicy policy) {
        this.uploadPolicy = policy;
    }

    /**
     * 不过滤，原文以 status 200 返回
     */
    @Override
    public void textFilter(String text, PriderexDidCallback callback) {
        if (callback != null) {
            PriderexDidMessage didMessage = new PriderexDidMessage();
            didMessage.setStatus(200);
            didMessage.setMessage(text);
            callback.actionSucceed(didMessage);
        }
    }

    @Override
    public void trackApplicationBegin() {
        applicationBeginTime = System.currentTimeMillis();
        log("applicationBegin");
    }

    @Override
    public void trackApplicationEnd() {
        long duration = applicationBeginTime == 0 ? 0 : System.currentTimeMillis() - applicationBeginTime;
        log("applicationEnd duration=" + duration + "ms");
    }

    @Override
    public void trackCustomEvent(String eventId, Map<String, String> paramMap) {
        log("event " + eventId + " " + paramMap);
    }

    @Override
    public void trackCustomEventBegin(String eventId, Map<String, String> paramMap) {
        eventBeginTimes.put(eventId, System.currentTimeMillis());
        log("eventBegin " + eventId + " " + paramMap);
    }

    @Override
    public void trackCustomEventEnd(String eventId, Map<String, String> paramMap) {
        Long begin = eventBeginTimes.remove(eventId);
        long duration = begin == null ? 0 : System.currentTimeMillis() - begin;
        log("eventEnd " + eventId + " duration=" + duration + "ms " + paramMap);
    }

    @Override
    public void trackCustomKeyValueEventDuration(long kvCount, String eventId, Map<String, String> paramMap) {
        log("kvEvent " + eventId + " count=" + kvCount + " " + paramMap);
    }

    @Override
    public void trackPageViewBegin(String viewId) {
        pageBeginTimes.put(viewId, System.currentTimeMillis());
        log("pageBegin " + viewId);
    }

    @Override
    public void trackPageViewEnd(String viewId) {
        Long begin = pageBeginTimes.remove(viewId);
        long duration = begin == null ? 0 : System.currentTimeMillis() - begin;
        log("pageEnd " + viewId + " duration=" + duration + "ms");
    }

    private void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
