/*
 * Wraps the list of the user's shipping addresses; each entry repeats the fields of the detail
 * bean and adds an id.
 */
package com.evsavik.matrobbc.module.mine.address.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class RecevingAddressListBean {
    /**
     * Null if the reply held no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One shipping address of the user.
     */
    public static class ListBean {
        /**
         * The only field the detail bean lacks, so it is what tells one list entry apart from the
         * others.
         */
        private int id;
        private String receiverName;
        private String receiverPhone;
        private String area;
        private String address;
        /**
         * 0 marks the default address.
         */
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
