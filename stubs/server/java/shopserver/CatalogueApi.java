/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The paths of one part of the shop: the home page, categories, goods search and goods detail
 * (specs, coupons, description, reviews), claiming coupons, following goods, adding to the cart and
 * the customer-service settings.
 */
final class CatalogueApi {

    private CatalogueApi() {
    }

    static void register(ShopServer s) {
        s.on("app/frontPage", call -> frontPage(s));
        s.on("goodsSite/salesDirTree", call -> obj("list", tree(s, s.items(s.list("categories")))));
        s.on("goodsSite/search", call -> search(s, call));
        s.on("goodsDetail/data", call -> detail(s, call));
        s.on("goodsDetail/skuDetail", call -> {
            JsonObject sku = s.sku(call.need("skuid", "请选择规格"), "商品规格不存在");
            return obj("skuId", sku.get("skuId"), "price", sku.get("price"), "stock", sku.get("stock"));
        });
        s.on("goodsDetail/coupons", call -> obj("coupons", coupons(s, call.customerOrNull(), goods(s, call.p("goodsId")))));
        s.on("goodsDetail/desc", call -> obj("desc", desc(s, goods(s, call.p("goodsId")))));
        s.on("goodsDetail/comments", call -> comments(s, call));
        s.on("coupon/receive", call -> receive(s, call));
        s.on("customerFollow/addGoods", call -> {
            int customerId = call.customerId();
            JsonObject goods = goods(s, call.p("goodsId"));
            if (followed(s, "followGoods", customerId, "goodsId", goods.get("goodsId").getAsInt())) {
                throw new Refusal("已关注该商品");
            }
            s.list("followGoods").add(obj("customerId", customerId, "goodsId", goods.get("goodsId").getAsInt(), "time", now()));
            return null;
        });
        s.on("customerFollow/delGoods", call -> {
            unfollow(s, "followGoods", call.customerId(), "goodsId", call.p("goodsId"), "未关注该商品");
            return null;
        });
        s.on("cart/add", call -> addToCart(s, call));
        s.on("app/getZhichiInfo", call -> {
            JsonObject service = s.db.getAsJsonObject("customerService").deepCopy();
            JsonObject store = s.find("stores", "id", call.p("storeId", ""));
            if (store != null) {
                service.add("groupId", store.get("serviceGroupId"));
                service.add("bsetPhone", store.get("phone"));
            }
            return service;
        });
    }

    /** The goods of the id, refusing when there is none. */
    static JsonObject goods(ShopServer s, Object goodsId) throws Refusal {
        return s.get("goods", "goodsId", goodsId, "商品不存在");
    }

