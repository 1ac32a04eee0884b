/*
 * Compile-time flags: debug and devlop are both fixed at true.
 */
package com.evsavik.matrobbc.base.utils;

public class Config {
    public static final boolean debug = true;
    public static final boolean devlop = true;
}
