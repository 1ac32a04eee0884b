package com.evsavik.matrobbc.base.utils;

import com.evsavik.matrobbc.base.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Turns the server's JSON text into beans.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Parses a reply into BaseBean whose data is of type clazz; BaseBean.class itself gives a
     * BaseBean whose data is left as Gson reads it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> clazz) {
        if (clazz == BaseBean.class) {
            return (T) gson.fromJson(json, BaseBean.class);
        }
        Type type = TypeToken.getParameterized(BaseBean.class, clazz).getType();
        return (T) gson.fromJson(json, type);
    }

    /**
     * Parses JSON text straight into clazz.
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
