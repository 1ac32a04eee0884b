// Stand-in for Banner (com.youth.banner), written for this project from the way its code uses it.
package com.youth.banner.listener;

/**
 * Told which page (0-based, in the order of the images given) was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
