/*
 * Checks whether a package is installed by asking PackageManager for its application info and
 * treating a not-found error as not installed.
 */
package com.evsavik.matrobbc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class SystemUtil {
    /**
     * 判断对应key的app是否已安装
     *
     * @param context    上下文
     * @param appPackage key
     * @return boolean
     */
    public static boolean isAppInstalled(Context context, String appPackage) {
        boolean isInstalled = false;
        // A null or empty package name returns false without querying.
        if (!TextUtils.isEmpty(appPackage)) {
            try {
                // Only whether this call throws matters; the returned info is discarded.
                context.getPackageManager().getApplicationInfo(appPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
        }
        return isInstalled;
    }
}
