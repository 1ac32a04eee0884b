/*
 * Formats a message with String.format and always writes it at error level under the given tag.
 */
package com.evsavik.matrobbc.utils;

import android.util.Log;

public class Mylog {
    private final static boolean DEBUG_ = true;


    public static void printf(String msgTag, String format, Object... args) {
        String msg = String.format(format, args);
        Log.e(msgTag, msg);
    }

}
