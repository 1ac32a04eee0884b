// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project from the way its code uses it.
package com.scwang.smartrefresh.layout.api;

/**
 * Handed to a header or footer when the layout sets it up.
 */
public interface RefreshKernel {
}
