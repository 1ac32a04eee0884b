/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.ShopServer.day;
import static shopserver.ShopServer.ids;
import static shopserver.ShopServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The cart and the checkout: cart lines grouped by store, the order confirmation (one builder for
 * cart/balance, cart/buyNow and cart/balanceAgain), order/submit (one order per store) and the pay
 * paths, whose key goes to the payment stand-in.
 */
final class CartApi {

    private static final BigDecimal ZERO = BigDecimal.ZERO;

    private CartApi() {
    }

    static void register(ShopServer s) {
        s.on("cart/list", call -> cartList(s, call.customerId()));
        s.on("cart/updateNum", call -> {
            JsonObject line = cartLine(s, call.customerId(), call.need("cartId", "请选择商品"));
            int num = call.i("goodsNum", 0);
            if (num < 1) {
                throw new Refusal("数量不能小于1");
            }
            if (num > stock(s.sku(line.get("skuId").getAsString(), "商品已下架"))) {
                throw new Refusal("库存不足");
            }
            line.addProperty("num", num);
            return null;
        });
        s.on("cart/del", call -> {
            removeLines(s, call.customerId(), ids(call.need("cartIds", "请先选择商品")));
            return null;
        });
        s.on("cart/addGoodsFollow", call -> {
            int customerId = call.customerId();
            for (String goodsId : ids(call.need("goodsIds", "请先选择商品"))) {
                if (!CatalogueApi.followed(s, "followGoods", customerId, "goodsId", goodsId)) {
                    s.list("followGoods").add(ShopServer.obj("customerId", customerId, "goodsId", Integer.parseInt(goodsId), "time", now()));
                }
            }
            removeLines(s, customerId, ids(call.p("cartIds", "")));
            return null;
        });
        s.on("cart/balance", call -> {
            int customerId = call.customerId();
            List<Line> lines = new ArrayList<>();
            for (String cartId : ids(call.need("cartIds", "请先选择商品"))) {
                JsonObject cart = cartLine(s, customerId, cartId);
                lines.add(new Line(cart.get("skuId").getAsString(), cart.get("num").getAsInt(), cartId));
            }
            return confirmation(s, customerId, lines, call);
        });
        s.on("cart/buyNow", call -> {
            int num = call.i("goodsNum", 1);
            if (num < 1) {
                throw new Refusal("数量不能小于1");
            }
            Line line = new Line(call.need("skuId", "请选择商品规格"), num, null);
            return confirmation(s, call.customerId(), Collections.singletonList(line), call);
        });
        s.on("cart/balanceAgain", call -> {
            List<Store> stores = settle(s, call.customerId(), lines(call.need("productIds", "请先选择商品")), call);
            if (stores.size() != 1) {
                throw new Refusal("商品不属于同一店铺");
            }
            JsonObject store = storeJson(stores.get(0));
            for (JsonElement coupon : store.getAsJsonArray("coupons")) {
                coupon.getAsJsonObject().addProperty("amount", coupon.getAsJsonObject().get("amount").getAsString());
            }
            // the store's figures as BalanceAgainBean reads them
            store.addProperty("amount", money(stores.get(0).amount()));
            return store;
        });
        s.on("order/submit", call -> submit(s, call));
        s.on("pay/ways", call -> {
            String sn = call.need("sn", "订单不存在");
            BigDecimal owed = owed(s, call.customerId(), sn);
            JsonArray ways = new JsonArray();
            int id = 1;
            for (JsonElement e : s.list("payWays")) {
                JsonObject way = e.getAsJsonObject();
                String code = way.get("code").getAsString();
                ways.add(ShopServer.obj("id", id++, "name", way.get("name").getAsString(), "icon", "/img/pay_" + code + ".png",
                        "payKey", code, "select", false));
            }
            return ShopServer.obj("mainSn", sn, "amount", money(owed), "list", ways);
        });
        s.on("pay/payAction", call -> {
            String sn = call.need("sn", "订单不存在");
            String way = call.need("payKey", "请选择支付方式");
            s.get("payWays", "code", way, "不支持该支付方式");
            String amount = money(owed(s, call.customerId(), sn));
            JsonObject recharge = s.find("preCharges", "sn", sn);
            if (recharge != null) {
                recharge.addProperty("paymentType", way);
            }
            return ShopServer.obj("amount", amount, "mainSn", sn, "key", payKey(sn, way, amount));
        });
    }

