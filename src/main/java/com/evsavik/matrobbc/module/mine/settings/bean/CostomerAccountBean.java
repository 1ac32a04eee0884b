/*
 * Read-only holder for the account profile: ten string fields, each with one getter, and no
 * setters or constructor. Nothing in this class assigns the fields, so any value the caller never
 * fills reads as null.
 */
package com.evsavik.matrobbc.module.mine.settings.bean;

/**
 * 我的账户
 */
public class CostomerAccountBean {
    private String userName;
    private String levelName;
    private String nickName;
    private String realName;
    /**
     * "0" 男, "1" 女, "2" 保密.
     */
    private String gender;
    private String birthday;
    private String phone;
    private String idCard;
    private String area;
    private String address;

    public String getUserName() {
        return userName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Returns the raw code string, and turning it into a label is left to the caller.
     */
    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
