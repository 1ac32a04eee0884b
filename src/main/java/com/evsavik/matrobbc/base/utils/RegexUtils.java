package com.evsavik.matrobbc.base.utils;

import java.util.regex.Pattern;

/**
 * Format checks of what the user types; each returns false for null.
 */
public class RegexUtils {

    /** 11 digits starting with 1. */
    private static final String MOBILE = "^1\\d{10}$";
    /** 6-20 letters and digits. */
    private static final String PASSWORD = "^[A-Za-z0-9]{6,20}$";
    /** 4-20 characters of Chinese, letters, digits, - and _. */
    private static final String NICK_NAME = "^[\\u4e00-\\u9fa5A-Za-z0-9_-]{4,20}$";
    /** A Chinese name of 2-15 characters (· allowed) or a Latin name of letters, spaces and dots. */
    private static final String USER_NAME = "^[\\u4e00-\\u9fa5·]{2,15}$|^[A-Za-z][A-Za-z .]{1,29}$";
    /** 17 digits and a check digit or X, as the edit screen describes it. */
    private static final String ID_CARD = "^\\d{17}[\\dXx]$";
    private static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    public static boolean checkMobile(String mobile) {
        return matches(MOBILE, mobile);
    }

    public static boolean checkPassword(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean checkNickName(String nickName) {
        return matches(NICK_NAME, nickName);
    }

    public static boolean checkUserName(String userName) {
        return matches(USER_NAME, userName);
    }

    public static boolean checkIdCard(String idCard) {
        return matches(ID_CARD, idCard);
    }

    public static boolean checkEmail(String email) {
        return matches(EMAIL, email);
    }

    private static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
