/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.ShopServer.day;
import static shopserver.ShopServer.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The personal centre's paths: favourite goods and stores, the browsing history, the messages and
 * the customer's coupons.
 */
final class CenterApi {

    private CenterApi() {
    }

    static void register(ShopServer s) {
        // favourites: the follow records carry one id across goods and stores, as delete takes ids only
        s.on("customerFollow/goodsList", c -> {
            ids(s, "followGoods", "followStores");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newest(s.where("followGoods", "customerId", c.customerId()), "time")) {
                JsonObject g = s.find("goods", "goodsId", f.get("goodsId").getAsString());
                if (g != null) {
                    rows.add(ShopServer.obj("id", f.get("id"), "goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"),
                            "goodsImg", g.get("goodsImg"), "brandName", g.get("brandName"), "price", g.get("price")));
                }
            }
            return paged(rows, c);
        });
        s.on("customerFollow/storeList", c -> {
            ids(s, "followGoods", "followStores");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newest(s.where("followStores", "customerId", c.customerId()), "time")) {
                JsonObject store = s.find("stores", "id", f.get("storeId").getAsString());
                if (store != null) {
                    rows.add(ShopServer.obj("id", f.get("id"), "storeId", store.get("id"), "storeName", store.get("name"),
                            "logo", store.get("logo")));
                }
            }
            return paged(rows, c);
        });
        s.on("customerFollow/delete", c -> {
            int customerId = c.customerId();
            Set<String> ids = new HashSet<>(Arrays.asList(c.need("ids", "请选择要取消的关注").split(",")));
            ids(s, "followGoods", "followStores");
            int removed = remove(s.list("followGoods"), customerId, ids) + remove(s.list("followStores"), customerId, ids);
            if (removed == 0) {
                throw new Refusal("关注记录不存在");
            }
            return null;
        });

        // history: one row a goods, the latest look first
        s.on("customerHistory/goodsList", c -> {
            ids(s, "history");
            List<JsonObject> rows = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject h : newest(s.where("history", "customerId", c.customerId()), "time")) {
                JsonObject g = s.find("goods", "goodsId", h.get("goodsId").getAsString());
                if (g != null && seen.add(h.get("goodsId").getAsString())) {
                    rows.add(ShopServer.obj("id", h.get("id"), "goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"),
                            "goodsImg", g.get("goodsImg"), "brandName", g.get("brandName"), "price", g.get("price"),
                            "storeName", s.storeName(g.get("storeId").getAsString())));
                }
            }
            return paged(rows, c);
        });

        // messages: status 0 unread, 1 read
        s.on("customerNotice/list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newest(s.where("notices", "customerId", c.customerId()), "createTime")) {
                rows.add(ShopServer.obj("id", n.get("id"), "title", n.get("title"), "content", n.get("content"),
                        "createTime", n.get("createTime"), "type", n.get("type"), "snOrId", n.get("snOrId"),
                        "status", n.get("status")));
            }
            return paged(rows, c);
        });
        s.on("customerNotice/read", c -> {
            JsonObject notice = c.own("notices", "id", c.need("id", "消息不存在"), "消息不存在");
            notice.addProperty("status", 1);
            return null;
        });

        // coupons: the customer's claimed ones, grouped by store with the usable ones enabled
        s.on("coupon/list", c -> {
            List<JsonObject> mine = myCoupons(s, c.customerId());
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                JsonObject store = e.getAsJsonObject();
                JsonArray coupons = new JsonArray();
                for (JsonObject row : mine) {
                    if (row.get("storeId").getAsString().equals(store.get("id").getAsString())) {
                        JsonObject coupon = row.deepCopy();
                        coupon.remove("storeId");
                        coupon.remove("storeName");
                        coupon.remove("status");
                        coupons.add(coupon);
                    }
                }
                if (coupons.size() > 0) {
                    groups.add(ShopServer.obj("storeName", store.get("name"), "total", coupons.size(), "coupons", coupons));
                }
            }
            return ShopServer.obj("list", groups);
        });
        s.on("app/findMyCouponList", c -> {
            // by state: 0 未使用 first, then 1 已使用, 2 已过期; status narrows it to one state
            String status = c.p("status", null);
            List<JsonObject> rows = new ArrayList<>();
            for (int state = 0; state <= 2; state++) {
                for (JsonObject row : myCoupons(s, c.customerId())) {
                    if (row.get("status").getAsInt() == state && (status == null || status.equals(String.valueOf(state)))) {
                        rows.add(row);
                    }
                }
            }
            return paged(rows, c);
        });
        s.on("coupon/couponGoodsPage", c -> {
            JsonObject coupon = s.get("coupons", "id", c.need("couponCodeId", "优惠券不存在"), "优惠券不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : couponGoods(s, coupon)) {
                rows.add(ShopServer.obj("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"),
                        "goodsImg", g.get("goodsImg"), "price", g.get("price")));
            }
            return paged(rows, c);
        });
    }

    /** The records, latest time first (a later record wins a tie). */
    private static List<JsonObject> newest(List<JsonObject> records, String timeField) {
        List<JsonObject> out = new ArrayList<>(records);
        Collections.reverse(out);
        out.sort((a, b) -> b.get(timeField).getAsString().compareTo(a.get(timeField).getAsString()));
        return out;
    }

    /**
     * Gives a new id to the records of the lists that have none or one taken before (another part's
     * paths add them bare or count each list apart), so that an id names one record across the lists.
     */
    private static void ids(ShopServer s, String... keys) {
        int max = 0;
        for (String key : keys) {
            for (JsonElement e : s.list(key)) {
                if (e.getAsJsonObject().has("id")) {
                    max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        Set<String> taken = new HashSet<>();
        for (String key : keys) {
            for (JsonElement e : s.list(key)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("id") || !taken.add(o.get("id").getAsString())) {
                    o.addProperty("id", ++max);
                    taken.add(o.get("id").getAsString());
                }
            }
        }
    }

    /** Removes the customer's records with those ids; returns how many went. */
    private static int remove(JsonArray list, int customerId, Set<String> ids) {
        int removed = 0;
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (o.get("customerId").getAsInt() == customerId && ids.contains(o.get("id").getAsString())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** The customer's claimed coupons as the coupon screens show them, with the store and state. */
    private static List<JsonObject> myCoupons(ShopServer s, int customerId) {
        String now = ShopServer.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : s.where("customerCoupons", "customerId", customerId)) {
            JsonObject coupon = s.find("coupons", "id", mine.get("couponId").getAsString());
            if (coupon == null) {
                continue;
            }
            int status = mine.get("status").getAsInt();
            String end = coupon.get("endTime").getAsString();
            if (status == 0 && end.compareTo(now) < 0) {
                status = 2;
            }
            double min = coupon.get("minAmount").getAsDouble();
            rows.add(ShopServer.obj("couponCodeId", coupon.get("id").getAsString(), "storeId", coupon.get("storeId"),
                    "storeName", s.storeName(coupon.get("storeId").getAsString()),
                    "amount", coupon.get("amount").getAsString(),
                    "startPoint", min > 0 ? "满" + coupon.get("minAmount").getAsString() + "元可用" : "无门槛",
                    "limitDesc", coupon.get("goodsIds").getAsJsonArray().size() == 0 ? "全店通用" : "限指定商品",
                    "couponDesc", coupon.get("name"),
                    "effectDate", day(coupon.get("startTime").getAsString()), "expireDate", day(end),
                    "status", status, "isEnable", status == 0 ? 1 : 0));
        }
        return rows;
    }

    /** The goods a coupon applies to: its goodsIds, or all of its store's goods when there are none. */
    private static List<JsonObject> couponGoods(ShopServer s, JsonObject coupon) {
        JsonArray goodsIds = coupon.get("goodsIds").getAsJsonArray();
        if (goodsIds.size() == 0) {
            return s.where("goods", "storeId", coupon.get("storeId").getAsString());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : goodsIds) {
            JsonObject g = s.find("goods", "goodsId", id.getAsString());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }
}
