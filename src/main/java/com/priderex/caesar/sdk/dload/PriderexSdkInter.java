/*
 * Operations of the SDK implementation, which PriderexDloadController creates by reflection and
 * casts to this type, so the class it names has to implement every method here. They cover setup
 * (init and the on/off switches), the account and upload settings, device ID generation and text
 * filtering, and tracking with begin and end calls for the application, custom events and page
 * views. The ID and filter results come back through a PriderexDidCallback rather than a return
 * value.
 */
package com.priderex.caesar.sdk.dload;

import android.content.Context;
import android.webkit.WebView;

import com.priderex.caesar.sdk.EnumAccount;
import com.priderex.caesar.sdk.EnumUploadPolicy;
import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.PriderexDidCallback;

import java.util.Map;

/**
 * 动态加载的SDK实现的接口，PriderexDidSdk 把调用转给它
 */
public interface PriderexSdkInter {

    void init(Context context, String appId, String appKey, String didServerUrl, int type);

    void generateDeviceId(PriderexBaseContext baseContext, String orderCode, PriderexDidCallback callback);

    void setWebview(PriderexBaseContext baseContext, WebView webview);

    String getChannel(Context context);

    String getVersion();

    void setNeedHotUpdate(boolean needHotUpdate);

    void setNeedDynamicData(boolean needDynamicData);

    void setBgTry(boolean bgTry);

    void setDebugMode(boolean isDebugMode);

    void onKillProcess();

    void setAccount(String accountId, EnumAccount accountType);

    void setApplicationInterval(long intervalSec);

    void setBatchEventCount(int count);

    void setUploadPolicy(EnumUploadPolicy policy);

    void textFilter(String text, PriderexDidCallback callback);

    void trackApplicationBegin();

    void trackApplicationEnd();

    void trackCustomEvent(String eventId, Map<String, String> paramMap);

    void trackCustomEventBegin(String eventId, Map<String, String> paramMap);

    void trackCustomEventEnd(String eventId, Map<String, String> paramMap);

    void trackCustomKeyValueEventDuration(long kvCount, String eventId, Map<String, String> paramMap);

    void trackPageViewBegin(String viewId);

    void trackPageViewEnd(String viewId);
}
