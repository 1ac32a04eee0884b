/*
 * Static helpers that turn a timestamp into a date string with a SimpleDateFormat pattern. They
 * accept a millisecond string, a millisecond long or a seconds string. Each call builds a new
 * formatter, and if parsing or formatting throws, the method returns an empty string.
 */
package com.evsavik.matrobbc.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Suppresses the lint warning about building SimpleDateFormat without an explicit Locale, so the
 * device default locale applies.
 */
@SuppressLint("SimpleDateFormat")
class DateUtil {

    /**
     * Private constructor keeps the class static-only.
     */
    private DateUtil(){}

    /**
     * （简单的转化long类型的 时间
     *
     * @param timeStamp 时间戳
     * @param pattern   输出的时间格式
     * @return 指定格式的日期字符串
     */
    public static String formatString(String timeStamp,String pattern) {
        String s="";
        try {
            // Null or non-numeric input throws NumberFormatException here, and the catch turns
            // that into the empty result.
            Long L = Long.parseLong(timeStamp);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            s = sdf.format(L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;

    }
    /**
     * 转化long类型的 时间
     *
     * @param timeStamp 时间戳
     * @param pattern   输出的时间格式
     * @return 指定格式的日期字符串
     */
    public static String format(long timeStamp, String pattern) {
        String s="";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            // The long is boxed, and SimpleDateFormat.format(Object) reads it as milliseconds
            // since the epoch.
            s = simpleDateFormat.format(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * @param timeStamp 时间戳
     * @param pattern   输出的时间格式
     * @return 指定格式的日期字符串
     */
    public static String formatUnix(String timeStamp,String pattern) {
        String s="";
        try {
            Long L = Long.parseLong(timeStamp);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Multiplying by 1000 turns seconds into milliseconds, so "1500000000" becomes
            // 1500000000000 ms.
            s = sdf.format(new Date(L*1000));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;

    }


}
