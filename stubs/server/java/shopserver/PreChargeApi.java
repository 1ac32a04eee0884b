/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The paths of one part of the shop: recharges (pay X get Y at a store, refunds of a day's
 * recharges) and the shopping vouchers (cash vouchers, exchange tickets, the recharge tickets that
 * paid recharges give).
 * <p>
 * Data: preChargePromotions [{id, storeId, desc, chargingAmount (first recharge of a day at least),
 * startTime, endTime, cashDescription, rules[{startAmount, reduceAmount}] (a day's recharges adding up to
 * startAmount get reduceAmount)}]; preCharges [{id, sn, customerId, storeId, promotionId, amount,
 * giftAmount, status 0 unpaid / 1 paid, createTime, payTime, paymentType, and once paid the ticket:
 * effectDate, expireDate, usableCapital, usableGift; refundSn once in a refund, dropped if cancelled}];
 * preChargeRefunds [{id, sn, customerId, storeId, preChargeSns[], capitalAmount, giftAmount, amount,
 * reason, status 0 applied / 1 approved / 2 refunded / 3 cancelled, createTime, payBackTime}];
 * preChargeRefundReasons; cashes and exchangeTickets [{..., storeId, amount, minAmount (the goods
 * total of an order at the store that they need), expireDate, status 0 unused / 1 used}], exchange
 * tickets also with goodsIds (one piece of which they buy for their amount); a recharge promotion's
 * capitalGoodsIds and giftGoodsIds name the goods that its principal and gift tickets may buy.
 */
final class PreChargeApi {

    private static final DateTimeFormatter SN_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private PreChargeApi() {
    }

    static void register(ShopServer s) {
        s.on("customer/findPreChargeStoreList", call -> storeList(s));
        s.on("customer/findPreChargeOperationPage", call -> operationPage(s, call));
        s.on("customer/preChargeSettlement", call -> settle(s, call).figures);
        s.on("customer/createPreCharge", call -> create(s, call));
        s.on("customer/findPreChargePayWay", call -> payWays(s));
        s.on("customer/payPreCharge", call -> pay(s, call));
        s.on("customer/findPreChargeRecord", call -> records(s, call));
        s.on("customer/findPreChargeRecordDetail", call -> recordDetail(s, call));
        s.on("customer/findPreChargeApplyRefundPage", call -> refundPage(s, call));
        s.on("customer/checkApplyRefund", call -> checkRefund(s, call));
        s.on("customer/applyRefundConfirm", call -> applyRefund(s, call));
        s.on("customer/findRefundDetail", call -> refundDetail(s, call));
        s.on("customer/cancelRefund", call -> cancelRefund(s, call));
        s.on("cash/findCashVoInfo", call -> cashes(s, call));
        s.on("cash/findCashDetailInfo", call -> cashDetail(s, call));
        s.on("cash/findPreChargeCoupon", call -> tickets(s, call));
        s.on("cash/findPreChargeCouponDetail", call -> ticketDetail(s, call));
        s.on("cash/findPreChargeCouponRecord", call -> ticketRecords(s, call));
        s.on("cash/findPreChargeExpireRecord", call -> expiredTickets(s, call));
        s.on("shoppingCoupon/findMyShoppingCoupon", call -> shoppingCoupons(s, call));
        s.on("exchangeTicket/findExchangeTicketVoInfo", call -> exchangeTickets(s, call));
    }

    // ---- recharge ----

