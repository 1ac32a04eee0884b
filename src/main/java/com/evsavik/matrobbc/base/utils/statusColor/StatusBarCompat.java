package com.evsavik.matrobbc.base.utils.statusColor;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity and picks dark or light icons on it. Before Android 5
 * the status bar keeps its own colour.
 */
public class StatusBarCompat {

    private static final IStatusBar LOLLIPOP = (window, color) -> {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    };

    /**
     * @param color      colour value (not a resource id)
     * @param isDarkIcon dark icons for a light bar; takes effect from Android 6
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isDarkIcon) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        LOLLIPOP.setStatusBarColor(window, color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (isDarkIcon) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
