/*
 * Holds one reply of the review list for a goods, readable only through getters. The summary
 * values sit at the top and the reviews one level down, so a caller reaches a review as
 * getPage().getList().get(i). A field never given a value keeps its default: null for the strings,
 * the list and the page, and 0 for avgScore and totalPage.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.bean;

import java.util.List;

/**
 * Reviews of one goods (comments): average score, good-review rate and one page of reviews.
 */
public class CommentListBean {
    private float avgScore;
    /**
     * Unlike avgScore, the good-review rate is kept as text, so any arithmetic on it needs a parse
     * first.
     */
    private String goodRate;
    private PageBean page;

    public float getAvgScore() {
        return avgScore;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One page of reviews and the total page count.
     */
    public static class PageBean {
        private List<ListBean> list;
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * One review.
         */
        public static class ListBean {
            private String customerHeadPic;
            private String customerNickname;
            private float score;
            private String publishTime;
            private String specs;
            private String content;

            public String getCustomerHeadPic() {
                return customerHeadPic;
            }

            public String getCustomerNickname() {
                return customerNickname;
            }

            public float getScore() {
                return score;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getSpecs() {
                return specs;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
