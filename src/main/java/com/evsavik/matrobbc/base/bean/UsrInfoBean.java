package com.evsavik.matrobbc.base.bean;

/**
 * The user a login returns: the token for later requests and the profile kept in SP_AppStatus.
 */
public class UsrInfoBean {

    private String token;
    private String customerId;
    private String customerImg;
    private String headPic;
    private String phone;
    private String nickName;

    public String getToken() {
        return token;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }
}
