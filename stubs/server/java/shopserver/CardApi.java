/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The paths of one part of the shop: the member cards of the stores (the stores' own card system:
 * cards, points, records, gifts, card coupons) and the car plates for parking.
 * A card's points go up with its sale records and down with each gift exchange.
 */
final class CardApi {

    /** Sex codes as the app sends them; answers carry the labels that the member form shows. */
    private static final List<String> SEXES = Arrays.asList("男", "女", "保密");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    /** A province abbreviation, a letter, then five or six letters and digits (no I or O). */
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z][A-HJ-NP-Z0-9]{5,6}$");

    private CardApi() {
    }

    static void register(ShopServer s) {
        s.on("customerCard/myStore", call -> myStore(s, call));
        s.on("customerCard/showCard", call -> showCard(s, call));
        s.on("customerCard/add", call -> add(s, call));
        s.on("customerCard/bindCard", call -> bindCard(s, call));
        s.on("customerCard/findMemberInfo", call -> {
            JsonObject card = card(s, call);
            return obj("customerInfo", memberInfo(card), "storeRules", cardType(s, card.get("storeId")).get("storeRules"));
        });
        s.on("customerCard/updateMemberInfo", call -> {
            JsonObject card = card(s, call);
            setMember(card, call);
            return null;
        });
        s.on("customerCard/qrCode", call -> {
            // a code that changes every minute, as the card's QR refreshes
            JsonObject card = card(s, call);
            return obj("qrCode", card.get("cardCode").getAsString() + new SimpleDateFormat("yyMMddHHmm").format(new Date()));
        });
        s.on("customerCard/integral", call -> obj("canUseIntegral", String.valueOf(card(s, call).get("points").getAsInt())));
        s.on("customerCard/records", call -> records(s, call));
        s.on("customerCard/findCouponListFromMatro", call -> cardCoupons(s, call));
        s.on("customerCard/fetchCouponFromMatro", call -> fetchCoupon(s, call));
        s.on("customerCard/coupons", call -> {
            JsonArray coupons = new JsonArray();
            for (JsonObject c : ShopServer.items(card(s, call).getAsJsonArray("coupons"))) {
                coupons.add(obj("couponType", c.get("couponType"), "couponName", c.get("couponName"),
                        "couponAmount", c.get("couponAmount"), "couponDate", c.get("couponDate"), "checkWords", c.get("checkWords")));
            }
            return obj("coupons", coupons);
        });
        s.on("customerCard/gift/list", call -> giftList(s, call));
        s.on("customerCard/gift/exchange", call -> exchange(s, call));
        s.on("customerCard/gift/recordList", call -> giftRecords(s, call));
        s.on("customerCar/list", call -> carList(s, call));
        s.on("customerCar/save", call -> saveCars(s, call));
    }

    /** The card named by customerCardId, refused unless it is the signed-in customer's. */
    private static JsonObject card(ShopServer s, Call call) throws Refusal {
        int customerId = call.customerId();
        return s.own("cards", "id", call.need("customerCardId", "请选择会员卡"), customerId, "会员卡不存在");
    }

    /** The store's member card type; refused when the store has no card. */
    private static JsonObject cardType(ShopServer s, Object storeId) throws Refusal {
        return s.get("cardTypes", "storeId", storeId instanceof JsonElement ? ((JsonElement) storeId).getAsString() : storeId,
                "该门店暂无会员卡");
    }

    /** The customer's card at the store, or null. */
    private static JsonObject cardAt(ShopServer s, int customerId, Object storeId) {
        for (JsonObject card : s.where("cards", "customerId", customerId)) {
            if (card.get("storeId").getAsString().equals(String.valueOf(storeId))) {
                return card;
            }
        }
        return null;
    }

    private static String sexLabel(JsonElement code) {
        String c = code == null ? "" : code.getAsString();
        return c.matches("[012]") ? SEXES.get(Integer.parseInt(c)) : c;
    }

    private static JsonObject memberInfo(JsonObject card) {
        return obj("memberName", card.get("memberName"), "sex", sexLabel(card.get("sex")), "birthday", card.get("birthday"),
                "identityId", card.get("identityId"), "province", card.get("province"), "contactAddress", card.get("contactAddress"));
    }

    /** Checks and keeps the member fields of the form. */
    private static void setMember(JsonObject card, Call call) throws Refusal {
        String name = call.need("memberName", "请填写姓名").trim();
        String identity = call.p("identityId", "").trim();
        if (!identity.isEmpty() && !ID_CARD.matcher(identity).matches()) {
            throw new Refusal("身份证号码格式错误");
        }
        card.addProperty("memberName", name);
        card.addProperty("sex", call.p("sex", ""));
        card.addProperty("birthday", call.p("birthday", ""));
        card.addProperty("identityId", identity);
        card.addProperty("province", call.p("province", ""));
        card.addProperty("contactAddress", call.p("contactAddress", ""));
    }

    /** The card as AddCardBean reads it. */
    private static JsonObject cardReply(ShopServer s, JsonObject card) throws Refusal {
        JsonObject store = s.get("stores", "id", card.get("storeId").getAsString(), "门店不存在");
        return obj("customerCardId", card.get("id").getAsString(), "cardCode", card.get("cardCode"),
                "cardTypeName", card.get("cardTypeName"), "storeId", card.get("storeId").getAsString(),
                "storeName", store.get("name"), "erpParkingPayStatus", cardType(s, card.get("storeId")).get("parkingPay"));
    }

    /** The stores that have a member card, each with the customer's card there if any. */
    private static Object myStore(ShopServer s, Call call) throws Refusal {
        int customerId = call.customerId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject type : ShopServer.items(s.list("cardTypes"))) {
            JsonObject store = s.find("stores", "id", type.get("storeId").getAsString());
            JsonObject row = obj("storeId", store.get("id").getAsString(), "storeName", store.get("name"),
                    "storeLogo", store.get("logo"), "erpParkingPayStatus", type.get("parkingPay"));
            JsonObject card = cardAt(s, customerId, store.get("id").getAsString());
            if (card != null) {
                row.addProperty("customerCardId", card.get("id").getAsString());
                row.addProperty("cardCode", card.get("cardCode").getAsString());
                row.addProperty("cardTypeName", card.get("cardTypeName").getAsString());
                row.addProperty("carCodes", String.join(",", plates(s, customerId, store.get("id").getAsString())));
            }
            rows.add(row);
        }
        return ShopServer.paged(rows, call);
    }

    /**
     * What the store's card system holds for the customer: the unbound cards issued to their phone
     * at the counter, the profile to fill a new member form, and the store's rules.
     */
    private static Object showCard(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        String storeId = call.need("storeId", "请选择门店");
        JsonObject type = cardType(s, storeId);
        JsonArray cards = new JsonArray();
        for (JsonObject card : s.where("cards", "storeId", storeId)) {
            if (card.get("customerId").getAsInt() == 0 && card.get("phone").getAsString().equals(customer.get("phone").getAsString())) {
                JsonObject row = memberInfo(card);
                row.addProperty("cardId", card.get("id").getAsString());
                row.add("cardCode", card.get("cardCode"));
                row.add("cardTypeName", card.get("cardTypeName"));
                cards.add(row);
            }
        }
        JsonObject info = obj("memberName", customer.get("realName"), "sex", sexLabel(customer.get("gender")),
                "birthday", customer.get("birthday"), "identityId", customer.get("idCard"), "contactAddress", customer.get("address"));
        return obj("cards", cards, "customerInfo", info, "storeRules", type.get("storeRules"));
    }

    /** A new card of the store's card type for the customer. */
    private static Object add(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        String storeId = call.need("storeId", "请选择门店");
        JsonObject type = cardType(s, storeId);
        if (cardAt(s, customer.get("id").getAsInt(), storeId) != null) {
            throw new Refusal("您已是该门店会员");
        }
        int id = s.nextId("cards", "id");
        JsonObject card = obj("id", id, "customerId", customer.get("id"), "storeId", Integer.parseInt(storeId),
                "cardTypeName", type.get("cardTypeName"), "cardCode", type.get("codePrefix").getAsString() + String.format("%04d", id),
                "phone", customer.get("phone"), "points", 0, "coupons", new JsonArray());
        setMember(card, call);
        s.list("cards").add(card);
        return cardReply(s, card);
    }

    /** Binds a counter card to the customer; the card held at that store so far is let go. */
    private static Object bindCard(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        JsonObject card = s.get("cards", "id", call.need("cardId", "请选择会员卡"), "会员卡不存在");
        if (card.get("customerId").getAsInt() != 0 || !card.get("phone").getAsString().equals(customer.get("phone").getAsString())
                || !card.get("storeId").getAsString().equals(call.p("storeId", ""))
                || !card.get("cardCode").getAsString().equals(call.p("cardCode", ""))) {
            throw new Refusal("会员卡不能绑定");
        }
        setMember(card, call);
        JsonObject old = cardAt(s, customer.get("id").getAsInt(), card.get("storeId").getAsString());
        if (old != null) {
            old.addProperty("customerId", 0);
        }
        card.add("customerId", customer.get("id"));
        return cardReply(s, card);
    }

    /** The card's sale and exchange records, newest first. */
    private static Object records(ShopServer s, Call call) throws Refusal {
        JsonObject card = card(s, call);
        String storeName = s.storeName(card.get("storeId").getAsString());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.where("cardRecords", "cardId", card.get("id").getAsString())) {
            rows.add(obj("recordId", r.get("recordId"), "storeName", storeName, "saleAmount", r.get("saleAmount"),
                    "saleDate", r.get("saleDate"), "integral", r.get("integral").getAsString(), "skuItems", r.get("skuItems")));
        }
        Collections.reverse(rows);
        return obj("records", ShopServer.page(rows, call.pageNo(), call.pageSize()));
    }

    /** The coupons the card's store offers: 0 to fetch, 1 none left, 2 fetched by this card. */
    private static Object cardCoupons(ShopServer s, Call call) throws Refusal {
        JsonObject card = card(s, call);
        JsonArray rows = new JsonArray();
        for (JsonObject rule : s.where("cardCoupons", "storeId", card.get("storeId").getAsString())) {
            String status = fetched(card, rule.get("ruleId").getAsString()) ? "2" : rule.get("remain").getAsInt() > 0 ? "0" : "1";
            rows.add(obj("ruleId", rule.get("ruleId"), "ruleType", rule.get("ruleType"), "ruleName", rule.get("ruleName"),
                    "faceValue", rule.get("faceValue"), "remarks", rule.get("remarks"), "unenableDate", rule.get("unenableDate"),
                    "status", status));
        }
        return rows;
    }

    private static boolean fetched(JsonObject card, String ruleId) {
        for (JsonObject c : ShopServer.items(card.getAsJsonArray("coupons"))) {
            if (c.get("ruleId").getAsString().equals(ruleId)) {
                return true;
            }
        }
        return false;
    }

    private static Object fetchCoupon(ShopServer s, Call call) throws Refusal {
        JsonObject card = card(s, call);
        JsonObject rule = s.get("cardCoupons", "ruleId", call.need("ruleId", "请选择优惠券"), "优惠券不存在");
        if (!rule.get("storeId").getAsString().equals(card.get("storeId").getAsString())) {
            throw new Refusal("优惠券不存在");
        }
        if (fetched(card, rule.get("ruleId").getAsString())) {
            throw new Refusal("您已领取过该券");
        }
        if (rule.get("remain").getAsInt() <= 0) {
            throw new Refusal("优惠券已领完");
        }
        rule.addProperty("remain", rule.get("remain").getAsInt() - 1);
        card.getAsJsonArray("coupons").add(obj("ruleId", rule.get("ruleId"), "couponType", rule.get("ruleType"),
                "couponName", rule.get("ruleName"), "couponAmount", rule.get("faceValue"),
                "couponDate", rule.get("unenableDate"), "checkWords", code("CP")));
        return null;
    }

    /** A fresh code for an exchanged gift or a fetched coupon. */
    private static String code(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    /** The points gifts, filtered by giftType ("" all, or types separated by commas). */
    private static Object giftList(ShopServer s, Call call) {
        List<String> types = Arrays.asList(call.p("giftType", "").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : ShopServer.items(s.list("gifts"))) {
            if (call.p("giftType", "").isEmpty() || types.contains(g.get("giftType").getAsString())) {
                rows.add(obj("id", g.get("id"), "giftType", g.get("giftType"), "giftName", g.get("giftName"),
                        "couponName", g.get("couponName"), "pictureUrl", g.get("pictureUrl"), "needIntegral", g.get("needIntegral"),
                        "stockNum", g.get("stockNum"), "description", g.get("description"),
                        "storeName", s.storeName(g.get("storeId").getAsString())));
            }
        }
        return ShopServer.page(rows, call.pageNo(), call.pageSize());
    }

    /**
     * Exchanges a gift for the card's points: the points go down, the stock too, a record of the
     * exchange and a points-out record appear, and a coupon gift lands among the card's coupons.
     */
    private static Object exchange(ShopServer s, Call call) throws Refusal {
        JsonObject card = card(s, call);
        JsonObject gift = s.get("gifts", "id", call.need("giftId", "请选择礼品"), "礼品不存在");
        if (!gift.get("storeId").getAsString().equals(card.get("storeId").getAsString())) {
            throw new Refusal("该礼品不能用此卡兑换");
        }
        int need = gift.get("needIntegral").getAsInt();
        if (gift.get("stockNum").getAsInt() <= 0) {
            throw new Refusal("礼品已兑完");
        }
        if (card.get("points").getAsInt() < need) {
            throw new Refusal("积分不足");
        }
        card.addProperty("points", card.get("points").getAsInt() - need);
        gift.addProperty("stockNum", gift.get("stockNum").getAsInt() - 1);
        String code = code("GC");
        String time = now();
        int giftType = gift.get("giftType").getAsInt();
        s.list("giftExchanges").add(obj("id", s.nextId("giftExchanges", "id"), "cardId", card.get("id"), "giftId", gift.get("id"),
                "giftName", gift.get("giftName"), "giftType", giftType, "integral", need, "storeId", gift.get("storeId"),
                "exchangeDate", time, "status", "0", "qrCode", code));
        JsonArray items = new JsonArray();
        items.add(obj("skuName", gift.get("giftName"), "saleNum", "1", "saleItemAmount", "0.00"));
        s.list("cardRecords").add(obj("id", s.nextId("cardRecords", "id"), "cardId", card.get("id"), "recordId", code,
                "saleDate", time, "saleAmount", "0.00", "integral", -need, "skuItems", items));
        if (giftType != 0) {
            Calendar until = Calendar.getInstance();
            until.add(Calendar.DAY_OF_MONTH, gift.get("validDays").getAsInt());
            card.getAsJsonArray("coupons").add(obj("ruleId", "", "couponType", String.valueOf(giftType),
                    "couponName", gift.get("couponName"), "couponAmount", gift.get("couponAmount"),
                    "couponDate", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()) + " 23:59:59", "checkWords", code));
        }
        return obj("qrCode", code);
    }

    /** The card's gift exchanges, newest first. */
    private static Object giftRecords(ShopServer s, Call call) throws Refusal {
        JsonObject card = card(s, call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.where("giftExchanges", "cardId", card.get("id").getAsString())) {
            rows.add(obj("exchangeDate", e.get("exchangeDate"), "giftName", e.get("giftName"), "giftType", e.get("giftType"),
                    "integral", e.get("integral"), "status", e.get("status"), "qrCode", e.get("qrCode"),
                    "storeName", s.storeName(e.get("storeId").getAsString())));
        }
        Collections.reverse(rows);
        return ShopServer.page(rows, call.pageNo(), call.pageSize());
    }

    private static List<String> plates(ShopServer s, int customerId, String storeId) {
        List<String> out = new ArrayList<>();
        for (JsonObject car : s.where("cars", "customerId", customerId)) {
            if (car.get("storeId").getAsString().equals(storeId)) {
                out.add(car.get("carNo").getAsString());
            }
        }
        return out;
    }

    /** The store whose parking the plates are for; refused when it has no parking payment. */
    private static JsonObject parking(ShopServer s, Call call) throws Refusal {
        JsonObject type = cardType(s, call.need("storeId", "请选择门店"));
        if (type.get("parkingPay").getAsInt() != 1) {
            throw new Refusal("该商场不支持停车缴费功能");
        }
        return type;
    }

    /** The customer's plates at the store, the member name and the store's parking pay page. */
    private static Object carList(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        JsonObject type = parking(s, call);
        String storeId = type.get("storeId").getAsString();
        JsonObject card = cardAt(s, customer.get("id").getAsInt(), storeId);
        return obj("name", card != null ? card.get("memberName") : customer.get("nickName"),
                "payUrl", type.get("parkingPayUrl"), "storeId", storeId,
                "list", plates(s, customer.get("id").getAsInt(), storeId));
    }

    /** Replaces the customer's plates at the store with allCarNos (comma separated; "" clears). */
    private static Object saveCars(ShopServer s, Call call) throws Refusal {
        int customerId = call.customerId();
        String storeId = parking(s, call).get("storeId").getAsString();
        List<String> plates = new ArrayList<>();
        for (String plate : call.p("allCarNos", "").split(",")) {
            plate = plate.trim().toUpperCase();
            if (plate.isEmpty()) {
                continue;
            }
            if (!PLATE.matcher(plate).matches()) {
                throw new Refusal("车牌号格式不正确");
            }
            if (plates.contains(plate)) {
                throw new Refusal("该车牌号已绑定");
            }
            plates.add(plate);
        }
        JsonArray cars = s.list("cars");
        for (int i = cars.size() - 1; i >= 0; i--) {
            JsonObject car = cars.get(i).getAsJsonObject();
            if (car.get("customerId").getAsInt() == customerId && car.get("storeId").getAsString().equals(storeId)) {
                cars.remove(i);
            }
        }
        for (String plate : plates) {
            cars.add(obj("id", s.nextId("cars", "id"), "customerId", customerId, "storeId", Integer.parseInt(storeId), "carNo", plate));
        }
        return null;
    }
}
