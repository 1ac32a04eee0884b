/*
 * Carries a promotion id string as an event object, set by the constructor or setter;
 * getPromotionId returns an empty string when the id is null.
 */
package com.evsavik.matrobbc.module.store.event;

public class PromotionEvent {

    private String promotionId;

    public PromotionEvent(String promotionId){

        this.promotionId = promotionId;

    }

    public String getPromotionId() {
        return promotionId == null ? "" : promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