    /** Ids sent as "1,2,3" (or with ";"), as numbers. */
    static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<>();
        for (String id : ShopServer.ids(text)) {
            out.add(Integer.parseInt(id));
        }
        return out;
    }

    static List<Integer> ints(JsonArray array) {
        List<Integer> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsInt());
            }
        }
        return out;
    }

    /** [{id}, ...] of the ids, as the app's dataX and data lists read them. */
    static JsonArray idList(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (Integer id : ints(ids)) {
            out.add(obj("id", String.valueOf(id)));
        }
        return out;
    }

    // ---- home and categories ----

    private static JsonObject frontPage(ShopServer s) throws Refusal {
        JsonArray floors = new JsonArray();
        for (JsonObject floor : ShopServer.items(s.list("homePage"))) {
            JsonArray items = new JsonArray();
            for (JsonObject item : ShopServer.items(floor.getAsJsonArray("items"))) {
                if (item.has("goodsId")) {
                    // a new-goods tab: the goods it is named after, and a strip of goods
                    JsonObject lead = goods(s, item.get("goodsId"));
                    JsonArray strip = new JsonArray();
                    for (Integer id : ints(item.getAsJsonArray("goodsIds"))) {
                        JsonObject g = goods(s, id);
                        strip.add(obj("goodsId", g.get("goodsId"), "goodsImg", g.get("goodsImg"),
                                "brandName", g.get("brandName"), "price", g.get("price"), "adjustPriceList", new JsonArray()));
                    }
                    items.add(obj("type", 5, "name", lead.get("goodsName"), "imgUrl", lead.get("goodsImg"),
                            "dataX", idList(arr(lead.get("goodsId"))), "listX", strip));
                } else {
                    items.add(floorItem(s, item));
                }
            }
            JsonObject out = obj("type", floor.get("type"), "floorDatas", items);
            if (floor.has("headPic")) {
                out.add("headPic", floor.get("headPic"));
            }
            floors.add(out);
        }
        return obj("list", floors);
    }

    /** A floor item {type, imgUrl, dataX}; a goods item without a picture shows the goods' own. */
    static JsonObject floorItem(ShopServer s, JsonObject item) throws Refusal {
        JsonElement img = item.get("imgUrl");
        if (img == null && item.get("type").getAsInt() == 5) {
            img = goods(s, item.getAsJsonArray("ids").get(0)).get("goodsImg");
        }
        return obj("type", item.get("type"), "imgUrl", img, "dataX", idList(item.getAsJsonArray("ids")));
    }

    private static JsonArray arr(JsonElement... elements) {
        JsonArray out = new JsonArray();
        for (JsonElement e : elements) {
            out.add(e);
        }
        return out;
    }

    /**
     * The category tree as the category screens read it: each top category on the left, one
     * section named after it, and its subcategories as the entries that open the goods search.
     */
    static JsonArray tree(ShopServer s, List<JsonObject> categories) {
        JsonArray list = new JsonArray();
        for (JsonObject top : categories) {
            if (top.get("parentId").getAsInt() != 0) {
                continue;
            }
            JsonArray leaves = new JsonArray();
            for (JsonObject sub : categories) {
                if (sub.get("parentId").getAsInt() == top.get("id").getAsInt()) {
                    leaves.add(obj("id", sub.get("id").getAsString(), "type", 2, "name", sub.get("name"),
                            "headPic", sub.get("pic"), "dataX", idList(arr(sub.get("id")))));
                }
            }
            if (leaves.size() > 0) {
                JsonArray sections = new JsonArray();
                sections.add(obj("name", top.get("name"), "children", leaves));
                list.add(obj("name", top.get("name"), "children", sections));
            }
        }
        return list;
    }

    // ---- search ----

    /** Whether the goods is in the category or one of its subcategories. */
    private static boolean inCategory(ShopServer s, JsonObject goods, List<Integer> catIds) {
        int catId = goods.get("catId").getAsInt();
        JsonObject cat = s.find("categories", "id", catId);
        int parent = cat == null ? 0 : cat.get("parentId").getAsInt();
        return catIds.contains(catId) || catIds.contains(parent);
    }

    static int stock(JsonObject goods) {
        int stock = 0;
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            stock += e.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    private static JsonObject search(ShopServer s, Call call) throws Refusal {
        List<Integer> goodsIds = ids(call.p("goodsIds"));
        List<Integer> storeIds = ids(call.p("storeIds"));
        List<Integer> catIds = ids(call.p("catIds"));
        catIds.addAll(ids(call.p("storeCateIds")));
        List<Integer> inCoupons = new ArrayList<>();
        boolean byCoupon = !ids(call.p("couponCodeIds")).isEmpty();
        for (Integer couponId : ids(call.p("couponCodeIds"))) {
            JsonObject coupon = s.get("coupons", "id", couponId, "优惠券不存在");
            for (JsonObject goods : ShopServer.items(s.list("goods"))) {
                if (applies(coupon, goods)) {
                    inCoupons.add(goods.get("goodsId").getAsInt());
                }
            }
        }
        List<Integer> promotionIds = ids(call.p("promotionIds"));
        promotionIds.addAll(ids(call.p("page")));
        List<Integer> inPromotions = new ArrayList<>();
        // type "2" / "3": the goods that a recharge promotion's principal / gift tickets may buy
        String ticketType = call.p("promotionGoodsType", "");
        for (Integer id : promotionIds) {
            if (ticketType.equals("2") || ticketType.equals("3")) {
                JsonObject recharge = s.get("preChargePromotions", "id", id, "活动不存在");
                inPromotions.addAll(ints(recharge.getAsJsonArray(ticketType.equals("2") ? "capitalGoodsIds" : "giftGoodsIds")));
            } else {
                inPromotions.addAll(promotionGoods(s.get("promotions", "id", id, "活动不存在")));
            }
        }
        List<Integer> brandIds = ids(call.p("brandIds"));
        List<Integer> inTicket = new ArrayList<>();
        String ticketId = call.p("exchangeTicketId", "");
        if (!ticketId.isEmpty()) {
            inTicket = ints(s.get("exchangeTickets", "id", ticketId, "换购券不存在").getAsJsonArray("goodsIds"));
        }
        String keyWords = call.p("keyWords", "").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : ShopServer.items(s.list("goods"))) {
            int id = goods.get("goodsId").getAsInt();
            String text = (goods.get("goodsName").getAsString() + " " + goods.get("brandName").getAsString()).toLowerCase();
            if ((goodsIds.isEmpty() || goodsIds.contains(id))
                    && (storeIds.isEmpty() || storeIds.contains(goods.get("storeId").getAsInt()))
                    && (catIds.isEmpty() || inCategory(s, goods, catIds))
                    && (!byCoupon || inCoupons.contains(id))
                    && (promotionIds.isEmpty() || inPromotions.contains(id))
                    && (brandIds.isEmpty() || brandIds.contains(goods.get("brandId").getAsInt()))
                    && (ticketId.isEmpty() || inTicket.contains(id))
                    && (keyWords.isEmpty() || text.contains(keyWords))
                    && (!"0".equals(call.p("showStock")) || stock(goods) > 0)) {
                found.add(goods);
            }
        }
        String sort = call.p("sort", "");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        if (sort.equals("2D")) {
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (sort.equals("1D")) {
            found.sort(byPrice.reversed());
        } else if (sort.equals("11D")) {
            found.sort(byPrice);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : ShopServer.page(found, call.pageNo(), call.pageSize())) {
            rows.add(summary(s, e.getAsJsonObject()));
        }
        return obj("pb", obj("totalPages", ShopServer.pages(found.size(), call.pageSize()), "dataX", rows));
    }

    /** One goods as the search lists show it, with its promotion tags and coupons. */
    static JsonObject summary(ShopServer s, JsonObject goods) {
        JsonArray promotions = new JsonArray();
        for (JsonObject p : promotionsOf(s, goods)) {
            promotions.add(obj("mobileTag", p.get("mobileTag"), "icon", p.get("icon")));
        }
        return obj("goodsId", goods.get("goodsId").getAsString(), "goodsName", goods.get("goodsName"),
                "goodsImg", goods.get("goodsImg"), "price", goods.get("price"),
                "brand", obj("brandName", goods.get("brandName")), "promotionList", promotions,
                "couponCodeList", couponIds(s, goods), "adjustPriceList", new JsonArray());
    }

    static List<Integer> promotionGoods(JsonObject promotion) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject section : ShopServer.items(promotion.getAsJsonArray("sections"))) {
            out.addAll(ints(section.getAsJsonArray("goodsIds")));
        }
        return out;
    }

    static List<JsonObject> promotionsOf(ShopServer s, JsonObject goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : ShopServer.items(s.list("promotions"))) {
            if (promotionGoods(p).contains(goods.get("goodsId").getAsInt())) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- coupons ----

    static boolean applies(JsonObject coupon, JsonObject goods) {
        List<Integer> goodsIds = ints(coupon.getAsJsonArray("goodsIds"));
        return coupon.get("storeId").getAsInt() == goods.get("storeId").getAsInt()
                && (goodsIds.isEmpty() || goodsIds.contains(goods.get("goodsId").getAsInt()));
    }

    static boolean current(JsonObject coupon) {
        return coupon.get("endTime").getAsString().compareTo(now()) >= 0;
    }

    /** The ids of the current coupons that the goods may use. */
    static JsonArray couponIds(ShopServer s, JsonObject goods) {
        JsonArray out = new JsonArray();
        for (JsonObject coupon : ShopServer.items(s.list("coupons"))) {
            if (current(coupon) && applies(coupon, goods)) {
                out.add(coupon.get("id"));
            }
        }
        return out;
    }

    /** The current coupons the goods may use, as the coupon lists show them to the customer. */
    static JsonArray coupons(ShopServer s, JsonObject customer, JsonObject goods) {
        JsonArray out = new JsonArray();
        for (JsonObject coupon : ShopServer.items(s.list("coupons"))) {
            if (current(coupon) && applies(coupon, goods)) {
                out.add(coupon(s, customer, coupon));
            }
        }
        return out;
    }

    /** One coupon offer; couponType 1 can be claimed, 2 the customer has claimed it. */
    static JsonObject coupon(ShopServer s, JsonObject customer, JsonObject coupon) {
        boolean claimed = customer != null && claim(s, customer.get("id").getAsInt(), coupon.get("id").getAsInt()) != null;
        String store = s.storeName(coupon.get("storeId").getAsString());
        String limit = coupon.getAsJsonArray("goodsIds").size() == 0 ? store + "全场可用" : store + "指定商品可用";
        return obj("couponName", coupon.get("name"), "amount", coupon.get("amount"),
                "startPoint", coupon.get("minAmount").getAsString(),
                "effectDate", ShopServer.day(coupon.get("startTime").getAsString()),
                "expireDate", ShopServer.day(coupon.get("endTime").getAsString()),
                "couponCodeId", coupon.get("id"), "couponType", claimed ? 2 : 1,
                "couponDesc", "满" + coupon.get("minAmount").getAsString() + "元减" + coupon.get("amount").getAsString() + "元",
                "limitDesc", limit);
    }

    /** The customer's claim of the coupon, or null. */
    static JsonObject claim(ShopServer s, int customerId, int couponId) {
        for (JsonObject row : s.where("customerCoupons", "customerId", customerId)) {
            if (row.get("couponId").getAsInt() == couponId) {
                return row;
            }
        }
        return null;
    }

    private static Object receive(ShopServer s, Call call) throws Refusal {
        int customerId = call.customerId();
        JsonObject coupon = s.get("coupons", "id", call.need("couponCodeId", "请选择优惠券"), "优惠券不存在");
        if (!current(coupon)) {
            throw new Refusal("优惠券已过期");
        }
        if (claim(s, customerId, coupon.get("id").getAsInt()) != null) {
            throw new Refusal("您已领取过该优惠券");
        }
        s.list("customerCoupons").add(obj("id", s.nextId("customerCoupons", "id"), "couponId", coupon.get("id"),
                "customerId", customerId, "status", 0));
        return null;
    }

    // ---- goods detail ----

    /** The description, its pictures as full addresses (the web view has no base address). */
    private static String desc(ShopServer s, JsonObject goods) {
        return goods.get("goodsMobileDesc").getAsString().replace("\"/img/", "\"" + s.url() + "img/");
    }

    /** The spec values of the sku, e.g. "L". */
    static String specValues(JsonObject goods, int skuId) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (sku.get("skuId").getAsInt() != skuId) {
                continue;
            }
            for (Integer valueId : ints(sku.getAsJsonArray("specValuesIds"))) {
                for (JsonObject spec : ShopServer.items(goods.getAsJsonArray("specs"))) {
                    for (JsonObject value : ShopServer.items(spec.getAsJsonArray("specValues"))) {
                        if (value.get("specValueId").getAsInt() == valueId) {
                            values.add(value.get("specValue").getAsString());
                        }
                    }
                }
            }
        }
        return String.join(" ", values);
    }

    /** The sku's spec values with their names, e.g. "尺码:M". */
    static String specs(JsonObject goods, JsonObject sku) {
        List<String> out = new ArrayList<>();
        for (JsonElement valueId : sku.getAsJsonArray("specValuesIds")) {
            for (JsonElement spec : goods.getAsJsonArray("specs")) {
                for (JsonElement value : spec.getAsJsonObject().getAsJsonArray("specValues")) {
                    if (value.getAsJsonObject().get("specValueId").getAsString().equals(valueId.getAsString())) {
                        out.add(spec.getAsJsonObject().get("specName").getAsString() + ":" + value.getAsJsonObject().get("specValue").getAsString());
                    }
                }
            }
        }
        return String.join(" ", out);
    }

    /** Whether the customer's follow rows (of the key) have the id under field, compared as text. */
    static boolean followed(ShopServer s, String key, int customerId, String field, Object id) {
        for (JsonObject row : s.where(key, "customerId", customerId)) {
            if (row.get(field).getAsString().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /** Drops the customer's follow rows of the id; refuses when there is none. */
    static void unfollow(ShopServer s, String key, int customerId, String field, String id, String missing) throws Refusal {
        boolean removed = false;
        JsonArray rows = s.list(key);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.get("customerId").getAsInt() == customerId && row.get(field).getAsString().equals(id)) {
                rows.remove(i);
                removed = true;
            }
        }
        if (!removed) {
            throw new Refusal(missing);
        }
    }

    /** The pieces in the customer's cart. */
    static int cartCount(ShopServer s, int customerId) {
        int count = 0;
        for (JsonObject line : s.where("carts", "customerId", customerId)) {
            count += line.get("num").getAsInt();
        }
        return count;
    }

    private static List<JsonObject> reviews(ShopServer s, Object goodsId) {
        List<JsonObject> out = s.where("comments", "goodsId", goodsId);
        out.sort(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString()).reversed());
        return out;
    }

    /** The share of reviews with 4 or 5 stars, e.g. "50%". */
    private static String goodRate(List<JsonObject> reviews) {
        int good = 0;
        for (JsonObject c : reviews) {
            good += c.get("score").getAsInt() >= 4 ? 1 : 0;
        }
        return reviews.isEmpty() ? "100%" : Math.round(good * 100.0 / reviews.size()) + "%";
    }

    /** The reviewer's name and picture as a review shows them. */
    private static String[] reviewer(ShopServer s, JsonObject comment) {
        JsonObject customer = s.find("customers", "id", comment.get("customerId"));
        // isAnon as the app sends and reads it: 0 anonymous, 1 named
        if (comment.get("isAnon").getAsInt() == 0 || customer == null) {
            return new String[]{"匿名用户", "/img/head_anon.png"};
        }
        return new String[]{customer.get("nickName").getAsString(), customer.get("headPic").getAsString()};
    }

    private static JsonObject detail(ShopServer s, Call call) throws Refusal {
        JsonObject goods = goods(s, call.p("goodsId"));
        int goodsId = goods.get("goodsId").getAsInt();
        JsonObject customer = call.customerOrNull();
        int customerId = customer == null ? 0 : customer.get("id").getAsInt();
        if (customer != null) {
            // the customer's history: a goods looked at again moves to now
            JsonObject seen = null;
            for (JsonObject row : s.where("history", "customerId", customerId)) {
                if (row.get("goodsId").getAsInt() == goodsId) {
                    seen = row;
                }
            }
            if (seen == null) {
                s.list("history").add(obj("customerId", customerId, "goodsId", goodsId, "time", now()));
            } else {
                seen.addProperty("time", now());
            }
        }
        JsonObject store = s.find("stores", "id", goods.get("storeId"));
        JsonObject base = obj("goodsId", goods.get("goodsId").getAsString(), "storeId", goods.get("storeId").getAsString(),
                "storeName", store.get("name"), "goodsName", goods.get("goodsName"), "brandName", goods.get("brandName"),
                "sn", goods.get("sn"), "price", goods.get("price"), "goodsImgs", goods.get("goodsImgs"),
                "goodsMobileDesc", desc(s, goods), "props", goods.get("props"));
        JsonArray promotions = new JsonArray();
        for (JsonObject p : promotionsOf(s, goods)) {
            promotions.add(obj("pageId", p.get("id").getAsString(), "type", p.get("type"), "discountRules", p.get("discountRules")));
        }
        JsonArray couponInfo = new JsonArray();
        for (JsonObject c : ShopServer.items(coupons(s, customer, goods))) {
            couponInfo.add(obj("startPoint", c.get("startPoint"), "amount", c.get("amount")));
        }
        List<JsonObject> reviews = reviews(s, goodsId);
        JsonObject commentInfo = obj("total", reviews.size(), "goodRate", goodRate(reviews));
        if (!reviews.isEmpty()) {
            // the best review: the highest score, the newest of those
            JsonObject best = reviews.get(0);
            for (JsonObject c : reviews) {
                best = c.get("score").getAsInt() > best.get("score").getAsInt() ? c : best;
            }
            String[] who = reviewer(s, best);
            commentInfo.add("comment", obj("nickName", who[0], "headPic", who[1], "createTime", best.get("createTime"),
                    "specValues", specValues(goods, best.get("skuId").getAsInt()), "content", best.get("content")));
        }
        JsonArray skus = new JsonArray();
        for (JsonObject sku : ShopServer.items(goods.getAsJsonArray("skus"))) {
            skus.add(obj("skuId", sku.get("skuId"), "skuName", sku.get("skuName"), "price", sku.get("price"),
                    "stock", sku.get("stock"), "specValuesIds", sku.get("specValuesIds"), "adjustPriceList", new JsonArray()));
        }
        JsonArray recommend = new JsonArray();
        for (JsonObject other : s.where("goods", "storeId", goods.get("storeId"))) {
            if (other.get("goodsId").getAsInt() != goodsId) {
                recommend.add(obj("goodsId", other.get("goodsId"), "goodsName", other.get("goodsName"),
                        "goodsImg", other.get("goodsImg"), "price", other.get("price")));
            }
        }
        return obj("baseInfo", base,
                "bottomInfo", obj("cartCount", cartCount(s, customerId), "followGoods", followed(s, "followGoods", customerId, "goodsId", goodsId)),
                "customerServiceInfo", obj("title", goods.get("goodsName"), "desc", goods.get("brandName").getAsString() + " " + goods.get("goodsName").getAsString(),
                        "price", goods.get("price"), "thumbUrl", goods.get("goodsImg"), "link", s.url() + "goodsDetail/desc?goodsId=" + goodsId),
                "promotionInfo", promotions, "couponCodeInfo", couponInfo, "commentInfo", commentInfo,
                "specInfo", obj("specs", goods.get("specs"), "skus", skus), "recommendInfo", recommend);
    }

    /** One page of a goods' reviews; level 1 good (4-5 stars), 2 middling (3), 3 poor (1-2). */
    private static JsonObject comments(ShopServer s, Call call) throws Refusal {
        JsonObject goods = goods(s, call.p("goodsId"));
        List<JsonObject> all = reviews(s, goods.get("goodsId"));
        int level = call.i("level", 0);
        List<JsonObject> shown = new ArrayList<>();
        float sum = 0;
        for (JsonObject c : all) {
            int score = c.get("score").getAsInt();
            sum += score;
            if (level == 0 || (level == 1 && score >= 4) || (level == 2 && score == 3) || (level == 3 && score <= 2)) {
                shown.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : ShopServer.page(shown, call.pageNo(), call.pageSize())) {
            JsonObject c = e.getAsJsonObject();
            String[] who = reviewer(s, c);
            list.add(obj("customerHeadPic", who[1], "customerNickname", who[0], "score", c.get("score"),
                    "publishTime", c.get("createTime"), "specs", specValues(goods, c.get("skuId").getAsInt()),
                    "content", c.get("content")));
        }
        return obj("avgScore", all.isEmpty() ? 0 : sum / all.size(), "goodRate", goodRate(all),
                "page", obj("list", list, "totalPage", ShopServer.pages(shown.size(), call.pageSize())));
    }

    // ---- cart ----

    private static JsonObject addToCart(ShopServer s, Call call) throws Refusal {
        int customerId = call.customerId();
        JsonObject sku = s.sku(call.need("skuId", "请选择商品规格"), "商品规格不存在");
        int num = call.i("goodsNum", 0);
        if (num < 1) {
            throw new Refusal("请选择商品数量");
        }
        JsonObject line = null;
        for (JsonObject row : s.where("carts", "customerId", customerId)) {
            if (row.get("skuId").getAsInt() == sku.get("skuId").getAsInt()) {
                line = row;
            }
        }
        int inCart = line == null ? 0 : line.get("num").getAsInt();
        if (inCart + num > sku.get("stock").getAsInt()) {
            throw new Refusal("库存不足");
        }
        if (line == null) {
            s.list("carts").add(obj("id", s.nextId("carts", "id"), "customerId", customerId, "skuId", sku.get("skuId"), "num", num));
        } else {
            line.addProperty("num", inCart + num);
        }
        return obj("cartCount", cartCount(s, customerId));
    }
}
