/*
 * Both checkVersion overloads have empty bodies, so calling them does nothing.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;

/**
 * 版本检查（空实现）
 */
public class CheckVersion {
    public static void checkVersion(Context context) {
    }

    public static void checkVersion(Context context, boolean isShow) {

    }
}
