/*
 * Stores app state as string values in one private SharedPreferences file named app_status. That
 * file is reached through AppApplication.application on every call, so that field must be set
 * before any getter or setter runs. Each getter reads its key with an empty-string default, and
 * each setter writes one key with apply.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import wss.www.ycode.cn.rxandroidlib.nodes.AppApplication;

/**
 * 应用状态（登录令牌、用户信息、设备号、首次启动标记）保存在 AppApplication.application 的 SharedPreferences 中。
 * 未保存过的值读出为空字符串。
 */
public class SP_AppStatus {
    private static final String SP_NAME = "app_status";

    private static final String KEY_TOKEN = "keyToken";
    private static final String CUSTOMER_ID = "customerId";
    private static final String CUSTOMER_IMG = "customerImg";
    private static final String NICK_NAME = "nickName";
    private static final String PHONE = "phone";
    private static final String EMAIL_INFO = "emailInfo";
    private static final String DEVICE_NO = "deviceNo";
    private static final String IS_FIRST_IN = "isFirstIn";

    private static SharedPreferences getSp() {
        return AppApplication.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // Missing keys read as "", so callers test for emptiness rather than null, as the request
        // interceptor does with the token.
        return getSp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after a set already sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 登录令牌，未登录或退出后为空
     */
    public static String getKeyToken() {
        return get(KEY_TOKEN);
    }

    public static void setKeyToken(String token) {
        // Every later network request reads this value for its token header.
        put(KEY_TOKEN, token);
    }

    public static String getCustomerId() {
        return get(CUSTOMER_ID);
    }

    public static void setCustomerId(String customerId) {
        put(CUSTOMER_ID, customerId);
    }

    /**
     * 头像地址
     */
    public static String getCustomerImg() {
        return get(CUSTOMER_IMG);
    }

    public static void setCustomerImg(String customerImg) {
        put(CUSTOMER_IMG, customerImg);
    }

    public static String getNickName() {
        return get(NICK_NAME);
    }

    public static void setNickName(String nickName) {
        put(NICK_NAME, nickName);
    }

    public static String getPhone() {
        return get(PHONE);
    }

    public static void setPhone(String phone) {
        put(PHONE, phone);
    }

    public static void setEmailInfo(String emailInfo) {
        put(EMAIL_INFO, emailInfo);
    }

    /**
     * 设备号，登录与注册时发给服务器
     */
    public static String getDeviceNo() {
        return get(DEVICE_NO);
    }

    public static void setDeviceNo(String deviceNo) {
        put(DEVICE_NO, deviceNo);
    }

    /**
     * 首次启动标记，首次启动前为空
     */
    public static String getIsFirstIn() {
        return get(IS_FIRST_IN);
    }

    public static void setIsFirstIn(String isFirstIn) {
        put(IS_FIRST_IN, isFirstIn);
    }
}
