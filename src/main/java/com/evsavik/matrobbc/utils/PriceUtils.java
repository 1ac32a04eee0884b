/*
 * Turns a numeric price string into display form by dropping empty or trailing-zero decimals and,
 * when asked, grouping the integer part into thousands with commas.
 */
package com.evsavik.matrobbc.utils;

import java.text.DecimalFormat;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class PriceUtils {

    /**
     * For example, "12345.50" splits into "12345" and "50", the fraction becomes ".5", and with
     * needSeparate the result is "12,345.5". "8.00" gives "8", and an empty string without a dot
     * gives "0".
     */
    public static String priceThousandAddComma(String realPrice,boolean needSeparate) {
        String formatPrice = realPrice;

        if (realPrice.contains(".")) {
            // The limit of -1 keeps a trailing empty piece, so "5." gives ["5", ""] and tmp[1]
            // exists.
            String[] tmp = formatPrice.split("\\.", -1);
            String value1 = tmp[0];
            String value2 = tmp[1];
            if (value2.equals("00") || value2.isEmpty()) {
                value2 = "";
            } else if (value2.equals("0")) {
                value2 = "";
            } else if (value2.substring(value2.length() - 1).equals("0")) {
                value2 = "." + value2.substring(0, value2.length() - 1);
            } else {
                value2 = "." + value2;
            }
            if (tmp.length == 2) {
                if (Double.parseDouble(value1) >= 1000) {
                    String finalValue;
                    if (needSeparate){
                        // The ",###" pattern groups digits in threes, so 12345 becomes "12,345".
                        finalValue = new DecimalFormat(",###").format(Double.parseDouble(value1));
                    }else {
                        finalValue = value1;
                    }
                    formatPrice = finalValue + value2;
                } else {
                    formatPrice = tmp[0]+ value2;
                }
            } else {
                formatPrice = tmp[0] + value2;
            }


        } else {
            if (!StringUtils.isEmpty(formatPrice)) {
                // Non-numeric text makes parseDouble throw NumberFormatException, and nothing here
                // catches it.
                if (Double.parseDouble(formatPrice) >= 1000 && needSeparate) {
                    formatPrice =  new DecimalFormat(",###").format(Double.parseDouble(formatPrice));
                }
            }else {
                formatPrice = "0";
            }
        }

        return formatPrice;
    }
}
