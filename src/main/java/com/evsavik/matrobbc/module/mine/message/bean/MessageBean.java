package com.evsavik.matrobbc.module.mine.message.bean;

import java.util.List;

/**
 * 消息列表，一页
 */
public class MessageBean {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One notice. type 0 is about an order, 1 to 4 about a refund or return; snOrId is the order
     * or refund id it refers to. status 0 is unread.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private String createTime;
        private int type;
        private String snOrId;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public String getSnOrId() {
            return snOrId;
        }

        public int getStatus() {
            return status;
        }
    }
}
