/*
 * Keeps library-wide static state: the host Application, its cache directory path and a debug
 * flag. setAppLication stores the Application and calls setLogConfigure, which points PLog.PATH at
 * a Log folder under the cache directory.
 */
package wss.www.ycode.cn.rxandroidlib.nodes;

import android.app.Application;
import android.os.Environment;

public class AppApplication {
    public static Application application;
    public static String cacheDir;
    public static boolean isDebug = true;

    public AppApplication() {
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 保存当前的调用者application，并配置日志路径
     */
    public static void setAppLication(Application application) {
        AppApplication.application = application;
        setLogConfigure(application);
    }

    /**
     * 日志写入应用缓存目录下的 Log 目录
     */
    public static void setLogConfigure(Application mApplication) {
        // For a cache directory of /x/cache, cacheDir is /x/cache and PLog.PATH becomes
        // /x/cache/Log.
        cacheDir = mApplication.getCacheDir().toString();
        PLog.PATH = cacheDir + "/Log";
    }

    private static boolean ExistSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
