package com.evsavik.matrobbc.module.mine.order.oderpayment.bean;

import java.util.List;

/**
 * Payment methods offered for an order (ways), with its main sn and amount.
 */
public class PayWayBean {
    private String mainSn;
    private String amount;
    private List<ListBean> list;

    public String getMainSn() {
        return mainSn;
    }

    public String getAmount() {
        return amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One payment method. payKey is "AlipayAPP" or "WeixinAPP"; select marks the chosen one.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String icon;
        private String payKey;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPayKey() {
            return payKey;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
