/*
 * Holds one personal-center summary: phone and group id strings, a customer image, nickname and
 * vip strings, and seven int counters. The constructor fills every field at once, and each field
 * can be read or replaced through its getter/setter pair. The class is package-private, so only
 * code in the bean package can use it.
 */
package com.evsavik.matrobbc.module.mine.personalcenter.bean;

class NickNameVipBean {
    private String bsetPhone;

    public String getBsetPhone() {
        // Returns "" rather than null when the value is unset, so callers can use it without a
        // null check. getGroupId does the same, but the other String getters return null as
        // stored.
        return bsetPhone==null?"":bsetPhone;
    }

    public void setBsetPhone(String bsetPhone) {
        this.bsetPhone = bsetPhone;
    }

    private String groupId;

    public String getGroupId() {
        return groupId==null?"":groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private String customerImg;

    public String getCustomerImg() {
        return customerImg;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    /**
     * The int counters start at 0 if never set and keep whatever value is stored. No range is
     * checked, so negative values are accepted.
     */
    private int myCollectionCount;

    public int getMyCollectionCount() {
        return myCollectionCount;
    }

    public void setMyCollectionCount(int myCollectionCount) {
        this.myCollectionCount = myCollectionCount;
    }

    private int browereCount;

    public int getBrowereCount() {
        return browereCount;
    }

    public void setBrowereCount(int browereCount) {
        this.browereCount = browereCount;
    }

    private int xiaoxiCount;

    public int getXiaoxiCount() {
        return xiaoxiCount;
    }

    public void setXiaoxiCount(int xiaoxiCount) {
        this.xiaoxiCount = xiaoxiCount;
    }

    private int noMoneyCount;

    public int getNoMoneyCount() {
        return noMoneyCount;
    }

    public void setNoMoneyCount(int noMoneyCount) {
        this.noMoneyCount = noMoneyCount;
    }

    private int noFaHuoCount;

    public int getNoFaHuoCount() {
        return noFaHuoCount;
    }

    public void setNoFaHuoCount(int noFaHuoCount) {
        this.noFaHuoCount = noFaHuoCount;
    }

    private int noCommentCount;

    public int getNoCommentCount() {
        return noCommentCount;
    }

    public void setNoCommentCount(int noCommentCount) {
        this.noCommentCount = noCommentCount;
    }

    private int cancelCount;

    public int getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    /**
     * The parameters come in a different order from the field declarations: bsetPhone and groupId
     * first, then nickname and vip, then the seven counters, with customerImg last, so callers
     * passing arguments by position must follow this signature. Every field is assigned here, and
     * there is no no-arg constructor.
     */
    public NickNameVipBean(String bsetPhone,String groupId, String nickname, String vip, int myCollectionCount, int browereCount, int xiaoxiCount, int noMoneyCount, int noFaHuoCount, int noCommentCount, int cancelCount, String customerImg) {
        this.nickname = nickname;
        this.vip = vip;
        this.myCollectionCount = myCollectionCount;
        this.browereCount = browereCount;
        this.xiaoxiCount = xiaoxiCount;
        this.noMoneyCount = noMoneyCount;
        this.noFaHuoCount = noFaHuoCount;
        this.noCommentCount = noCommentCount;
        this.cancelCount = cancelCount;
        this.customerImg = customerImg;
        this.groupId=groupId;
        this.bsetPhone=bsetPhone;
    }

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String vip;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

}
