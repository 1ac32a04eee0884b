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

    public String getBsetPhone() {
        return bsetPhone;
    }

    public CustBean getCust() {
        return cust;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public String getWaitPayCount() {
        return waitPayCount;
    }

    public String getDeliveredCount() {
        return deliveredCount;
    }

    public String getWaitSendCount() {
        return waitSendCount;
    }

    public String getWaitComment() {
        return waitComment;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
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

        public String getLevelName() {
            return levelName;
        }

        public String getHeadPic() {
            return headPic;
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

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }
    }
}
