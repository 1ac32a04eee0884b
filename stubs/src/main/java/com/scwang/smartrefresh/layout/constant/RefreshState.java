// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project from the way its code uses it.
package com.scwang.smartrefresh.layout.constant;

/**
 * What the refresh layout is doing.
 */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
