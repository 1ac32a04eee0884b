/*
 * Tracks activities in one static list shared by all callers: addActivity appends, removeActivity
 * drops a given one, and removeOldActivity finishes the one at the front.
 */
package com.evsavik.matrobbc.module.gooddetail.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的商品详情页，从推荐商品连续打开详情时关掉最早的一个，避免详情页越叠越多
 */
public class ActivityUtil {
    /**
     * 按打开顺序排列，最早的在前
     */
    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // There is no duplicate check, so adding the same activity twice stores it twice.
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭并移除最早打开的一个
     */
    public static void removeOldActivity() {
        if (activityList.size() > 0) {
            // The activity leaves the list before finish is called, and finish is skipped if it is
            // already finishing; an empty list does nothing.
            Activity oldest = activityList.remove(0);
            if (!oldest.isFinishing()) {
                oldest.finish();
            }
        }
    }
}
