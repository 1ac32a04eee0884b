/*
 * Holds everything a goods detail page shows, with one nested type per section, each read only
 * through getters. The spec section is the one whose parts depend on each other: specs lists the
 * groups and their values, and each SKU names one value id per group, so a chosen set of values
 * identifies a SKU. Prices are text throughout, except the coupon amount, which is an int.
 */
package com.evsavik.matrobbc.module.gooddetail.bean;

import java.util.List;

/**
 * 商品详情：基本信息、底栏、客服、促销、优惠券、评论、规格和推荐商品
 */
public class GoodDetailBean {
    /**
     * Each section is its own field and reads null when absent, so a page needs to check each one
     * before use.
     */
    private BaseInfoBean baseInfo;
    private BottomInfoBean bottomInfo;
    private CustomerServiceInfoBean customerServiceInfo;
    private List<PromotionInfoBean> promotionInfo;
    private List<CouponCodeInfoBean> couponCodeInfo;
    private CommentInfoBean commentInfo;
    private SpecInfoBean specInfo;
    private List<RecommendInfoBean> recommendInfo;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public BottomInfoBean getBottomInfo() {
        return bottomInfo;
    }

    public CustomerServiceInfoBean getCustomerServiceInfo() {
        return customerServiceInfo;
    }

    public List<PromotionInfoBean> getPromotionInfo() {
        return promotionInfo;
    }

    public List<CouponCodeInfoBean> getCouponCodeInfo() {
        return couponCodeInfo;
    }

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public SpecInfoBean getSpecInfo() {
        return specInfo;
    }

    public List<RecommendInfoBean> getRecommendInfo() {
        return recommendInfo;
    }

    /**
     * 商品基本信息，goodsMobileDesc 为详情 HTML
     */
    public static class BaseInfoBean {
        private String goodsId;
        private String storeId;
        private String storeName;
        private String goodsName;
        private String brandName;
        private String sn;
        /**
         * price and adjustPrice are both text; this class does not decide which one is shown.
         */
        private String price;
        private String adjustPrice;
        /**
         * Plain address strings; the banner's GlideImageLoader turns any path object into text, so
         * these can be passed to it as they are.
         */
        private List<String> goodsImgs;
        /**
         * Kept as one string of HTML, so showing it needs a view that renders HTML, such as a
         * WebView.
         */
        private String goodsMobileDesc;
        private List<PropsBean> props;

        public String getGoodsId() {
            return goodsId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSn() {
            return sn;
        }

        public String getPrice() {
            return price;
        }

        public String getAdjustPrice() {
            return adjustPrice;
        }

        public List<String> getGoodsImgs() {
            return goodsImgs;
        }

        public String getGoodsMobileDesc() {
            return goodsMobileDesc;
        }

        public List<PropsBean> getProps() {
            return props;
        }

        /**
         * 参数：名称和值
         */
        public static class PropsBean {
            private String propName;
            private String propValue;

            public String getPropName() {
                return propName;
            }

            public String getPropValue() {
                return propValue;
            }
        }
    }

    /**
     * 底栏：购物车数量和是否已关注
     */
    public static class BottomInfoBean {
        /**
         * Reads 0 when absent, the same as an empty cart; AddToCartReturnBean.DataBean carries a
         * count of the same kind.
         */
        private int cartCount;
        /**
         * No setter, so a follow toggled on the page is not kept in this bean.
         */
        private boolean followGoods;

        public int getCartCount() {
            return cartCount;
        }

        public boolean isFollowGoods() {
            return followGoods;
        }
    }

    /**
     * 客服咨询时带上的商品信息
     */
    public static class CustomerServiceInfoBean {
        private String title;
        private String desc;
        private String price;
        private String thumbUrl;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * 促销活动：type 1 满减，2 满送，其他预存；pageId 为活动页 id
     */
    public static class PromotionInfoBean {
        /**
         * Text, so a caller that needs a number must parse it.
         */
        private String pageId;
        /**
         * Reads 0 when absent, which falls in the "other" case of the rule above, not in
         * full-reduction or full-gift.
         */
        private int type;
        /**
         * Kept as one string; splitting or formatting the rules is left to the caller.
         */
        private String discountRules;

        public String getPageId() {
            return pageId;
        }

        public int getType() {
            return type;
        }

        public String getDiscountRules() {
            return discountRules;
        }
    }

