/*
 * Holds three string values on top of BaseBean.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

/**
 * 积分
 */

public class IntegralBean extends BaseBean {
    /**
     * Fields stay null until set, but every getter maps null to an empty string, so callers can
     * pass the result straight to a text view or compare it without a null check.
     */
    private String canUseIntegral;
    private String yearIntegral;
    private String sumIntegral;

    public String getCanUseIntegral() {
        return canUseIntegral == null ? "" : canUseIntegral;
    }

    public void setCanUseIntegral(String canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public String getYearIntegral() {
        return yearIntegral == null ? "" : yearIntegral;
    }

    public void setYearIntegral(String yearIntegral) {
        this.yearIntegral = yearIntegral;
    }

    public String getSumIntegral() {
        return sumIntegral == null ? "" : sumIntegral;
    }

    public void setSumIntegral(String sumIntegral) {
        this.sumIntegral = sumIntegral;
    }
}
