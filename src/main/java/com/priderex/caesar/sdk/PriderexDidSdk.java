/*
 * Process-wide singleton facade that forwards device-ID, event-tracking and hijack-monitoring
 * calls to a SDK implementation that PriderexDloadController loads asynchronously. init must run
 * first: it builds the shared PriderexBaseContext, and when the loader reports success it caches
 * the loaded PriderexSdkInter, applies the flags stored by setNeedHotUpdate, setNeedDynamicData
 * and setNeedMonitor, fetches the monitor service and initialises the loaded SDK. Most forwarding
 * methods do nothing while sdkInter is still null, so calls made before loading finishes are
 * silently dropped. Device-ID requests differ: they load the SDK on demand and report failures
 * through the callback with status 201.
 */
package com.priderex.caesar.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.priderex.caesar.sdk.dload.IPaegisMonitorService;
import com.priderex.caesar.sdk.dload.IPriderexJobService;
import com.priderex.caesar.sdk.dload.PriderexDloadController;
import com.priderex.caesar.sdk.dload.PriderexSdkInter;
import com.priderex.caesar.sdk.dload.PriderexServiceInter;

import java.util.Map;

public class PriderexDidSdk {
    /**
     * Created lazily by getInstance, whose class-level lock keeps two threads from each creating
     * an instance.
     */
    private static PriderexDidSdk instance;
    /**
     * Null until init or the deprecated setWebview runs; while null, requestDeviceId fails with
     * status 201 and applyWebview and setBgTry do nothing.
     */
    private PriderexBaseContext baseContext;
    /**
     * Stays null until a loader success callback in init or requestDeviceId assigns it; every
     * forwarding method checks it first.
     */
    private PriderexSdkInter sdkInter;
    /**
     * Taken from the loader only after a successful SDK load; while null, both detectHijack
     * methods are no-ops.
     */
    private IPaegisMonitorService monitorService;
    private boolean needMonitor = false; // 是否需要监测hook
    /**
     * These flags are read only inside init's load path, so changes reach the loaded SDK on the
     * next init call or when a pending load completes.
     */
    private boolean needHotUpdate = false; //是否需要热更新
    private boolean needDynamicData = false;

    private PriderexDidSdk() {
        super();
    }

    /**
     * 获取SDK的单例对象
     */
    public static synchronized PriderexDidSdk getInstance() {
        if (instance == null) {
            instance = new PriderexDidSdk();
        }
        return instance;
    }

