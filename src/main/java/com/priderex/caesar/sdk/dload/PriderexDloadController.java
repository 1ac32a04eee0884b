/*
 * Creates the SDK implementation and an optional monitor service by reflection from fixed class
 * names, then reports the outcome to an SDKInitListener. getInstance keeps one controller on the
 * application context. loadSdkInstance posts its work to the main looper, so it returns first and
 * load then runs on the main thread. load works under the controller's lock and caches both
 * objects after the first success; getMonitorService returns the cached monitor.
 */
package com.priderex.caesar.sdk.dload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载SDK实现：按类名从应用的类加载器加载一次并缓存，结果在主线程回调（异步，调用方先返回）
 */
public class PriderexDloadController {
    /**
     * SDK实现类名
     */
    private static final String SDK_CLASS = "com.priderex.caesar.sdk.core.PriderexSdkCore";
    /**
     * 监测服务实现类名，找不到时没有监测服务
     */
    private static final String MONITOR_CLASS = "com.priderex.caesar.sdk.core.PaegisMonitorCore";

    /**
     * Set by the first getInstance call; the context passed to any later call is ignored.
     */
    private static PriderexDloadController instance;
    private final Context context;
    private PriderexSdkInter sdkInstance;
    private IPaegisMonitorService monitorService;

    private PriderexDloadController(Context context) {
        // The application context is kept, so the singleton holds no activity; the given context
        // is used when it has none.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static synchronized PriderexDloadController getInstance(Context context) {
        if (instance == null) {
            instance = new PriderexDloadController(context);
        }
        return instance;
    }

    /**
     * 加载SDK，成功回调 onLoadSdkSuccess，失败回调 onFail
     */
    public void loadSdkInstance(final SDKInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PriderexSdkInter sdk;
                // Any Throwable from load, such as a missing class or a failed cast, goes to
                // onFail with its text; onLoadSdkSuccess runs only after load returns.
                try {
                    sdk = load();
                } catch (Throwable e) {
                    listener.onFail("SDK加载错误: " + e);
                    return;
                }
                listener.onLoadSdkSuccess(sdk);
            }
        });
    }

    /**
     * 监测服务，SDK加载成功前为 null
     */
    public synchronized IPaegisMonitorService getMonitorService() {
        return monitorService;
    }

    private synchronized PriderexSdkInter load() throws Exception {
        if (sdkInstance == null) {
            // The class is looked up in the application's own class loader and created with its
            // no-argument constructor; sdkInstance is assigned only once that succeeds, so after a
            // failure the next load tries again.
            ClassLoader loader = context.getClassLoader();
            sdkInstance = (PriderexSdkInter) Class.forName(SDK_CLASS, true, loader).newInstance();
            try {
                // Only ClassNotFoundException is caught here, which leaves monitorService null;
                // other errors go on to the caller.
                monitorService = (IPaegisMonitorService) Class.forName(MONITOR_CLASS, true, loader).newInstance();
            } catch (ClassNotFoundException e) {
                monitorService = null;
            }
        }
        return sdkInstance;
    }

    /**
     * 加载结果的回调
     */
    public interface SDKInitListener {
        void onLoadSdkSuccess(PriderexSdkInter sdk);

        void onFail(String msg);

        void onLoadServiceSuccess(PriderexServiceInter service);

        void onLoadJobSuccess(IPriderexJobService jobService);
    }
}
