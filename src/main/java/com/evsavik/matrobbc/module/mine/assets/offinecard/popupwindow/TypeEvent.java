package com.evsavik.matrobbc.module.mine.assets.offinecard.popupwindow;

/**
 * Gift filter picked in CustomWin, posted on the event bus: "all", "goods" or "coupons".
 */
public class TypeEvent {
    private String type;

    public TypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