    /**
     * Asks the loader for the SDK on every call instead of using sdkInter, so it does not depend
     * on init's cached instance; a load failure is only logged.
     */
    private void applyWebview(final WebView webview) {
        if (baseContext != null) {
            PriderexDloadController dloadController = PriderexDloadController.getInstance(baseContext.getContext());
            dloadController.loadSdkInstance(new PriderexDloadController.SDKInitListener() {

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter sdk) {
                    sdk.setWebview(baseContext, webview);
                }

                @Override
                public void onFail(String msg) {
                    Log.e("payegisdemo", "SDK加载错误");
                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter service) {
                }

                @Override
                public void onLoadJobSuccess(IPriderexJobService jobService) {
                }
            });
        }
    }

    /**
     * Fails fast with status 201 when init has not run; otherwise loads the SDK if it is not
     * cached yet, and hands the result to the callback either way.
     */
    private void requestDeviceId(final String orderCode, final String tag, final PriderexDidCallback callback) {
        if (baseContext == null) {
            if (callback != null) {
                PriderexDidMessage didMessage = new PriderexDidMessage();
                didMessage.setStatus(201);
                didMessage.setMessage("请先调用init方法初始化sdk。");
                callback.actionFailed(didMessage);
            }
            return;
        }
        // The tag lives on the shared context, so each request overwrites the tag of the previous
        // one.
        baseContext.setTag(tag);
        if (sdkInter == null) {
            PriderexDloadController dloadController = PriderexDloadController.getInstance(baseContext.getContext());
            dloadController.loadSdkInstance(new PriderexDloadController.SDKInitListener() {

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter sdk) {
                    // Caching here lets later requests take the else branch and skip the loader
                    // entirely.
                    sdkInter = sdk;
                    sdkInter.generateDeviceId(baseContext, orderCode, callback);
                }

                @Override
                public void onFail(String msg) {
                    // A null callback means a load failure goes unreported.
                    if (callback != null) {
                        PriderexDidMessage didMessage = new PriderexDidMessage();
                        didMessage.setStatus(201);
                        didMessage.setMessage("SDK加载错误");
                        callback.actionFailed(didMessage);
                    }
                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter service) {
                }

                @Override
                public void onLoadJobSuccess(IPriderexJobService jobService) {
                }
            });
        } else {
            sdkInter.generateDeviceId(baseContext, orderCode, callback);
        }
    }

    /**
     * 在调用onPause时调用，监测手机是否被劫持
     */
    public void detectHijackOnPause(Context activity) {
        if (monitorService != null) {
            monitorService.init_onPause(activity);
        }
    }

    /**
     * 在调用onResume时调用，监测手机是否被劫持
     */
    public void detectHijackOnResume(Context activity) {
        if (monitorService != null) {
            monitorService.init_onResume(activity);
        }
    }

    /**
     * 获取云盾ID
     *
     * @param orderCode 防欺诈系统派发的订单号
     * @param callback  获取id的回调函数
     */
    public void generateDeviceId(final String orderCode, final PriderexDidCallback callback) {
        // Requests without a tag are labelled with EnumTag.OTHERS.
        generateDeviceId(orderCode, EnumTag.OTHERS.toString(), callback);
    }

    /**
     * 获取云盾ID
     *
     * @param orderCode 防欺诈系统派发的订单号
     * @param tag       标签
     * @param callback  获取id的回调函数
     */
    public void generateDeviceId(final String orderCode, final String tag, final PriderexDidCallback callback) {
        requestDeviceId(orderCode, tag, callback);
    }

    /**
     * 获取渠道名，SDK未加载时返回空字符串
     */
    public String getChannel(Context context) {
        // Returns an empty string, not null, before the SDK is loaded, so callers need no null
        // check.
        if (sdkInter != null) {
            return sdkInter.getChannel(context);
        } else {
            return "";
        }
    }

    /**
     * 获取当前的SDK版本，SDK未加载时返回"未加载"
     */
    public String getDexVersion() {
        // The fallback text is returned only while no SDK is loaded.
        if (sdkInter != null) {
            return sdkInter.getVersion();
        } else {
            return "未加载";
        }
    }

    /**
     * 初始化SDK方法<BR>
     * 使用SDK前务必执行。
     *
     * @param appId              配发的应用ID
     * @param appKey             配发的应用AppKey
     */
    public void init(Application applicationContext, String appId, String appKey) {
        init(applicationContext, appId, appKey, null);
    }

    /**
     * 初始化SDK方法<BR>
     * 使用SDK前务必执行。
     *
     * @param appId              配发的应用ID
     * @param appKey             配发的应用AppKey
     * @param didServerUrl       云盾指向的服务器地址
     */
    public void init(final Application applicationContext, final String appId, final String appKey, final String didServerUrl) {

        // Each call replaces the context, dropping any tag set by earlier device-ID requests and
        // any context supplied through the deprecated setWebview overload.
        baseContext = new PriderexBaseContext(applicationContext);
        baseContext.setAppId(appId);
        baseContext.setAppKey(appKey);
        baseContext.setDidServerUrl(didServerUrl);
        // Both branches apply the same flags and credentials; only the first call has to wait for
        // the loader.
        if (sdkInter == null) {
            final PriderexDloadController dloadController = PriderexDloadController.getInstance(applicationContext);
            dloadController.loadSdkInstance(new PriderexDloadController.SDKInitListener() {

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter sdk) {
                    sdkInter = sdk;
                    // The flags are read when the load callback fires, not when init was called,
                    // so a setNeed call made between init and load completion still takes effect.
                    sdkInter.setNeedHotUpdate(needHotUpdate);
                    sdkInter.setNeedDynamicData(needDynamicData);
                    // The monitor service comes from the same loader instance that delivered the
                    // SDK.
                    monitorService = dloadController.getMonitorService();
                    if (monitorService != null) {
                        monitorService.setNeedMonitor(needMonitor);
                    }
                    // Receives the application, credentials and server URL given to init, the URL
                    // possibly null from the three-argument overload.
                    sdkInter.init(applicationContext, appId, appKey, didServerUrl, 1);
                }


                // A failed load leaves sdkInter null, so every guarded method stays a no-op with
                // no error surfaced to the caller.
                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter service) {
                }

                @Override
                public void onLoadJobSuccess(IPriderexJobService jobService) {
                }

            });
        } else {
            // Re-init with an SDK that is already loaded reapplies the hot-update, dynamic-data and
            // monitor flags and refreshes monitorService.
            sdkInter.setNeedHotUpdate(needHotUpdate);
            sdkInter.setNeedDynamicData(needDynamicData);
            monitorService = PriderexDloadController.getInstance(applicationContext).getMonitorService();
            if (monitorService != null) {
                monitorService.setNeedMonitor(needMonitor);
            }
            sdkInter.init(applicationContext, appId, appKey, didServerUrl, 1);
        }
    }

    /**
     * 进程结束时通知SDK
     */
    public void onKillProcess() {
        if (sdkInter != null) {
            sdkInter.onKillProcess();
        }
    }

    /**
     * 设置用户账号与账号类别<BR>
     */
    public void setAccount(String accountId, EnumAccount accountType) {
        if (sdkInter != null) {
            sdkInter.setAccount(accountId, accountType);
        }
    }

    /**
     * 设置应用时长采集间隔<BR>
     *
     * @param intervalSec 单次采集的间隔时长,单位：秒
     */
    public void setApplicationInterval(long intervalSec) {
        if (sdkInter != null) {
            sdkInter.setApplicationInterval(intervalSec);
        }
    }

    /**
     * 设置每批发送的事件的数量
     */
    public void setBatchEventCount(int count) {
        if (sdkInter != null) {
            sdkInter.setBatchEventCount(count);
        }
    }

    /**
     * 设置是否后台运行SDK中一些代码<BR>
     *
     * @param bgTry 是否开启
     */
    public void setBgTry(final boolean bgTry) {
        // Like applyWebview, goes through the loader on every call and needs init to have set
        // baseContext first.
        if (baseContext != null) {
            PriderexDloadController dloadController = PriderexDloadController.getInstance(baseContext.getContext());
            dloadController.loadSdkInstance(new PriderexDloadController.SDKInitListener() {
                @Override
                public void onLoadSdkSuccess(PriderexSdkInter sdk) {
                    sdk.setBgTry(bgTry);
                }

                @Override
                public void onFail(String msg) {
                    Log.e("payegisdemo", "SDK加载错误");
                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter service) {
                }

                @Override
                public void onLoadJobSuccess(IPriderexJobService jobService) {
                }
            });
        }
    }

    /**
     * 设置是否为调试模式
     *
     * @param isDebugMode true：调试输出SDK日志，false：关闭调试输出
     */
    public void setDebugMode(boolean isDebugMode) {
        if (sdkInter != null) {
            sdkInter.setDebugMode(isDebugMode);
        }
    }

    /**
     * 设置是否允许获取动态数据。调用init方法前有效。
     *
     * @param needDynamicData 缺省：false
     */
    public void setNeedDynamicData(boolean needDynamicData) {
        // Only stored here; it reaches the SDK when init's load callback or else branch reads it.
        this.needDynamicData = needDynamicData;
    }

    /**
     * 设置是否允许热更新。调用init方法前有效。
     *
     * @param needHotUpdate 缺省：false，不做热更新。
     */
    public void setNeedHotUpdate(boolean needHotUpdate) {
        // Stored until init hands it to the loaded SDK.
        this.needHotUpdate = needHotUpdate;
    }

    /**
     * 设置是否允许监测hook。调用init方法前有效。
     *
     * @param needMonitor 缺省：false，不监测hook。
     */
    public void setNeedMonitor(boolean needMonitor) {
        // Applied only if the loader supplies a monitor service during init.
        this.needMonitor = needMonitor;
    }

    /**
     * 设置各事件上传策略
     */
    public void setUploadPolicy(EnumUploadPolicy policy) {
        if (sdkInter != null) {
            sdkInter.setUploadPolicy(policy);
        }
    }

    /**
     * 开启对webview的监控
     */
    public void setWebview(final WebView webview) {
        applyWebview(webview);
    }

    /**
     * 开启对webview的监控
     *
     * @deprecated 此接口更新为setWebview(WebView)
     */
    @Deprecated
    public void setWebview(final PriderexBaseContext baseContext, final WebView webview) {
        // Replaces the shared context with the caller's, which later device-ID requests and
        // setBgTry then use until the next init.
        this.baseContext = baseContext;
        applyWebview(webview);
    }

    /**
     * 文本过滤
     */
    public void textFilter(String text, final PriderexDidCallback callback) {
        if (sdkInter != null) {
            // Before the SDK is loaded the callback is never invoked, neither with success nor
            // failure.
            sdkInter.textFilter(text, callback);
        }
    }

    /**
     * 记录应用开始
     */
    public void trackApplicationBegin() {
        if (sdkInter != null) {
            sdkInter.trackApplicationBegin();
        }
    }

    /**
     * 记录应用结束
     */
    public void trackApplicationEnd() {
        if (sdkInter != null) {
            sdkInter.trackApplicationEnd();
        }
    }

    /**
     * 记录无属性的自定义事件
     *
     * @param eventId 自定义事件ID
     */
    public void trackCustomEvent(String eventId) {
        // A null attribute map marks an event without properties.
        trackCustomEvent(eventId, null);
    }

    /**
     * 记录带属性的自定义事件
     *
     * @param eventId  自定义事件ID
     * @param paramMap 事件属性键值对
     */
    public void trackCustomEvent(String eventId, Map<String, String> paramMap) {
        // Events recorded before loading completes are dropped, not queued.
        if (sdkInter != null) {
            sdkInter.trackCustomEvent(eventId, paramMap);
        }
    }

    /**
     * 记录自定义事件阶段开始
     */
    public void trackCustomEventBegin(String eventId) {
        // Begin and end calls must use the same eventId for the SDK to pair them.
        trackCustomEventBegin(eventId, null);
    }

    /**
     * 记录带属性的自定义事件阶段开始
     */
    public void trackCustomEventBegin(String eventId, Map<String, String> paramMap) {
        if (sdkInter != null) {
            sdkInter.trackCustomEventBegin(eventId, paramMap);
        }
    }

    /**
     * 记录自定义事件阶段结束
     */
    public void trackCustomEventEnd(String eventId) {
        trackCustomEventEnd(eventId, null);
    }

    /**
     * 记录带属性的自定义事件阶段结束
     */
    public void trackCustomEventEnd(String eventId, Map<String, String> paramMap) {
        if (sdkInter != null) {
            sdkInter.trackCustomEventEnd(eventId, paramMap);
        }
    }

    /**
     * 记录带统计数据的自定义事件（时长数据类型）
     *
     * @param kvCount 统计数
     * @param eventId 自定义事件ID
     */
    public void trackCustomKeyValueEventDuration(long kvCount, String eventId) {
        // Delegates with a null attribute map.
        trackCustomKeyValueEventDuration(kvCount, eventId, null);
    }

    /**
     * 记录带统计数据的自定义事件（时长数据类型）
     *
     * @param kvCount  统计数
     * @param eventId  自定义事件ID
     * @param paramMap 事件属性键值对
     */
    public void trackCustomKeyValueEventDuration(long kvCount, String eventId, Map<String, String> paramMap) {
        if (sdkInter != null) {
            sdkInter.trackCustomKeyValueEventDuration(kvCount, eventId, paramMap);
        }
    }

    /**
     * 记录视图开始时间戳
     *
     * @param context 视图上下文
     */
    public void trackPageViewBegin(Context context) {
        // Uses the simple class name as the view ID, so an activity class MainActivity yields
        // "MainActivity"; classes sharing a simple name in different packages map to the same ID,
        // and a null context throws NullPointerException.
        String className = context.getClass().getSimpleName();
        trackPageViewBegin(className);
    }

    /**
     * 记录视图开始时间戳
     *
     * @param viewId 视图ID
     */
    public void trackPageViewBegin(String viewId) {
        // Dropped silently before the SDK is loaded.
        if (sdkInter != null) {
            sdkInter.trackPageViewBegin(viewId);
        }

    }

    /**
     * 记录视图结束时间戳
     *
     * @param context 视图上下文
     */
    public void trackPageViewEnd(Context context) {
        // Must derive the same ID as trackPageViewBegin so the begin and end timestamps match up.
        String className = context.getClass().getSimpleName();
        trackPageViewEnd(className);
    }

    /**
     * 记录视图结束时间戳
     *
     * @param viewId 视图ID
     */
    public void trackPageViewEnd(String viewId) {
        // Forwards only once the SDK is loaded.
        if (sdkInter != null) {
            sdkInter.trackPageViewEnd(viewId);
        }
    }
}
