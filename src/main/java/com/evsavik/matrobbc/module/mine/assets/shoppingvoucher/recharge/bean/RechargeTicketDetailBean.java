/*
 * A plain record of string values for one recharge voucher detail: promotion ids, store name,
 * description, usable and not-started capital and gift amounts, and an effect date. It extends
 * BaseBean. The getters for the ids and amounts turn a missing value into an empty string.
 * promotionDescription, storeName and effectDate are returned as stored and may be null.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean;

import com.google.gson.annotations.SerializedName;
import com.evsavik.matrobbc.base.bean.BaseBean;

public class RechargeTicketDetailBean extends BaseBean {

    /**
     * Amounts are kept as strings, and nothing here parses or validates them. Callers that
     * calculate with them must handle empty or non-numeric text.
     */
    private String usablePromotionId;
    private String promotionId;
    private String promotionDescription;
    private String storeName;
    private String usableCapitalAmount;
    /**
     * The annotation repeats the field name, so the JSON key stays usableCapitalPromotionId
     * whatever field naming policy the Gson instance uses. The same holds for
     * usableGiftPromotionId below.
     */
    @SerializedName("usableCapitalPromotionId")
    private String usableCapitalPromotionId;
    private String usableGiftAmount;
    @SerializedName("usableGiftPromotionId")
    private String usableGiftPromotionId;
    private String notStartedCapitalAmount;
    private String notStartedGiftAmount;
    private String effectDate;

    public String getUsablePromotionId() {
        // Null becomes an empty string, so callers can use the result without a null check. An
        // explicit empty string and a missing value therefore look the same.
        return usablePromotionId == null? "" :usablePromotionId;
    }

    public void setUsablePromotionId(String usablePromotionId) {
        this.usablePromotionId = usablePromotionId;
    }

    public String getPromotionId() {
        return promotionId == null?"":promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionDescription() {
        // This getter has no null fallback, unlike the id and amount getters, so a missing
        // description comes back as null.
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUsableCapitalAmount() {
        return usableCapitalAmount == null? "" : usableCapitalAmount;
    }

    public void setUsableCapitalAmount(String usableCapitalAmount) {
        this.usableCapitalAmount = usableCapitalAmount;
    }

    public String getUsableCapitalPromotionId() {
        return usableCapitalPromotionId == null? "": usableCapitalPromotionId;
    }

    public void setUsableCapitalPromotionId(String usableCapitalPromotionId) {
        this.usableCapitalPromotionId = usableCapitalPromotionId;
    }

    public String getUsableGiftAmount() {
        return usableGiftAmount == null?"":usableGiftAmount;
    }

    public void setUsableGiftAmount(String usableGiftAmount) {
        this.usableGiftAmount = usableGiftAmount;
    }

    public String getUsableGiftPromotionId() {
        return usableGiftPromotionId == null?"":usableGiftPromotionId;
    }

    public void setUsableGiftPromotionId(String usableGiftPromotionId) {
        this.usableGiftPromotionId = usableGiftPromotionId;
    }

    public String getNotStartedCapitalAmount() {
        return notStartedCapitalAmount == null? "" : notStartedCapitalAmount;
    }

    public void setNotStartedCapitalAmount(String notStartedCapitalAmount) {
        this.notStartedCapitalAmount = notStartedCapitalAmount;
    }

    public String getNotStartedGiftAmount() {
        return notStartedGiftAmount == null?"":notStartedGiftAmount;
    }

    public void setNotStartedGiftAmount(String notStartedGiftAmount) {
        this.notStartedGiftAmount = notStartedGiftAmount;
    }

    public String getEffectDate() {
        // Returned exactly as stored, possibly null. No date format is checked or converted here.
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }
}