    /**
     * 优惠券：满 startPoint 减 amount
     */
    public static class CouponCodeInfoBean {
        /**
         * startPoint is text while amount is an int, e.g. "100" and 10 read as 10 off at 100;
         * comparing them means parsing startPoint first.
         */
        private String startPoint;
        private int amount;

        public String getStartPoint() {
            return startPoint;
        }

        public int getAmount() {
            return amount;
        }
    }

    /**
     * 评论：总数、好评率和一条最优评论
     */
    public static class CommentInfoBean {
        private int total;
        /**
         * Text shown as given; nothing here computes a rate from total.
         */
        private String goodRate;
        /**
         * One review only, null when absent.
         */
        private CommentBean comment;

        public int getTotal() {
            return total;
        }

        public String getGoodRate() {
            return goodRate;
        }

        public CommentBean getComment() {
            return comment;
        }

        /**
         * 一条评论
         */
        public static class CommentBean {
            private String nickName;
            private String headPic;
            /**
             * Text rather than a number, so it is shown as the server formats it.
             */
            private String createTime;
            /**
             * The reviewed item's spec values come as one text, unlike the id lists of SkusBean.
             */
            private String specValues;
            private String content;

            public String getNickName() {
                return nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getSpecValues() {
                return specValues;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * 规格：规格组和全部 SKU
     */
    public static class SpecInfoBean {
        /**
         * specs and skus are linked only through value ids: a value's specValueId matches an entry
         * in a SKU's specValuesIds.
         */
        private List<SpecsBean> specs;
        private List<SkusBean> skus;

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * 规格组
         */
        public static class SpecsBean {
            private int specId;
            private String specName;
            private int type;
            private List<SpecValuesBean> specValues;

            public int getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }

            public int getType() {
                return type;
            }

            public List<SpecValuesBean> getSpecValues() {
                return specValues;
            }

            /**
             * 规格值
             */
            public static class SpecValuesBean {
                /**
                 * Compare it with the Integer entries of specValuesIds by value, through equals or
                 * unboxing, since == on two boxed Integers tests identity.
                 */
                private int specValueId;
                private String specValue;
                private String specImg;

                public int getSpecValueId() {
                    return specValueId;
                }

                public String getSpecValue() {
                    return specValue;
                }

                public String getSpecImg() {
                    return specImg;
                }
            }
        }

        /**
         * SKU：specValuesIds 按规格组顺序列出它的规格值 id
         */
        public static class SkusBean {
            private int skuId;
            private String skuName;
            private String price;
            /**
             * An unset stock reads 0, so a SKU without the field looks sold out.
             */
            private int stock;
            /**
             * Example: with groups colour then size, and values red = 11 and large = 21, the SKU
             * has [11, 21]; picking red and large finds it by matching that list in group order.
             */
            private List<Integer> specValuesIds;
            /**
             * A SKU may carry several adjusted prices, each with its own time window; nothing here
             * picks the one in force.
             */
            private List<AdjustPriceListBean> adjustPriceList;

            public int getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public List<Integer> getSpecValuesIds() {
                return specValuesIds;
            }

            public List<AdjustPriceListBean> getAdjustPriceList() {
                return adjustPriceList;
            }

            /**
             * 调价（特价）
             */
            public static class AdjustPriceListBean {
                /**
                 * goodsId and skuId are ints like SkusBean.skuId, so they can be compared with it
                 * directly.
                 */
                private int goodsId;
                private int adjustId;
                private int skuId;
                /**
                 * beginDate and endDate are longs whose unit the class does not state, and nothing
                 * here compares them with the current time.
                 */
                private long beginDate;
                private long endDate;
                /**
                 * Text here, but a double in the home floor bean, so code shared by the two needs
                 * a conversion.
                 */
                private String adjustPrice;
                private String promName;

                public int getGoodsId() {
                    return goodsId;
                }

                public int getAdjustId() {
                    return adjustId;
                }

                public int getSkuId() {
                    return skuId;
                }

                public long getBeginDate() {
                    return beginDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public String getAdjustPrice() {
                    return adjustPrice;
                }

                public String getPromName() {
                    return promName;
                }
            }
        }
    }

    /**
     * 推荐商品
     */
    public static class RecommendInfoBean {
        /**
         * A long here but a String in BaseInfoBean, so opening a recommended goods by id needs a
         * conversion, e.g. 1001 to "1001".
         */
        private long goodsId;
        private String goodsName;
        private String goodsImg;
        private String price;

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getPrice() {
            return price;
        }
    }
}
