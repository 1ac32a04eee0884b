// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), written for this project from the way
// its code calls it; not the SDK's own code. No statistics are collected or sent.
package com.baidu.mobstat;

import android.content.Context;

/**
 * Usage statistics; every call does nothing.
 */
public class StatService {

    public static void setDebugOn(boolean debugOn) {
    }

    public static void start(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
