package com.evsavik.matrobbc.module.mine.order.express.bean;

import java.util.List;

/**
 * Tracking history of one shipment (getTracking).
 */
public class ExpressDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One tracking entry: time as "yyyy-MM-dd HH:mm:ss" and the status text.
     */
    public static class ListBean {
        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
