/*
 * Models the home page reply in three levels: the reply holds floors, each floor holds items, and
 * each item holds a list of target ids and a list of goods, each of which may carry adjusted
 * prices. Only getters are declared, so callers can read these values but not change them.
 */
package com.evsavik.matrobbc.module.home.bean;

import java.util.List;

/**
 * 原生首页数据：list 中每个楼层按 type 渲染（1 轮播，2 新品，3 推荐，5 图片，8 优选）
 */
public class FloorDataBean {
    /**
     * Stays null if never filled, so iterate over it only after a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个楼层
     */
    public static class ListBean {
        private int type;
        private String headPic;
        private List<FloorDatasBean> floorDatas;

        public int getType() {
            return type;
        }

        public String getHeadPic() {
            return headPic;
        }

        public List<FloorDatasBean> getFloorDatas() {
            return floorDatas;
        }

        /**
         * 楼层中的一项：type 为跳转类型，dataX 为跳转的 id 列表，listX 为新品商品
         */
        public static class FloorDatasBean {
            /**
             * The item's own type, separate from the type of the enclosing floor.
             */
            private int type;
            private String name;
            private String imgUrl;
            private List<DataBean> dataX;
            private List<ListBeanX> listX;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public List<DataBean> getDataX() {
                return dataX;
            }

            public List<ListBeanX> getListX() {
                return listX;
            }

            /**
             * 跳转目标 id
             */
            public static class DataBean {
                /**
                 * Ids are strings here, while goods ids below are longs.
                 */
                private String id;

                public String getId() {
                    return id;
                }
            }

            /**
             * 新品商品
             */
            public static class ListBeanX {
                private long goodsId;
                private String goodsImg;
                private String brandName;
                /**
                 * Prices are kept as strings, not numbers, so any arithmetic must parse them
                 * first.
                 */
                private String price;
                /**
                 * Null if never filled; one goods can carry several entries.
                 */
                private List<AdjustPriceListBean> adjustPriceList;

                public long getGoodsId() {
                    return goodsId;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public String getBrandName() {
                    return brandName;
                }

                public String getPrice() {
                    return price;
                }

                public List<AdjustPriceListBean> getAdjustPriceList() {
                    return adjustPriceList;
                }

                /**
                 * 调价（特价）
                 */
                public static class AdjustPriceListBean {
                    /**
                     * Kept as a string, like the base price.
                     */
                    private String adjustPrice;

                    public String getAdjustPrice() {
                        return adjustPrice;
                    }
                }
            }
        }
    }
}
