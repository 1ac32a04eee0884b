/*
 * Holds one spec group for the spec picker: its id, name, type and list of values, where each
 * value carries an id, text, image and a selected flag. The beans hold no logic; callers set the
 * fields and flip the select flags themselves.
 */
package com.evsavik.matrobbc.module.gooddetail.bean;

import java.util.List;

/**
 * 规格选择浮层用的规格组，由详情的 specInfo.specs 转换而来
 */
public class SpecsInfoBean {
    private int specId;
    private String specName;
    private int type;
    /**
     * The getter hands back this same list, so changing an entry's select flag through it changes
     * the bean; it is null until setSpecValues is called.
     */
    private List<SpecValuesBean> specValues;

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * 0 表示选中该组的值时切换浮层图片
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SpecValuesBean> getSpecValues() {
        return specValues;
    }

    public void setSpecValues(List<SpecValuesBean> specValues) {
        this.specValues = specValues;
    }

    /**
     * 规格值，select 为浮层中是否选中
     */
    public static class SpecValuesBean {
        private int specValueId;
        private String specValue;
        private String specImg;
        /**
         * Starts false for every new value and only setSelect changes it, so nothing here keeps a
         * single value selected per group.
         */
        private boolean select;

        public int getSpecValueId() {
            return specValueId;
        }

        public void setSpecValueId(int specValueId) {
            this.specValueId = specValueId;
        }

        public String getSpecValue() {
            return specValue;
        }

        public void setSpecValue(String specValue) {
            this.specValue = specValue;
        }

        public String getSpecImg() {
            return specImg;
        }

        public void setSpecImg(String specImg) {
            this.specImg = specImg;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
