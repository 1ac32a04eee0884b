/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.CatalogueApi.goods;
import static shopserver.CatalogueApi.idList;
import static shopserver.CatalogueApi.ints;
import static shopserver.ShopServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths of one part of the shop: the store list, a store's home page, categories and coupons,
 * following stores, and the promotion and union pages.
 */
final class StoreApi {

    private StoreApi() {
    }

    static void register(ShopServer s) {
        s.on("store/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject store : ShopServer.items(s.list("stores"))) {
                out.add(obj("storeId", store.get("id").getAsString(), "storeName", store.get("name"), "logo", store.get("logo")));
            }
            return out;
        });
        s.on("store/frontPage", call -> frontPage(s, call));
        s.on("store/categoryTree", call -> {
            // the shop's categories that the store's goods are in, and their parents
            JsonObject store = store(s, call.p("storeId"));
            List<Integer> used = new ArrayList<>();
            for (JsonObject goods : s.where("goods", "storeId", store.get("id"))) {
                JsonObject cat = s.find("categories", "id", goods.get("catId"));
                used.add(cat.get("id").getAsInt());
                used.add(cat.get("parentId").getAsInt());
            }
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject cat : ShopServer.items(s.list("categories"))) {
                if (used.contains(cat.get("id").getAsInt())) {
                    categories.add(cat);
                }
            }
            return obj("list", CatalogueApi.tree(s, categories));
        });
        s.on("store/customerStoreCoupons", call -> {
            JsonObject store = store(s, call.p("storeId"));
            JsonArray list = new JsonArray();
            for (JsonObject coupon : s.where("coupons", "storeId", store.get("id"))) {
                if (CatalogueApi.current(coupon)) {
                    list.add(CatalogueApi.coupon(s, call.customerOrNull(), coupon));
                }
            }
            return obj("list", list);
        });
        s.on("store/unionPage", call -> {
            JsonObject page = s.get("promotions", "id", call.p("unionPageId"), "页面不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (Integer id : CatalogueApi.promotionGoods(page)) {
                goods.add(CatalogueApi.summary(s, goods(s, id)));
            }
            return obj("pb", obj("totalPages", ShopServer.pages(goods.size(), call.pageSize()),
                    "dataX", ShopServer.page(goods, call.pageNo(), call.pageSize())));
        });
        s.on("promotionPage/frontPage", call -> promotionPage(s, call));
        s.on("customerFollow/addStore", call -> {
            int customerId = call.customerId();
            JsonObject store = store(s, call.p("storeId"));
            if (CatalogueApi.followed(s, "followStores", customerId, "storeId", store.get("id").getAsInt())) {
                throw new Refusal("已关注该店铺");
            }
            s.list("followStores").add(obj("customerId", customerId, "storeId", store.get("id"), "time", ShopServer.now()));
            return null;
        });
        s.on("customerFollow/delStore", call -> {
            CatalogueApi.unfollow(s, "followStores", call.customerId(), "storeId", call.p("storeId"), "未关注该店铺");
            return null;
        });
    }

    private static JsonObject store(ShopServer s, String storeId) throws Refusal {
        return s.get("stores", "id", storeId, "店铺不存在");
    }

    /** A store's home: its name, whether the customer follows it, its navs and floors. */
    private static JsonObject frontPage(ShopServer s, Call call) throws Refusal {
        JsonObject store = store(s, call.p("storeId"));
        JsonObject page = s.get("storePages", "storeId", store.get("id"), "店铺未装修");
        JsonObject customer = call.customerOrNull();
        boolean follows = customer != null
                && CatalogueApi.followed(s, "followStores", customer.get("id").getAsInt(), "storeId", store.get("id").getAsInt());
        JsonArray navs = new JsonArray();
        for (JsonObject nav : ShopServer.items(page.getAsJsonArray("navs"))) {
            navs.add(obj("type", nav.get("type"), "navName", nav.get("navName"),
                    "data", idList(nav.has("ids") ? nav.getAsJsonArray("ids") : new JsonArray())));
        }
        JsonArray floors = new JsonArray();
        for (JsonObject floor : ShopServer.items(page.getAsJsonArray("floors"))) {
            JsonArray items = new JsonArray();
            if (floor.has("items")) {
                for (JsonObject item : ShopServer.items(floor.getAsJsonArray("items"))) {
                    items.add(CatalogueApi.floorItem(s, item));
                }
            }
            // recommended goods: each opens its detail and shows brand, name and price
            for (Integer id : ints(floor.getAsJsonArray("goodsIds"))) {
                JsonObject goods = goods(s, id);
                JsonArray data = new JsonArray();
                data.add(obj("id", goods.get("goodsId").getAsString(), "brandName", goods.get("brandName"),
                        "value", goods.get("goodsName"), "price", goods.get("price")));
                items.add(obj("type", 5, "imgUrl", goods.get("goodsImg"), "dataX", data));
            }
            JsonObject out = obj("type", floor.get("type"), "floorDatas", items);
            if (floor.has("headPic")) {
                out.add("headPic", floor.get("headPic"));
            }
            floors.add(out);
        }
        return obj("storeName", store.get("name"), "followStore", follows, "navs", navs, "floors", floors);
    }

    /** A promotion page: the promotion's look and its sections of goods. */
    private static JsonObject promotionPage(ShopServer s, Call call) throws Refusal {
        JsonObject promotion = s.get("promotions", "id", call.p("pageId"), "活动不存在");
        JsonArray items = new JsonArray();
        for (JsonObject section : ShopServer.items(promotion.getAsJsonArray("sections"))) {
            JsonArray goodsList = new JsonArray();
            for (Integer id : ints(section.getAsJsonArray("goodsIds"))) {
                JsonObject goods = goods(s, id);
                goodsList.add(obj("goodsId", goods.get("goodsId"), "goodsName", goods.get("goodsName"),
                        "goodsImg", goods.get("goodsImg"), "price", goods.get("price"),
                        "couponCodeList", CatalogueApi.couponIds(s, goods), "adjustPriceList", new JsonArray()));
            }
            items.add(obj("titleImg", section.get("titleImg"), "goodsList", goodsList));
        }
        JsonObject data = obj("promotionId", promotion.get("id").getAsString(), "promotionName", promotion.get("name"),
                "themeImg", promotion.get("themeImg"), "bgColor", promotion.get("bgColor"),
                "mobileTag", promotion.get("mobileTag"), "icon", promotion.get("icon"));
        return obj("page", obj("dataX", data, "items", items));
    }
}
