/*
 * Store binding data: cards lists the cards that can be bound, customerInfo the member's profile
 * and storeRules the rules image address. CustomerInfoBean has setters, so a profile can be edited
 * before it is sent on, and both nested types are Serializable, so they can be passed between
 * screens. MemberInfoBean reuses CustomerInfoBean for its own profile.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店可绑定的卡、会员资料和会员章程
 */
public class ShowCardBean {
    /**
     * Stays null unless filled from the reply.
     */
    private List<CardsBean> cards;
    private CustomerInfoBean customerInfo;
    /**
     * Address of the store's membership rules image.
     */
    private String storeRules;

    public List<CardsBean> getCards() {
        return cards;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    /**
     * The address is returned as is; loading the image is left to the caller.
     */
    public String getStoreRules() {
        return storeRules;
    }

    /**
     * 会员资料
     */
    public static class CustomerInfoBean implements Serializable {
        /**
         * Every profile field is a string, sex and birthday included, so their formats are
         * whatever the reply carries; the setters store values without any checks.
         */
        private String memberName;
        private String sex;
        private String birthday;
        private String identityId;
        private String province;
        private String contactAddress;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }
    }

    /**
     * 一张可绑定的卡，带卡上登记的会员资料
     */
    public static class CardsBean implements Serializable {
        /**
         * CardsBean has only getters, so a card is read after being filled and never edited here.
         */
        private String cardId;
        private String cardCode;
        private String cardTypeName;
        /**
         * These six member fields match CustomerInfoBean's six by name, so a card's registered
         * profile can be copied into CustomerInfoBean field by field.
         */
        private String memberName;
        private String sex;
        private String birthday;
        private String identityId;
        private String province;
        private String contactAddress;

        public String getCardId() {
            return cardId;
        }

        public String getCardCode() {
            return cardCode;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdentityId() {
            return identityId;
        }

        public String getProvince() {
            return province;
        }

        public String getContactAddress() {
            return contactAddress;
        }
    }
}
