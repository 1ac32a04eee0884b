// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project from the way its code uses it.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners and parts see it.
 */
public interface RefreshLayout {
    /** Switches the pull-up "load more" gesture on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);
}