    /** The stores with a running recharge promotion. */
    private static Object storeList(ShopServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (promotion(s, text(store, "id")) != null) {
                list.add(ShopServer.obj("storeId", text(store, "id"), "storeName", text(store, "name"), "logo", text(store, "logo")));
            }
        }
        return ShopServer.obj("totalPage", list.size() == 0 ? 0 : 1, "list", list);
    }

    /** A store's promotion with the customer's recharges there, in all and today. */
    private static Object operationPage(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        JsonObject store = s.get("stores", "id", call.need("storeId", "请选择店铺"), "店铺不存在");
        JsonObject promotion = promotion(s, text(store, "id"));
        BigDecimal[] all = sums(counted(s, customer, text(store, "id"), null));
        BigDecimal[] today = sums(counted(s, customer, text(store, "id"), LocalDate.now().toString()));
        return ShopServer.obj(
                "promotionId", promotion == null ? "0" : text(promotion, "id"),
                "promotionRuleList", promotion == null ? new JsonArray() : promotion.get("rules"),
                "logo", text(store, "logo"),
                "storeName", text(store, "name"),
                "nickName", text(customer, "nickName"),
                "desc", promotion == null ? "" : text(promotion, "desc"),
                "chargingAmount", promotion == null ? "0" : text(promotion, "chargingAmount"),
                "originalAmount", plain(all[0]),
                "increaseAmount", plain(all[1]),
                "totalAmount", plain(all[0].add(all[1])),
                "hisOriginalAmount", plain(today[0]),
                "hisIncreaseAmount", plain(today[1]));
    }

    /** What a recharge of the amount under the promotion comes to. */
    private static final class Settlement {
        JsonObject promotion;
        BigDecimal amount;
        BigDecimal gift;
        JsonObject figures;
    }

    /**
     * The gift goes by the day's recharges at the store: the rule that the day's total (with this
     * one) reaches, less the gift the day's earlier recharges got.
     */
    private static Settlement settle(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        Settlement out = new Settlement();
        out.promotion = s.get("preChargePromotions", "id", call.need("promotionId", "当前无活动"), "当前无活动");
        if (text(out.promotion, "endTime").compareTo(ShopServer.now()) < 0) {
            throw new Refusal("活动已结束");
        }
        try {
            out.amount = new BigDecimal(call.need("amount", "请输入充值金额"));
        } catch (NumberFormatException e) {
            throw new Refusal("请输入充值金额");
        }
        if (out.amount.signum() <= 0 || out.amount.stripTrailingZeros().scale() > 0) {
            throw new Refusal("充值金额须为整数元");
        }
        BigDecimal[] today = sums(counted(s, customer, text(out.promotion, "storeId"), LocalDate.now().toString()));
        BigDecimal least = new BigDecimal(text(out.promotion, "chargingAmount"));
        if (today[0].signum() == 0 && out.amount.compareTo(least) < 0) {
            throw new Refusal("当日首次充值不得小于" + plain(least) + "元");
        }
        BigDecimal reached = BigDecimal.ZERO;
        for (JsonElement e : out.promotion.getAsJsonArray("rules")) {
            JsonObject rule = e.getAsJsonObject();
            if (today[0].add(out.amount).compareTo(new BigDecimal(text(rule, "startAmount"))) >= 0) {
                reached = reached.max(new BigDecimal(text(rule, "reduceAmount")));
            }
        }
        out.gift = reached.subtract(today[1]).max(BigDecimal.ZERO);
        out.figures = ShopServer.obj("capitalAmount", plain(out.amount), "giftAmount", plain(out.gift),
                "preCapitalAmount", plain(today[0].add(out.amount)), "preGiftAmount", plain(today[1].add(out.gift)));
        return out;
    }

    /** A new unpaid recharge of the settled amount. */
    private static Object create(ShopServer s, Call call) throws Refusal {
        Settlement settlement = settle(s, call);
        int id = s.nextId("preCharges", "id");
        JsonObject recharge = ShopServer.obj("id", id,
                "sn", "CZ" + LocalDate.now().format(SN_DAY) + String.format("%03d", id),
                "customerId", call.customerId(),
                "storeId", settlement.promotion.get("storeId"),
                "promotionId", settlement.promotion.get("id"),
                "amount", plain(settlement.amount),
                "giftAmount", plain(settlement.gift),
                "status", 0,
                "createTime", ShopServer.now());
        s.list("preCharges").add(recharge);
        return ShopServer.obj("sn", text(recharge, "sn"), "capitalAmount", text(recharge, "amount"));
    }

    /** The seed's pay ways, as the cashier lists them. */
    private static Object payWays(ShopServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("payWays")) {
            JsonObject way = e.getAsJsonObject();
            list.add(ShopServer.obj("id", list.size() + 1, "name", text(way, "name"),
                    "icon", "/img/pay/" + text(way, "code") + ".png", "payKey", text(way, "code")));
        }
        return ShopServer.obj("list", list);
    }

    /**
     * The pay key for the payment app: the recharge's sn and amount with the way. The recharge stays
     * unpaid; it keeps the way asked for.
     */
    private static Object pay(ShopServer s, Call call) throws Refusal {
        JsonObject recharge = mine(s, call, call.need("sn", "充值单不存在"));
        if (recharge.get("status").getAsInt() != 0) {
            throw new Refusal("该充值单已支付");
        }
        JsonObject way = s.get("payWays", "code", call.need("paymentType", "请选择支付方式"), "不支持的支付方式");
        recharge.addProperty("paymentType", text(way, "code"));
        return ShopServer.obj("key", "out_trade_no=" + text(recharge, "sn") + "&total_fee=" + text(recharge, "amount")
                + "&subject=预存增值&payment_type=" + text(way, "code"));
    }

    /** The customer's paid recharges, one line a store and day, the latest first. */
    private static Object records(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject recharge : paid(s, customer, call.p("storeId", null))) {
            days.computeIfAbsent(text(recharge, "storeId") + " " + day(recharge), k -> new ArrayList<>()).add(recharge);
        }
        List<JsonObject> lines = new ArrayList<>();
        for (List<JsonObject> one : days.values()) {
            BigDecimal[] sum = sums(one);
            lines.add(ShopServer.obj("storeName", s.storeName(text(one.get(0), "storeId")), "payTime", day(one.get(0)),
                    "capitalAmount", plain(sum[0]), "giftAmount", plain(sum[1]), "totalAmount", plain(sum[0].add(sum[1]))));
        }
        return ShopServer.paged(lines, call);
    }

    /** One store's paid recharges of one day, each with whether it can be refunded. */
    private static Object recordDetail(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        JsonObject store = s.get("stores", "id", call.need("storeId", "请选择店铺"), "店铺不存在");
        String queryDate = call.need("queryDate", "请选择日期");
        List<JsonObject> day = new ArrayList<>();
        JsonArray list = new JsonArray();
        for (JsonObject recharge : paid(s, customer, text(store, "id"))) {
            if (day(recharge).equals(queryDate)) {
                day.add(recharge);
                list.add(ShopServer.obj("sn", text(recharge, "sn"), "payTime", text(recharge, "payTime"),
                        "amount", text(recharge, "amount"), "giftAmount", text(recharge, "giftAmount"),
                        "status", status(s, recharge)));
            }
        }
        BigDecimal[] sum = sums(day);
        return ShopServer.obj("storeName", text(store, "name"), "queryDate", queryDate,
                "capitalAmount", plain(sum[0]), "giftAmount", plain(sum[1]), "totalAmount", plain(sum[0].add(sum[1])),
                "effectDate", day.isEmpty() ? "" : text(day.get(0), "effectDate") + "至" + text(day.get(0), "expireDate"),
                "recordList", list);
    }

    /** The day's recharges that can be refunded, and the reasons to choose from. */
    private static Object refundPage(ShopServer s, Call call) throws Refusal {
        JsonObject customer = call.customer();
        String storeId = call.need("storeId", "请选择店铺");
        String queryDate = call.need("queryDate", "请选择日期");
        JsonArray list = new JsonArray();
        for (JsonObject recharge : paid(s, customer, storeId)) {
            if (day(recharge).equals(queryDate) && "-1".equals(status(s, recharge))) {
                list.add(ShopServer.obj("sn", text(recharge, "sn"), "amount", text(recharge, "amount"),
                        "giftAmount", text(recharge, "giftAmount")));
            }
        }
        return ShopServer.obj("recordList", list, "reasons", s.list("preChargeRefundReasons"));
    }

    /** The tickets a refund of the chosen recharges takes back. */
    private static Object checkRefund(ShopServer s, Call call) throws Refusal {
        BigDecimal[] sum = sums(refundable(s, call));
        return ShopServer.obj("deductCapitalAmount", plain(sum[0]), "deductGiftAmount", plain(sum[1]));
    }

    /** Applies for the refund: the recharges' tickets leave the balance until it is cancelled. */
    private static Object applyRefund(ShopServer s, Call call) throws Refusal {
        List<JsonObject> recharges = refundable(s, call);
        String reason = call.need("reason", "请选择退款原因");
        BigDecimal[] sum = sums(recharges);
        int id = s.nextId("preChargeRefunds", "id");
        String sn = "TK" + LocalDate.now().format(SN_DAY) + String.format("%03d", id);
        JsonArray sns = new JsonArray();
        for (JsonObject recharge : recharges) {
            sns.add(text(recharge, "sn"));
            recharge.addProperty("refundSn", sn);
        }
        s.list("preChargeRefunds").add(ShopServer.obj("id", id, "sn", sn, "customerId", call.customerId(),
                "storeId", recharges.get(0).get("storeId"), "preChargeSns", sns,
                "capitalAmount", plain(sum[0]), "giftAmount", plain(sum[1]), "amount", plain(sum[0]),
                "reason", reason, "status", 0, "createTime", ShopServer.now(), "payBackTime", ""));
        return null;
    }

    /** The refund that a recharge (by its sn) is in, or the refund of that sn. */
    private static Object refundDetail(ShopServer s, Call call) throws Refusal {
        String sn = call.need("orderSn", "没有退款申请");
        JsonObject recharge = s.find("preCharges", "sn", sn);
        JsonObject refund = recharge != null && recharge.has("refundSn")
                ? s.find("preChargeRefunds", "sn", text(recharge, "refundSn")) : s.find("preChargeRefunds", "sn", sn);
        if (refund == null || refund.get("customerId").getAsInt() != call.customerId()) {
            throw new Refusal("没有退款申请");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : refund.getAsJsonArray("preChargeSns")) {
            JsonObject one = s.find("preCharges", "sn", e.getAsString());
            list.add(ShopServer.obj("sn", text(one, "sn"), "amount", text(one, "amount"), "giftAmount", text(one, "giftAmount")));
        }
        return ShopServer.obj("sn", text(refund, "sn"), "status", refund.get("status").getAsInt(),
                "payBackTime", text(refund, "payBackTime").isEmpty() ? text(refund, "createTime") : text(refund, "payBackTime"),
                "orderRecordVoList", list, "capitalAmount", text(refund, "capitalAmount"),
                "giftAmount", text(refund, "giftAmount"), "amount", text(refund, "amount"), "backReason", text(refund, "reason"));
    }

    /** Cancels a refund not yet approved: its recharges' tickets come back. */
    private static Object cancelRefund(ShopServer s, Call call) throws Refusal {
        JsonObject refund = call.own("preChargeRefunds", "sn", call.need("backOrderSn", "没有退款申请"), "没有退款申请");
        if (refund.get("status").getAsInt() != 0) {
            throw new Refusal("退款申请已通过，无法取消");
        }
        refund.addProperty("status", 3);
        refund.addProperty("cancelTime", ShopServer.now());
        for (JsonElement e : refund.getAsJsonArray("preChargeSns")) {
            s.find("preCharges", "sn", e.getAsString()).remove("refundSn");
        }
        return null;
    }

    // ---- shopping vouchers ----

    /** The unused cash vouchers, a sum a store. */
    private static Object cashes(ShopServer s, Call call) throws Refusal {
        Map<String, BigDecimal> stores = new LinkedHashMap<>();
        for (JsonObject cash : usable(s, "cashes", call.customerId(), null)) {
            stores.merge(text(cash, "storeId"), new BigDecimal(text(cash, "amount")), BigDecimal::add);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : stores.entrySet()) {
            list.add(ShopServer.obj("storeId", e.getKey(), "storeName", s.storeName(e.getKey()),
                    "storeSumAmount", plain(e.getValue())));
        }
        return list;
    }

    /** One store's unused cash vouchers. */
    private static Object cashDetail(ShopServer s, Call call) throws Refusal {
        JsonObject store = s.get("stores", "id", call.need("storeId", "请选择店铺"), "店铺不存在");
        JsonArray list = new JsonArray();
        for (JsonObject cash : usable(s, "cashes", call.customerId(), text(store, "id"))) {
            list.add(ShopServer.obj("amount", text(cash, "amount"), "name", text(cash, "name"), "expireDate", text(cash, "expireDate")));
        }
        return ShopServer.obj("storeName", text(store, "name"), "cashList", list);
    }

    /** The unused exchange tickets, grouped by store. */
    private static Object exchangeTickets(ShopServer s, Call call) throws Refusal {
        Map<String, JsonArray> stores = new LinkedHashMap<>();
        for (JsonObject ticket : usable(s, "exchangeTickets", call.customerId(), null)) {
            stores.computeIfAbsent(text(ticket, "storeId"), k -> new JsonArray()).add(ShopServer.obj(
                    "id", text(ticket, "id"), "storeId", text(ticket, "storeId"), "amount", text(ticket, "amount"),
                    "name", text(ticket, "name"), "description", text(ticket, "description"), "expireDate", text(ticket, "expireDate")));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : stores.entrySet()) {
            list.add(ShopServer.obj("storeName", s.storeName(e.getKey()), "exchangeTicketList", e.getValue()));
        }
        return list;
    }

    /** The counts on "my shopping vouchers". */
    private static Object shoppingCoupons(ShopServer s, Call call) throws Refusal {
        int customerId = call.customerId();
        BigDecimal cash = BigDecimal.ZERO;
        for (JsonObject one : usable(s, "cashes", customerId, null)) {
            cash = cash.add(new BigDecimal(text(one, "amount")));
        }
        int coupons = 0;
        for (JsonObject one : s.where("customerCoupons", "customerId", customerId)) {
            coupons += one.get("status").getAsInt() == 0 ? 1 : 0;
        }
        return ShopServer.obj("storeCount", ((JsonArray) tickets(s, call)).size(),
                "exchangeTicketCount", usable(s, "exchangeTickets", customerId, null).size(),
                "couponCount", coupons, "totalCash", plain(cash));
    }

    /** The recharge tickets' balance, a line a store. */
    private static Object tickets(ShopServer s, Call call) throws Refusal {
        Map<String, List<JsonObject>> stores = new LinkedHashMap<>();
        for (JsonObject recharge : inBalance(s, call.customer(), null)) {
            stores.computeIfAbsent(text(recharge, "storeId"), k -> new ArrayList<>()).add(recharge);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : stores.entrySet()) {
            BigDecimal[] sum = balance(e.getValue());
            list.add(ShopServer.obj("storeId", e.getKey(), "storeName", s.storeName(e.getKey()),
                    "capitalAmount", plain(sum[0]), "giftAmount", plain(sum[1])));
        }
        return list;
    }

    /** One store's recharge tickets: usable and not yet started, and the store's promotion. */
    private static Object ticketDetail(ShopServer s, Call call) throws Refusal {
        JsonObject store = s.get("stores", "id", call.need("storeId", "请选择店铺"), "店铺不存在");
        List<JsonObject> usable = new ArrayList<>();
        List<JsonObject> later = new ArrayList<>();
        Set<String> promotions = new LinkedHashSet<>();
        String until = "";
        for (JsonObject recharge : inBalance(s, call.customer(), text(store, "id"))) {
            if (started(recharge)) {
                usable.add(recharge);
                promotions.add(text(recharge, "promotionId"));
            } else {
                later.add(recharge);
            }
            until = text(recharge, "expireDate").compareTo(until) > 0 ? text(recharge, "expireDate") : until;
        }
        JsonObject promotion = promotion(s, text(store, "id"));
        BigDecimal[] now = balance(usable);
        BigDecimal[] notStarted = balance(later);
        return ShopServer.obj("promotionId", promotion == null ? "0" : text(promotion, "id"),
                "usablePromotionId", String.join(",", promotions),
                "promotionDescription", promotion == null ? "" : text(promotion, "desc"),
                "storeName", text(store, "name"),
                "usableCapitalAmount", plain(now[0]), "usableGiftAmount", plain(now[1]),
                "notStartedCapitalAmount", plain(notStarted[0]), "notStartedGiftAmount", plain(notStarted[1]),
                "effectDate", until);
    }

    /** One store's recharge tickets, one a recharge, the latest first. */
    private static Object ticketRecords(ShopServer s, Call call) throws Refusal {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject recharge : inBalance(s, call.customer(), call.p("storeId", null))) {
            JsonObject line = ticket(s, recharge);
            line.addProperty("cashStatus", started(recharge) ? "1" : "0");
            lines.add(line);
        }
        return ShopServer.obj("list", ShopServer.page(lines, call.pageNo(), call.pageSize()));
    }

    /** One store's tickets that expired, with what was left on them. */
    private static Object expiredTickets(ShopServer s, Call call) throws Refusal {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject recharge : paid(s, call.customer(), call.p("storeId", null))) {
            if (!recharge.has("refundSn") && expired(recharge)) {
                lines.add(ticket(s, recharge));
            }
        }
        return ShopServer.obj("list", ShopServer.page(lines, call.pageNo(), call.pageSize()));
    }

    // ---- helpers ----

    /** An amount as plain text without trailing zeros: 1000.00 gives "1000". */
    private static String plain(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    /** The store's running promotion, or null. */
    private static JsonObject promotion(ShopServer s, String storeId) {
        String now = ShopServer.now();
        for (JsonObject p : s.where("preChargePromotions", "storeId", storeId)) {
            if (text(p, "startTime").compareTo(now) <= 0 && text(p, "endTime").compareTo(now) >= 0) {
                return p;
            }
        }
        return null;
    }

    /** The customer's recharge of the sn. */
    private static JsonObject mine(ShopServer s, Call call, String sn) throws Refusal {
        return call.own("preCharges", "sn", sn, "充值单不存在");
    }

    /** The customer's paid recharges (at the store, when one is named), the latest first. */
    private static List<JsonObject> paid(ShopServer s, JsonObject customer, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recharge : s.where("preCharges", "customerId", text(customer, "id"))) {
            if (recharge.get("status").getAsInt() == 1 && (storeId == null || storeId.equals(text(recharge, "storeId")))) {
                out.add(recharge);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> text(o, "payTime")).reversed());
        return out;
    }

    /** The paid recharges that still count (not in a refund), of one day when one is named. */
    private static List<JsonObject> counted(ShopServer s, JsonObject customer, String storeId, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recharge : paid(s, customer, storeId)) {
            if (!recharge.has("refundSn") && (day == null || day.equals(day(recharge)))) {
                out.add(recharge);
            }
        }
        return out;
    }

    /** The recharges whose tickets are in the balance: paid, not in a refund, not expired. */
    static List<JsonObject> inBalance(ShopServer s, JsonObject customer, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recharge : counted(s, customer, storeId, null)) {
            if (!expired(recharge)) {
                out.add(recharge);
            }
        }
        return out;
    }

    /**
     * A recharge as the record detail shows it: its refund's status ("0", "1", "2"), "-1" when it can
     * be refunded (its tickets untouched and not expired), else "3" (used or expired).
     */
    private static String status(ShopServer s, JsonObject recharge) {
        if (recharge.has("refundSn")) {
            return text(s.find("preChargeRefunds", "sn", text(recharge, "refundSn")), "status");
        }
        boolean untouched = text(recharge, "usableCapital").equals(text(recharge, "amount"))
                && text(recharge, "usableGift").equals(text(recharge, "giftAmount"));
        return untouched && !expired(recharge) ? "-1" : "3";
    }

    /** The customer's recharges named in preChargeOrderSns, each of the day and store and refundable. */
    private static List<JsonObject> refundable(ShopServer s, Call call) throws Refusal {
        String storeId = call.need("storeId", "请选择店铺");
        String date = call.need("applyRefundDate", "请选择日期");
        List<JsonObject> out = new ArrayList<>();
        for (String sn : call.need("preChargeOrderSns", "请选择要退的充值单").split(",")) {
            JsonObject recharge = mine(s, call, sn.trim());
            if (recharge.get("status").getAsInt() != 1 || !storeId.equals(text(recharge, "storeId"))
                    || !date.equals(day(recharge)) || !"-1".equals(status(s, recharge))) {
                throw new Refusal("充值单" + sn.trim() + "不可退款");
            }
            out.add(recharge);
        }
        return out;
    }

    /** Sums of amount and giftAmount. */
    private static BigDecimal[] sums(List<JsonObject> recharges) {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject recharge : recharges) {
            sum[0] = sum[0].add(new BigDecimal(text(recharge, "amount")));
            sum[1] = sum[1].add(new BigDecimal(text(recharge, "giftAmount")));
        }
        return sum;
    }

    /** Sums of what is left on the tickets: usableCapital and usableGift. */
    private static BigDecimal[] balance(List<JsonObject> recharges) {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject recharge : recharges) {
            sum[0] = sum[0].add(new BigDecimal(text(recharge, "usableCapital")));
            sum[1] = sum[1].add(new BigDecimal(text(recharge, "usableGift")));
        }
        return sum;
    }

    /** A recharge's ticket as the ticket lists show it. */
    private static JsonObject ticket(ShopServer s, JsonObject recharge) {
        JsonObject promotion = s.find("preChargePromotions", "id", text(recharge, "promotionId"));
        return ShopServer.obj("usableCapitalAmount", text(recharge, "usableCapital"), "usableGiftAmount", text(recharge, "usableGift"),
                "cashDescription", promotion == null ? "" : text(promotion, "cashDescription"),
                "effectDate", text(recharge, "effectDate"), "expireDate", text(recharge, "expireDate"));
    }

    /** The items of the customer's list that are unused and not expired (at the store, when one is named). */
    static List<JsonObject> usable(ShopServer s, String key, int customerId, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject one : s.where(key, "customerId", customerId)) {
            if (one.get("status").getAsInt() == 0 && text(one, "expireDate").compareTo(LocalDate.now().toString()) >= 0
                    && (storeId == null || storeId.equals(text(one, "storeId")))) {
                out.add(one);
            }
        }
        return out;
    }

    /** The day the recharge was paid ("" while unpaid). */
    private static String day(JsonObject recharge) {
        return ShopServer.day(text(recharge, "payTime"));
    }

    private static boolean expired(JsonObject recharge) {
        return text(recharge, "expireDate").compareTo(LocalDate.now().toString()) < 0;
    }

    static boolean started(JsonObject recharge) {
        return text(recharge, "effectDate").compareTo(LocalDate.now().toString()) <= 0;
    }
}
