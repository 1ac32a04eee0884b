/*
 * Monitoring hooks: a switch that turns monitoring on or off, and calls to make when an activity
 * pauses or resumes.
 */
package com.priderex.caesar.sdk.dload;

import android.content.Context;

/**
 * 界面劫持监测服务，随SDK一起加载
 */
public interface IPaegisMonitorService {

    void setNeedMonitor(boolean needMonitor);

    void init_onPause(Context activity);

    void init_onResume(Context activity);
}
