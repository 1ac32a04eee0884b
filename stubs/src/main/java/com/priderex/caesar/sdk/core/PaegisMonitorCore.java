/*
 * Stand-in for the hijack-monitor service of the outside Priderex SDK, loaded with it by
 * PriderexDloadController (MONITOR_CLASS). It only logs which screen pauses and resumes.
 */
package com.priderex.caesar.sdk.core;

import android.content.Context;
import android.util.Log;

import com.priderex.caesar.sdk.dload.IPaegisMonitorService;

/**
 * 界面劫持监测服务的替身
 */
public class PaegisMonitorCore implements IPaegisMonitorService {
    private static final String TAG = "PaegisMonitor";
    private boolean needMonitor;

    public PaegisMonitorCore() {
    }

    @Override
    public void setNeedMonitor(boolean needMonitor) {
        this.needMonitor = needMonitor;
    }

    @Override
    public void init_onPause(Context activity) {
        if (needMonitor) {
            Log.d(TAG, "onPause " + activity.getClass().getName());
        }
    }

    @Override
    public void init_onResume(Context activity) {
        if (needMonitor) {
            Log.d(TAG, "onResume " + activity.getClass().getName());
        }
    }
}
