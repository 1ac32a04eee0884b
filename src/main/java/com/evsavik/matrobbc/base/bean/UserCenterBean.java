package com.evsavik.matrobbc.base.bean;

import java.util.List;

/**
 * Data of the personal centre: the signed-in customer, the order counts (decimal strings, "0"
 * hides a badge), follow and history counts, and the "guess you like" goods; message is the text
 * shown when the request failed.
 */
public class UserCenterBean {

    private String message;
    private String bsetPhone;
    private CustBean cust;
    private int followCount;
    private int historyCount;
    private String waitPayCount;
    private String deliveredCount;
    private String waitSendCount;
    private String waitComment;
    private String messageCount;
    private List<GoodsBean> goods;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBsetPhone() {
        return bsetPhone;
    }

    public void setBsetPhone(String bsetPhone) {
        this.bsetPhone = bsetPhone;
    }

    public CustBean getCust() {
        return cust;
    }

    public void setCust(CustBean cust) {
        this.cust = cust;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(int historyCount) {
        this.historyCount = historyCount;
    }

    public String getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(String waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public String getDeliveredCount() {
        return deliveredCount;
    }

    public void setDeliveredCount(String deliveredCount) {
        this.deliveredCount = deliveredCount;
    }

    public String getWaitSendCount() {
        return waitSendCount;
    }

    public void setWaitSendCount(String waitSendCount) {
        this.waitSendCount = waitSendCount;
    }

    public String getWaitComment() {
        return waitComment;
    }

    public void setWaitComment(String waitComment) {
        this.waitComment = waitComment;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * The signed-in customer.
     */
    public static class CustBean {
        private String nickName;
        private String levelName;
        private String headPic;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }

    /**
     * One of the "guess you like" goods; the price is text for PriceUtils.
     */
    public static class GoodsBean {
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private String goodsPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}
