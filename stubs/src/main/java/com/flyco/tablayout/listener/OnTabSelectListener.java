// Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this project from the way its code uses it.
package com.flyco.tablayout.listener;

/**
 * Told when a tab is chosen, or chosen again while it is already the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
