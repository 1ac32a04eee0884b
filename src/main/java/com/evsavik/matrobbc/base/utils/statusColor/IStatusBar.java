/*
 * Contract for objects that apply a color to a window's status bar.
 */
package com.evsavik.matrobbc.base.utils.statusColor;

import android.view.Window;

interface IStatusBar {
    public void setStatusBarColor(Window window, int color);
}
