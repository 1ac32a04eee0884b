/*
 * Declares a single operation that applies a colour to a window's status bar.
 */
package com.tornevan.android.lib.statusColor;

import android.view.Window;

/**
 * @description 修改状态栏接口
 */
interface IStatusBar {
    void setStatusBarColor(Window window, int color);
}
