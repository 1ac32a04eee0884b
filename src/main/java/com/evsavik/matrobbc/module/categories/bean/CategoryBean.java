/*
 * Holds a three-level category tree: top entries, their second-level groups, and leaf entries with
 * a jump type and target ids. Only the top level has a setter, for its select flag.
 */
package com.evsavik.matrobbc.module.categories.bean;

import java.util.List;

/**
 * 分类树：一级分类 list，二级 children，三级 children
 */
public class CategoryBean {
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
         * Setting one entry's flag does not clear the others, so several may be true at once.
         */
        private boolean select;
        /**
         * children at each level is null when absent, so walking the tree needs a null check at
         * every level.
         */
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
             * 三级分类：type 为跳转类型（1、2、3 搜索，4 促销活动，5 单品详情），dataX 为跳转的 id 列表
             */
            public static class ChildrenBean {
                /**
                 * An unset type reads 0, outside the listed values 1 to 5.
                 */
                private int type;
                private String name;
                private String headPic;
                /**
                 * A list of id objects, so one jump can carry several targets; null when absent.
                 */
                private List<DataBean> dataX;

                public int getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getHeadPic() {
                    return headPic;
                }

                public List<DataBean> getDataX() {
                    return dataX;
                }

                /**
                 * 跳转目标 id
                 */
                public static class DataBean {
                    private String id;

                    public String getId() {
                        return id;
                    }
                }
            }
        }
    }
}
