/*
 * Three-level category tree: each top-level entry holds second-level groups, and those hold the
 * leaf entries that carry an id, a type and a picture. Only the top level has a setter, for its
 * select flag, so a screen can mark the current top category while everything else stays
 * read-only.
 */
package com.evsavik.matrobbc.module.store.bean;

import java.util.List;

/**
 * 店铺分类树：一级分类 list，二级 children，三级 children
 */
public class StoreCateBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一级分类，select 为左侧是否选中
     */
    public static class ListBean {
        private String name;
        /**
         * Starts as false. Nothing in this class keeps a single entry selected, so a caller that
         * selects one entry must clear the previously selected one itself.
         */
        private boolean select;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * 二级分类
         */
        public static class ChildrenBeanX {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * 三级分类：id 为店铺分类 id，type 为分类级别（1~3 打开店铺搜索）
             */
            public static class ChildrenBean {
                private String id;
                private int type;
                private String name;
                private String headPic;

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getHeadPic() {
                    return headPic;
                }
            }
        }
    }
}
