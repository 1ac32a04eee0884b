// Stand-in for Banner (com.youth.banner), written for this project from the way its code uses it.
package com.youth.banner;

/**
 * Banner styles, for {@link Banner#setBannerStyle(int)}.
 */
public class BannerConfig {
    /** No indicator of the banner's own (callers passing 0 draw their own dots). */
    public static final int NOT_INDICATOR = 0;
    /** A "current/total" number in the bottom right corner. */
    public static final int NUM_INDICATOR = 2;
}
