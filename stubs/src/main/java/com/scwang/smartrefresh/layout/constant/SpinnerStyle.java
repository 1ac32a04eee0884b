// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project from the way its code uses it.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer moves while it is pulled in.
 */
public enum SpinnerStyle {
    /** Slides in together with the content. */
    Translate
}