    // ---- the cart ----

    /** The customer's cart lines grouped by store, each store with the coupons it offers. */
    private static JsonObject cartList(ShopServer s, int customerId) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject cart : s.where("carts", "customerId", customerId)) {
            String skuId = cart.get("skuId").getAsString();
            JsonObject goods = s.goodsOfSku(skuId);
            if (goods == null) {
                continue;
            }
            JsonObject sku = ShopServer.skuOf(goods, skuId);
            String storeId = goods.get("storeId").getAsString();
            JsonObject store = stores.get(storeId);
            if (store == null) {
                store = ShopServer.obj("storeId", storeId, "storeName", s.storeName(storeId), "select", false,
                        "skus", new JsonArray(), "coupons", storeCoupons(s, customerId, storeId));
                stores.put(storeId, store);
            }
            int stock = stock(sku);
            store.getAsJsonArray("skus").add(ShopServer.obj("cartId", cart.get("id").getAsLong(), "goodsId", goods.get("goodsId").getAsLong(),
                    "skuName", sku.get("skuName").getAsString(), "skuImg", goods.get("goodsImg").getAsString(),
                    "brandName", goods.get("brandName").getAsString(), "specs", CatalogueApi.specs(goods, sku),
                    "price", sku.get("price").getAsString(), "adjustPrice", "", "num", cart.get("num").getAsInt(),
                    "stock", stock, "codeX", stock > 0 ? 0 : 3, "select", false, "promotionInfo", promotionInfo(s, goods)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject store : stores.values()) {
            list.add(store);
        }
        return ShopServer.obj("list", list);
    }

    /** The running promotions that cover the goods, with their tag and title. */
    private static JsonArray promotionInfo(ShopServer s, JsonObject goods) {
        JsonArray out = new JsonArray();
        for (JsonObject promotion : CatalogueApi.promotionsOf(s, goods)) {
            out.add(ShopServer.obj("mobileTag", promotion.get("mobileTag"), "title", promotion.get("name")));
        }
        return out;
    }

    /** The offers of a store that are still running: couponType 2 when the customer holds one, else 1. */
    private static JsonArray storeCoupons(ShopServer s, int customerId, String storeId) {
        JsonArray out = new JsonArray();
        for (JsonObject coupon : s.where("coupons", "storeId", storeId)) {
            if (!CatalogueApi.current(coupon)) {
                continue;
            }
            boolean held = CatalogueApi.claim(s, customerId, coupon.get("id").getAsInt()) != null;
            out.add(ShopServer.obj("couponName", coupon.get("name").getAsString(), "amount", coupon.get("amount").getAsBigDecimal().intValue(),
                    "effectDate", day(coupon.get("startTime").getAsString()), "expireDate", day(coupon.get("endTime").getAsString()),
                    "couponCodeId", coupon.get("id").getAsInt(), "couponType", held ? 2 : 1,
                    "startPoint", startPoint(coupon), "couponDesc", couponDesc(coupon), "limitDesc", s.storeName(storeId)));
        }
        return out;
    }

    private static JsonObject cartLine(ShopServer s, int customerId, String cartId) throws Refusal {
        return s.own("carts", "id", cartId, customerId, "购物车里没有该商品");
    }

    private static void removeLines(ShopServer s, int customerId, Collection<String> cartIds) {
        for (Iterator<JsonElement> it = s.list("carts").iterator(); it.hasNext(); ) {
            JsonObject line = it.next().getAsJsonObject();
            if (line.get("customerId").getAsInt() == customerId && cartIds.contains(line.get("id").getAsString())) {
                it.remove();
            }
        }
    }

    // ---- the settlement: one builder for balance, buyNow, balanceAgain and submit ----

    /** One line to settle: a sku and its number, and the cart line it came from (null for buy now). */
    private static final class Line {
        final String skuId;
        final int num;
        final String cartId;
        JsonObject goods;
        JsonObject sku;

        Line(String skuId, int num, String cartId) {
            this.skuId = skuId;
            this.num = num;
            this.cartId = cartId;
        }

        BigDecimal total() {
            return new BigDecimal(sku.get("price").getAsString()).multiply(BigDecimal.valueOf(num));
        }
    }

    /**
     * The lines of one store, with its goods total, freight, the promotions' 满减, the coupon and
     * exchange ticket chosen for it, and the voucher amounts it may use and uses.
     */
    private static final class Store {
        String storeId;
        String storeName;
        final List<Line> lines = new ArrayList<>();
        BigDecimal goods = ZERO;
        BigDecimal freight = ZERO;
        BigDecimal offset = ZERO;
        BigDecimal couponAmount = ZERO;
        /** The customer's coupons usable here (as the confirmation lists them), and the one chosen. */
        final JsonArray usable = new JsonArray();
        JsonObject chosen;
        /** The customer's exchange tickets usable here (exchangeCous), and the one chosen. */
        final JsonArray exchangeCous = new JsonArray();
        JsonObject exchangeTicket;
        BigDecimal exchange = ZERO;
        /** The customer's cash vouchers and recharges that may pay here, the ones submit spends. */
        List<JsonObject> cashVouchers;
        List<JsonObject> recharges;
        /** The most that cash vouchers, gift and principal recharge tickets may pay here, and what they pay. */
        BigDecimal canUseCash = ZERO;
        BigDecimal canUseAppre = ZERO;
        BigDecimal canUseCapital = ZERO;
        BigDecimal cash = ZERO;
        BigDecimal appre = ZERO;
        BigDecimal capital = ZERO;

        /** What is left to pay of the goods after the 满减, the coupon, the exchange and the vouchers. */
        BigDecimal payable() {
            return goods.subtract(offset).subtract(couponAmount).subtract(exchange).subtract(cash).subtract(appre).subtract(capital);
        }

        BigDecimal amount() {
            return payable().add(freight);
        }
    }

    /**
     * Groups the lines by store and works out each store's totals with what the call chose:
     * couponIds (customerCoupons ids), exchangeCoupons (exchangeTickets ids) and the amounts of
     * cashCoupons, appreCoupons and capitalCoupons ("storeId:amount;..."); refuses a sku that is
     * missing or short of stock, or a coupon, ticket or amount that can't be used.
     */
    private static List<Store> settle(ShopServer s, int customerId, List<Line> lines, Call call) throws Refusal {
        Collection<String> couponIds = ids(call.p("couponIds", ""));
        if (lines.isEmpty()) {
            throw new Refusal("请先选择商品");
        }
        Map<String, Store> stores = new LinkedHashMap<>();
        for (Line line : lines) {
            line.goods = s.goodsOfSku(line.skuId);
            if (line.goods == null) {
                throw new Refusal("商品已下架");
            }
            line.sku = ShopServer.skuOf(line.goods, line.skuId);
            if (line.num > stock(line.sku)) {
                throw new Refusal(line.sku.get("skuName").getAsString() + " 库存不足");
            }
            String storeId = line.goods.get("storeId").getAsString();
            Store store = stores.get(storeId);
            if (store == null) {
                store = new Store();
                store.storeId = storeId;
                store.storeName = s.storeName(storeId);
                stores.put(storeId, store);
            }
            store.lines.add(line);
            store.goods = store.goods.add(line.total());
        }
        JsonObject rule = s.db.getAsJsonObject("freight");
        List<String> unused = new ArrayList<>(couponIds);
        for (Store store : stores.values()) {
            if (store.goods.compareTo(rule.get("freeFrom").getAsBigDecimal()) < 0) {
                store.freight = rule.get("fee").getAsBigDecimal();
            }
            for (JsonObject claimed : s.where("customerCoupons", "customerId", customerId)) {
                JsonObject coupon = s.find("coupons", "id", claimed.get("couponId").getAsString());
                if (claimed.get("status").getAsInt() == 0 && coupon != null && usable(coupon, store)) {
                    store.usable.add(ShopServer.obj("id", claimed.get("id").getAsInt(), "name", coupon.get("name").getAsString(),
                            "amount", coupon.get("amount").getAsBigDecimal(), "startPoint", coupon.get("minAmount").getAsBigDecimal().stripTrailingZeros().toPlainString(), "couponDesc", couponDesc(coupon),
                            "limitDesc", store.storeName, "beginDate", day(coupon.get("startTime").getAsString()), "endDate", day(coupon.get("endTime").getAsString())));
                    if (store.chosen == null && unused.remove(claimed.get("id").getAsString())) {
                        store.chosen = claimed;
                        store.couponAmount = coupon.get("amount").getAsBigDecimal().min(applicable(coupon, store));
                    }
                }
            }
        }
        if (!unused.isEmpty()) {
            throw new Refusal("优惠券不可用");
        }
        List<String> tickets = ids(call.p("exchangeCoupons", ""));
        Map<String, BigDecimal> cash = amounts(call.p("cashCoupons", ""));
        Map<String, BigDecimal> appre = amounts(call.p("appreCoupons", ""));
        Map<String, BigDecimal> capital = amounts(call.p("capitalCoupons", ""));
        JsonObject customer = s.find("customers", "id", customerId);
        for (Store store : stores.values()) {
            store.offset = offset(s, store);
            for (JsonObject ticket : PreChargeApi.usable(s, "exchangeTickets", customerId, store.storeId)) {
                Line line = exchangeLine(ticket, store);
                if (line == null || store.goods.compareTo(ticket.get("minAmount").getAsBigDecimal()) < 0) {
                    continue;
                }
                store.exchangeCous.add(ShopServer.obj("id", ticket.get("id").getAsInt(), "amount", ticket.get("amount").getAsString(),
                        "couponDesc", ticket.get("description").getAsString(), "endDate", ticket.get("expireDate").getAsString(), "select", false));
                if (store.exchangeTicket == null && tickets.remove(ticket.get("id").getAsString())) {
                    // one piece of the ticket's goods for the ticket's amount
                    store.exchangeTicket = ticket;
                    BigDecimal price = new BigDecimal(line.sku.get("price").getAsString());
                    store.exchange = price.subtract(ticket.get("amount").getAsBigDecimal()).max(ZERO).min(store.payable());
                }
            }
            store.cashVouchers = cashes(s, customerId, store);
            store.recharges = recharges(s, customer, store);
            BigDecimal cashes = ZERO;
            for (JsonObject voucher : store.cashVouchers) {
                cashes = cashes.add(voucher.get("amount").getAsBigDecimal());
            }
            store.canUseCash = cashes.min(store.payable());
            store.cash = use(cash, store, store.canUseCash, "消费券");
            store.canUseAppre = recharged(s, store, "usableGift", "giftGoodsIds").min(store.payable());
            store.appre = use(appre, store, store.canUseAppre, "礼金券");
            store.canUseCapital = recharged(s, store, "usableCapital", "capitalGoodsIds").min(store.payable());
            store.capital = use(capital, store, store.canUseCapital, "贴金券");
        }
        if (!tickets.isEmpty()) {
            throw new Refusal("换购券不可用");
        }
        return new ArrayList<>(stores.values());
    }

    /** The amounts the app sends as "storeId:amount;storeId:amount", by store id. */
    private static Map<String, BigDecimal> amounts(String joined) throws Refusal {
        Map<String, BigDecimal> out = new HashMap<>();
        for (String pair : ids(joined)) {
            String[] parts = pair.split(":");
            try {
                out.put(parts[0].trim(), new BigDecimal(parts[1].trim()));
            } catch (RuntimeException unreadable) {
                throw new Refusal("金额有误");
            }
        }
        return out;
    }

    /** The amount chosen for the store, refused when it is more than the store may use. */
    private static BigDecimal use(Map<String, BigDecimal> chosen, Store store, BigDecimal most, String what) throws Refusal {
        BigDecimal amount = chosen.getOrDefault(store.storeId, ZERO);
        if (amount.signum() < 0 || amount.compareTo(most) > 0) {
            throw new Refusal(what + "金额超出可用金额");
        }
        return amount;
    }

    /** The 满减 of the store's promotions: each gives the best of its rules that the goods it covers reach. */
    private static BigDecimal offset(ShopServer s, Store store) {
        BigDecimal offset = ZERO;
        for (JsonObject promotion : s.where("promotions", "storeId", store.storeId)) {
            if (!promotion.has("rules")) {
                continue;
            }
            BigDecimal covered = covered(store, CatalogueApi.promotionGoods(promotion));
            BigDecimal best = ZERO;
            for (JsonElement rule : promotion.getAsJsonArray("rules")) {
                if (covered.compareTo(rule.getAsJsonObject().get("startAmount").getAsBigDecimal()) >= 0) {
                    best = best.max(rule.getAsJsonObject().get("reduceAmount").getAsBigDecimal());
                }
            }
            offset = offset.add(best);
        }
        return offset;
    }

    /** The first of the store's lines whose goods the exchange ticket may buy, or null. */
    private static Line exchangeLine(JsonObject ticket, Store store) {
        for (Line line : store.lines) {
            if (CatalogueApi.ints(ticket.getAsJsonArray("goodsIds")).contains(line.goods.get("goodsId").getAsInt())) {
                return line;
            }
        }
        return null;
    }

    /** The customer's unused cash vouchers of the store whose threshold the store's goods reach. */
    private static List<JsonObject> cashes(ShopServer s, int customerId, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject voucher : PreChargeApi.usable(s, "cashes", customerId, store.storeId)) {
            if (store.goods.compareTo(voucher.get("minAmount").getAsBigDecimal()) >= 0) {
                out.add(voucher);
            }
        }
        return out;
    }

    /** The customer's recharges whose tickets may pay at the store now. */
    private static List<JsonObject> recharges(ShopServer s, JsonObject customer, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recharge : PreChargeApi.inBalance(s, customer, store.storeId)) {
            if (PreChargeApi.started(recharge)) {
                out.add(recharge);
            }
        }
        return out;
    }

    /**
     * What the recharge tickets hold (field usableGift or usableCapital) that may pay at the store:
     * at most the total of the lines whose goods their promotion lets them buy (goodsList).
     */
    private static BigDecimal recharged(ShopServer s, Store store, String field, String goodsList) {
        BigDecimal held = ZERO;
        List<Integer> goodsIds = new ArrayList<>();
        for (JsonObject recharge : store.recharges) {
            held = held.add(recharge.get(field).getAsBigDecimal());
            JsonObject promotion = s.find("preChargePromotions", "id", recharge.get("promotionId").getAsString());
            if (promotion != null) {
                goodsIds.addAll(CatalogueApi.ints(promotion.getAsJsonArray(goodsList)));
            }
        }
        return goodsIds.isEmpty() ? ZERO : held.min(covered(store, goodsIds));
    }

    /** Takes the amount from the items' field, the earliest to expire (then the oldest) first; a cash voucher used up is marked used. */
    private static void spend(List<JsonObject> items, String field, BigDecimal amount, boolean markUsedUp) {
        items.sort(Comparator.comparing((JsonObject o) -> o.get("expireDate").getAsString()).thenComparing(o -> o.get("id").getAsInt()));
        for (JsonObject item : items) {
            if (amount.signum() <= 0) {
                return;
            }
            BigDecimal held = item.get(field).getAsBigDecimal();
            BigDecimal take = held.min(amount);
            amount = amount.subtract(take);
            if (markUsedUp && take.compareTo(held) == 0) {
                item.addProperty("status", 1);
            } else {
                item.addProperty(field, held.subtract(take).stripTrailingZeros().toPlainString());
            }
        }
    }

    /** The goods total of the store's lines that the coupon covers (all of them when it names no goods). */
    private static BigDecimal applicable(JsonObject coupon, Store store) {
        List<Integer> goodsIds = CatalogueApi.ints(coupon.getAsJsonArray("goodsIds"));
        return goodsIds.isEmpty() ? store.goods : covered(store, goodsIds);
    }

    /** The goods total of the store's lines of the goods named. */
    private static BigDecimal covered(Store store, List<Integer> goodsIds) {
        BigDecimal total = ZERO;
        for (Line line : store.lines) {
            if (goodsIds.contains(line.goods.get("goodsId").getAsInt())) {
                total = total.add(line.total());
            }
        }
        return total;
    }

    private static boolean usable(JsonObject coupon, Store store) {
        String now = now();
        BigDecimal covered = applicable(coupon, store);
        return coupon.get("storeId").getAsString().equals(store.storeId)
                && now.compareTo(coupon.get("startTime").getAsString()) >= 0 && now.compareTo(coupon.get("endTime").getAsString()) <= 0
                && covered.signum() > 0 && covered.compareTo(coupon.get("minAmount").getAsBigDecimal()) >= 0;
    }

    /** The order confirmation (OderPayBean): default address, goods by store, totals, usable coupons and vouchers. */
    private static JsonObject confirmation(ShopServer s, int customerId, List<Line> lines, Call call) throws Refusal {
        List<Store> stores = settle(s, customerId, lines, call);
        JsonArray list = new JsonArray();
        List<String> products = new ArrayList<>();
        List<String> carts = new ArrayList<>();
        BigDecimal goods = ZERO;
        BigDecimal freight = ZERO;
        BigDecimal offset = ZERO;
        BigDecimal amount = ZERO;
        for (Store store : stores) {
            list.add(storeJson(store));
            for (Line line : store.lines) {
                products.add(line.skuId + ":" + line.num);
                if (line.cartId != null) {
                    carts.add(line.cartId);
                }
            }
            goods = goods.add(store.goods);
            freight = freight.add(store.freight);
            offset = offset.add(store.offset);
            amount = amount.add(store.amount());
        }
        JsonObject out = ShopServer.obj("list", list, "productIds", String.join(";", products), "cartIds", String.join(",", carts),
                "goodsCount", money(goods), "vipDisAmount", "0", "freight", money(freight), "offsetDisAmount", money(offset), "amount", money(amount));
        // without a default address an empty one: the app then asks for an address at submit
        JsonObject address = AddressApi.defaultAddress(s, customerId);
        out.add("defaultAddress", address == null ? new JsonObject() : ShopServer.obj("receiverName", address.get("receiverName").getAsString(),
                "receiverPhone", address.get("receiverPhone").getAsString(), "address", AddressApi.fullAddress(address)));
        return out;
    }

    /** One store of the confirmation (OderPayBean.ListBean). */
    private static JsonObject storeJson(Store store) {
        JsonArray skus = new JsonArray();
        for (Line line : store.lines) {
            skus.add(ShopServer.obj("skuId", line.skuId, "skuImg", line.goods.get("goodsImg").getAsString(),
                    "brandName", line.goods.get("brandName").getAsString(), "skuName", line.sku.get("skuName").getAsString(),
                    "specs", CatalogueApi.specs(line.goods, line.sku), "price", line.sku.get("price").getAsString(), "adjustPrice", "", "num", line.num));
        }
        // the seed's member levels give no discount: vipDisAmount stays "0"
        JsonObject out = ShopServer.obj("storeId", store.storeId, "storeName", store.storeName, "skus", skus, "amount", store.amount(),
                "freight", money(store.freight), "vipDisAmount", "0", "offsetDisAmount", money(store.offset), "couponDisAmount", money(store.couponAmount),
                "exchangeDisAmount", money(store.exchange), "cashDisAmount", money(store.cash), "canUseCashAmount", money(store.canUseCash),
                "canUseCouponAppreAmount", money(store.canUseAppre), "canUseCouponCapitalAmount", money(store.canUseCapital),
                "couponAppreAmount", money(store.appre), "couponCapitalAmount", money(store.capital),
                "coupons", store.usable.deepCopy(), "exchangeCous", store.exchangeCous.deepCopy());
        if (store.chosen != null) {
            out.addProperty("couponId", store.chosen.get("id").getAsString());
        }
        return out;
    }

    // ---- the order ----

    /**
     * Makes one order (status 0) per store from the confirmed lines: the skus' stock goes down,
     * the submitted cart lines go, the chosen coupons and exchange tickets are used and the cash
     * vouchers and recharge tickets pay their amounts. Answers the PayBean of them all.
     */
    private static JsonObject submit(ShopServer s, Call call) throws Refusal {
        int customerId = call.customerId();
        String receiverName = call.p("receiverName", "");
        String receiverPhone = call.p("receiverPhone", "");
        String address = call.p("address", "");
        if (receiverName.isEmpty() || receiverPhone.isEmpty() || address.isEmpty()) {
            throw new Refusal("请选择收货地址");
        }
        List<String> cartIds = ids(call.p("cartIds", ""));
        for (String cartId : cartIds) {
            cartLine(s, customerId, cartId);
        }
        List<Store> stores = settle(s, customerId, lines(call.need("productIds", "请先选择商品")), call);
        Map<String, String> remarks = remarks(call.p("customerRemark", "[]"));
        String type = call.p("invoiceType", "0");
        JsonElement invoice = type.equals("1") || type.equals("2")
                ? ShopServer.obj("type", type, "title", call.p("invoiceTitle", ""), "taxNo", call.p("invoiceTaxNo", ""))
                : com.google.gson.JsonNull.INSTANCE;
        String time = now();
        String stamp = time.replaceAll("[^0-9]", "");
        int orderId = s.nextId("orders", "id");
        int itemId = nextItemId(s);
        String mainSn = stores.size() == 1 ? stamp + String.format("%04d", orderId) : "M" + stamp + String.format("%04d", orderId);
        BigDecimal amount = ZERO;
        for (Store store : stores) {
            JsonArray items = new JsonArray();
            for (Line line : store.lines) {
                items.add(ShopServer.obj("id", itemId++, "goodsId", line.goods.get("goodsId").getAsInt(), "skuId", Integer.parseInt(line.skuId),
                        "num", line.num, "price", line.sku.get("price").getAsString(), "commentId", 0));
                line.sku.addProperty("stock", stock(line.sku) - line.num);
            }
            JsonArray couponIds = new JsonArray();
            if (store.chosen != null) {
                couponIds.add(store.chosen.get("id").getAsInt());
                store.chosen.addProperty("status", 1);
            }
            if (store.exchangeTicket != null) {
                store.exchangeTicket.addProperty("status", 1);
            }
            spend(store.cashVouchers, "amount", store.cash, true);
            spend(store.recharges, "usableGift", store.appre, false);
            spend(store.recharges, "usableCapital", store.capital, false);
            String remark = remarks.get(store.storeId);
            s.list("orders").add(ShopServer.obj("id", orderId, "sn", stamp + String.format("%04d", orderId), "mainSn", mainSn,
                    "customerId", customerId, "storeId", Integer.parseInt(store.storeId), "status", 0, "createTime", time, "items", items,
                    "receiverName", receiverName, "receiverPhone", receiverPhone, "address", address, "couponIds", couponIds,
                    "couponAmount", ShopServer.money(store.couponAmount), "offsetAmount", ShopServer.money(store.offset),
                    "exchangeAmount", ShopServer.money(store.exchange), "cashAmount", ShopServer.money(store.cash),
                    "appreAmount", ShopServer.money(store.appre), "capitalAmount", ShopServer.money(store.capital),
                    "freight", ShopServer.money(store.freight), "amount", ShopServer.money(store.amount()),
                    "invoice", invoice.deepCopy(), "remark", remark == null ? "" : remark, "payWay", "", "shipperCode", "",
                    "trackingNo", "", "tracks", new JsonArray()));
            orderId++;
            amount = amount.add(store.amount());
        }
        removeLines(s, customerId, cartIds);
        return ShopServer.obj("mainSn", mainSn, "createTime", time, "amount", amount);
    }

    /** One more than the highest orderItemsId of all orders. */
    private static int nextItemId(ShopServer s) {
        int max = 0;
        for (JsonElement order : s.list("orders")) {
            for (JsonElement item : order.getAsJsonObject().getAsJsonArray("items")) {
                max = Math.max(max, item.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** The remarks the app sends as [{"storeId":1,"remark":"..."}], by store id. */
    private static Map<String, String> remarks(String json) {
        Map<String, String> out = new HashMap<>();
        try {
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("remark") && !o.get("remark").isJsonNull()) {
                    out.put(o.get("storeId").getAsString(), o.get("remark").getAsString());
                }
            }
        } catch (RuntimeException unreadable) {
            // no remarks then
        }
        return out;
    }

    /** The customer's unpaid orders under the sn (an order's own sn or the main sn of one submit). */
    /**
     * What the customer owes under the sn at the shop's one cashier: an unpaid recharge, a back
     * order's balance, or the unpaid orders of that sn or mainSn.
     */
    private static BigDecimal owed(ShopServer s, int customerId, String sn) throws Refusal {
        JsonObject recharge = s.find("preCharges", "sn", sn);
        if (recharge != null && recharge.get("customerId").getAsInt() == customerId) {
            if (recharge.get("status").getAsInt() != 0) {
                throw new Refusal("订单无需支付");
            }
            return recharge.get("amount").getAsBigDecimal();
        }
        for (JsonObject back : s.where("backOrders", "customerId", customerId)) {
            JsonObject balance = back.getAsJsonObject("balance");
            if (balance != null && sn.equals(balance.get("sn").getAsString())) {
                return back.get("balanceAmount").getAsBigDecimal();
            }
        }
        return total(unpaid(s, customerId, sn));
    }

    private static List<JsonObject> unpaid(ShopServer s, int customerId, String sn) throws Refusal {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject order : s.where("orders", "customerId", customerId)) {
            if (sn.equals(order.get("sn").getAsString()) || order.has("mainSn") && sn.equals(order.get("mainSn").getAsString())) {
                all.add(order);
            }
        }
        if (all.isEmpty()) {
            throw new Refusal("订单不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : all) {
            if (order.get("status").getAsInt() == 0) {
                out.add(order);
            }
        }
        if (out.isEmpty()) {
            throw new Refusal("订单无需支付");
        }
        return out;
    }

    private static BigDecimal total(List<JsonObject> orders) {
        BigDecimal total = ZERO;
        for (JsonObject order : orders) {
            total = total.add(order.get("amount").getAsBigDecimal());
        }
        return total;
    }

    /** The key the payment app takes: Alipay's order string (ampersands escaped, as the app expects) or WeChat's parameters. */
    private static String payKey(String sn, String way, String amount) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (way.equals("WeixinAPP")) {
            return ShopServer.obj("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", "wx" + sn,
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign(sn + nonce + amount)).toString();
        }
        String content = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"订单" + sn + "\"}&method=alipay.trade.app.pay&timestamp=" + now();
        return (content + "&sign=" + sign(content)).replace("&", "&amp;");
    }

    private static String sign(String content) {
        return UUID.nameUUIDFromBytes(content.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    // ---- small helpers ----

    private static int stock(JsonObject sku) {
        return sku.get("stock").getAsInt();
    }

    private static String startPoint(JsonObject coupon) {
        BigDecimal min = coupon.get("minAmount").getAsBigDecimal();
        return min.signum() > 0 ? "满" + min.stripTrailingZeros().toPlainString() + "可用" : "无门槛";
    }

    private static String couponDesc(JsonObject coupon) {
        return coupon.has("goodsIds") && coupon.getAsJsonArray("goodsIds").size() > 0 ? "限指定商品使用" : "全店通用";
    }

    /** Lines from the app's "skuId:num;skuId:num". */
    private static List<Line> lines(String productIds) throws Refusal {
        List<Line> out = new ArrayList<>();
        for (String product : ids(productIds)) {
            String[] pair = product.split(":");
            if (pair.length != 2) {
                throw new Refusal("商品信息有误");
            }
            out.add(new Line(pair[0].trim(), Integer.parseInt(pair[1].trim()), null));
        }
        return out;
    }

    /** Money as the confirmation shows it: "0" for none (the app tests for that text), else two decimals. */
    private static String money(BigDecimal value) {
        return value.signum() == 0 ? "0" : ShopServer.money(value);
    }
}
