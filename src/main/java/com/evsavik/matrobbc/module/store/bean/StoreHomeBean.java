/*
 * Data for a store's home page: the store name, the follow flag, a list of navigation entries and
 * a list of floors. Both the navigation entries and the items inside floors pair an int type with
 * a list of target objects, so code reading them checks the type first and then takes ids from
 * that list. All classes have only getters, and an unset list reads as null.
 */
package com.evsavik.matrobbc.module.store.bean;

import java.util.List;

/**
 * 店铺首页：店铺名、是否关注、导航和首页楼层
 */
public class StoreHomeBean {
    private String storeName;
    /**
     * A primitive, so it reads as false when it was never filled.
     */
    private boolean followStore;
    private List<NavsBean> navs;
    private List<FloorsBean> floors;

    public String getStoreName() {
        return storeName;
    }

    public boolean isFollowStore() {
        return followStore;
    }

    public List<NavsBean> getNavs() {
        return navs;
    }

    public List<FloorsBean> getFloors() {
        return floors;
    }

    /**
     * 导航：type 0 首页楼层，4 促销页，5 网页，其他为商品列表；data 为目标 id
     */
    public static class NavsBean {
        private int type;
        private String navName;
        private List<DataBean> data;

        public int getType() {
            return type;
        }

        public String getNavName() {
            return navName;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 目标 id
         */
        public static class DataBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }

    /**
     * 楼层：type 1 轮播，2 推荐商品，3 图片（点开领券）
     */
    public static class FloorsBean {
        /**
         * The floor's type and each item's own type are separate fields: the floor type picks how
         * the floor is shown, and the item type picks where a tap on that item goes.
         */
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
         * 楼层中的一项：type 为跳转类型，dataX 为跳转目标
         */
        public static class FloorDatasBean {
            private int type;
            private String imgUrl;
            private List<DataBean> dataX;

            public int getType() {
                return type;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public List<DataBean> getDataX() {
                return dataX;
            }

            /**
             * 跳转目标，推荐商品时也带商品的品牌、名称和价格
             */
            public static class DataBean {
                private String id;
                private String brandName;
                private String value;
                private String price;
                /**
                 * Same shape as the adjust-price class in PromotionBean, but it is a separate
                 * nested type, so instances of one cannot be used where the other is expected.
                 */
                private List<AdjustPriceListBean> adjustPriceList;

                public String getId() {
                    return id;
                }

                public String getBrandName() {
                    return brandName;
                }

                public String getValue() {
                    return value;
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
                    private String adjustPrice;

                    public String getAdjustPrice() {
                        return adjustPrice;
                    }
                }
            }
        }
    }
}
