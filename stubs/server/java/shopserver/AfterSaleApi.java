/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * After-sale: back orders (type 0 refund of a paid order, 1 return, 2 exchange of a shipped or
 * received one), their list, detail, express number and the balance the customer confirms.
 * Status: 0 to review, 1 goods to send back, 2 on the way back, 3 refund to confirm, 4 done, 6
 * rejected. The stand-in has no merchant: a refund waits for review, a return or exchange is
 * accepted at once so that the goods can go back.
 */
final class AfterSaleApi {

    private AfterSaleApi() {
    }

    static void register(ShopServer s) {
        s.on("backOrder/addInfo", c -> {
            JsonObject o = OrderApi.order(c, c.p("sn"));
            int type = c.i("type", 0);
            allowed(s, o, type);
            JsonArray skus = new JsonArray();
            for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
                int left = OrderApi.left(s, o, item);
                if (left > 0) {
                    JsonObject goods = OrderApi.goods(s, item);
                    JsonObject sku = OrderApi.sku(s, item);
                    skus.add(ShopServer.obj("orderItemsId", item.get("id"), "skuId", item.get("skuId").getAsString(),
                            "goodsImg", goods.get("goodsImg"), "brandName", goods.get("brandName"),
                            "skuName", sku.get("skuName"), "specs", CatalogueApi.specs(goods, sku),
                            "price", item.get("price"), "maxNum", left));
                }
            }
            JsonArray reasons = new JsonArray();
            for (JsonObject r : s.where("backReasons", "type", type)) {
                reasons.add(r.get("reason"));
            }
            return ShopServer.obj("storeName", s.storeName(o.get("storeId").getAsString()), "reasons", reasons, "skus", skus);
        });
        s.on("backOrder/add", c -> {
            JsonObject body = c.json().getAsJsonObject();
            JsonObject o = OrderApi.order(c, ShopServer.text(body, "sn"));
            int type = Integer.parseInt(ShopServer.text(body, "type"));
            allowed(s, o, type);
            String reason = ShopServer.text(body, "backReason");
            List<JsonObject> wanted = new ArrayList<>();
            if (body.has("skus")) {
                wanted = ShopServer.items(body.getAsJsonArray("skus"));
            } else {
                // the whole order: every item with what is left of it
                for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
                    if (OrderApi.left(s, o, item) > 0) {
                        wanted.add(ShopServer.obj("orderItemsId", item.get("id"), "num", OrderApi.left(s, o, item),
                                "backReason", reason, "backRemark", ShopServer.text(body, "backRemark")));
                    }
                }
            }
            if (wanted.isEmpty()) {
                throw new Refusal("请选择商品");
            }
            JsonArray items = new JsonArray();
            double amount = 0;
            boolean whole = true;
            for (JsonObject w : wanted) {
                JsonObject item = null;
                for (JsonObject i : ShopServer.items(o.getAsJsonArray("items"))) {
                    item = i.get("id").getAsString().equals(ShopServer.text(w, "orderItemsId")) ? i : item;
                }
                if (item == null) {
                    throw new Refusal("商品不在该订单中");
                }
                int num = Integer.parseInt(ShopServer.text(w, "num"));
                if (num < 1 || num > OrderApi.left(s, o, item)) {
                    throw new Refusal("退回数量超出可退数量");
                }
                if (ShopServer.text(w, "backReason").isEmpty()) {
                    throw new Refusal("请选择原因");
                }
                whole &= num == item.get("num").getAsInt();
                amount += Double.parseDouble(item.get("price").getAsString()) * num;
                items.add(ShopServer.obj("orderItemsId", item.get("id"), "goodsId", item.get("goodsId"), "skuId", item.get("skuId"), "num", num,
                        "backReason", ShopServer.text(w, "backReason"), "backRemark", ShopServer.text(w, "backRemark")));
            }
            whole &= wanted.size() == o.getAsJsonArray("items").size();
            JsonArray imgs = new JsonArray();
            for (String img : ShopServer.text(body, "backImgs").split(",")) {
                if (!img.isEmpty()) {
                    // the uploads come back as full addresses; the shop keeps its own paths
                    imgs.add(img.startsWith(s.url()) ? img.substring(s.url().length() - 1) : img);
                }
            }
            int id = s.nextId("backOrders", "id");
            String now = ShopServer.now();
            JsonObject first = items.get(0).getAsJsonObject();
            s.list("backOrders").add(ShopServer.obj("id", id,
                    "backOrderSn", "T" + now.substring(0, 10).replace("-", "") + String.format("%06d", id),
                    "customerId", c.customerId(), "orderId", o.get("id"), "orderSn", o.get("sn"), "storeId", o.get("storeId"),
                    "type", type, "status", type == 0 ? 0 : 1,
                    "backReason", reason.isEmpty() ? first.get("backReason") : reason,
                    "backRemark", body.has("backRemark") ? ShopServer.text(body, "backRemark") : first.get("backRemark").getAsString(),
                    "backImgs", imgs, "items", items, "express", ShopServer.obj("shipper", "", "trackingNo", ""),
                    "returnAmount", ShopServer.money(BigDecimal.valueOf(amount)), "balanceAmount", "0.00",
                    "backAmount", whole ? o.get("amount").getAsString() : ShopServer.money(BigDecimal.valueOf(amount)), "createTime", now));
            return ShopServer.obj("backOrderId", String.valueOf(id));
        });
        s.on("backOrder/list", c -> {
            String status = c.p("status", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject b : s.where("backOrders", "customerId", c.customerId())) {
                if (status.isEmpty() || status.equals(b.get("status").getAsString())) {
                    all.add(0, row(s, b));
                }
            }
            return ShopServer.obj("list", ShopServer.page(all, c.pageNo(), c.pageSize()),
                    "totalPage", ShopServer.pages(all.size(), c.pageSize()));
        });
        s.on("backOrder/detail", c -> {
            JsonObject b = backOrder(c);
            JsonObject balance = b.has("balance") ? b.getAsJsonObject("balance").deepCopy() : ShopServer.obj("status", 0);
            balance.addProperty("isShow", b.has("balance") ? 1 : 0);
            int status = b.get("status").getAsInt();
            boolean toConfirm = b.has("balance") && balance.get("status").getAsInt() != 3 && (status == 2 || status == 3);
            return ShopServer.obj("storeId", b.get("storeId").getAsString(),
                    "backOrder", ShopServer.obj("type", b.get("type"), "status", status, "statusName", statusName(b),
                            "orderSn", b.get("orderSn"), "backOrderSn", b.get("backOrderSn"),
                            "backReason", b.get("backReason"), "backRemark", b.get("backRemark"), "backImgs", b.get("backImgs"),
                            "backAmount", b.get("backAmount"), "returnAmount", b.get("returnAmount"),
                            "balanceAmount", b.get("balanceAmount")),
                    "skus", skus(s, b, true), "express", b.get("express"), "balancePayment", balance,
                    "confirmBtnIsShow", toConfirm ? 1 : 0,
                    "customerServiceInfo", ShopServer.obj("bsetPhone",
                            s.find("stores", "id", b.get("storeId").getAsString()).get("phone")));
        });
        s.on("backOrder/delete", c -> {
            JsonObject b = backOrder(c);
            int status = b.get("status").getAsInt();
            if (status != 0 && status != 4 && status != 6) {
                throw new Refusal("该退单正在处理，不能删除");
            }
            s.list("backOrders").remove(b);
            return null;
        });
        s.on("backOrder/addExpressInfo", c -> {
            String shipper = c.need("shipper", "请输入物流公司");
            String trackingNo = c.need("trackingNo", "请输入物流单号");
            JsonObject b = backOrder(c);
            if (b.get("type").getAsInt() == 0 || b.get("status").getAsInt() != 1) {
                throw new Refusal("该退单无需填写物流");
            }
            b.add("express", ShopServer.obj("shipper", shipper, "trackingNo", trackingNo));
            b.addProperty("status", 2);
            return null;
        });
        s.on("backOrder/confirmBalance", c -> {
            JsonObject b = backOrder(c);
            if (!b.has("balance") || b.getAsJsonObject("balance").get("status").getAsInt() == 3) {
                throw new Refusal("没有待确认的补差额");
            }
            JsonObject balance = b.getAsJsonObject("balance");
            balance.addProperty("status", 3);
            // the customer owes the difference: it is paid under the balance's own sn
            boolean owes = Double.parseDouble(b.get("balanceAmount").getAsString()) > 0;
            if (!owes) {
                b.addProperty("status", 4);
            }
            return ShopServer.obj("mainSn", balance.get("sn"), "needPay", owes ? 1 : 0);
        });
    }

    /** Refuses a back order of the type that the order's state does not allow. */
    private static void allowed(ShopServer s, JsonObject o, int type) throws Refusal {
        int status = OrderApi.status(o);
        if (type == 0 && status != 1) {
            throw new Refusal("该订单不能申请退款");
        }
        if (type != 0 && (status < 2 || status > 3)) {
            throw new Refusal("该订单不能申请退换货");
        }
        for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
            if (OrderApi.left(s, o, item) > 0) {
                return;
            }
        }
        throw new Refusal("该订单已申请售后");
    }

    /** The signed-in customer's back order of the backOrderId. */
    private static JsonObject backOrder(Call c) throws Refusal {
        return c.own("backOrders", "id", c.p("backOrderId", "0"), "退单不存在");
    }

    /** One back order of the list, with the buttons its state allows. */
    private static JsonObject row(ShopServer s, JsonObject b) {
        int type = b.get("type").getAsInt();
        int status = b.get("status").getAsInt();
        JsonArray btns = new JsonArray();
        OrderApi.btn(btns, type == 0 ? "returnMoneyInfoBtn" : type == 1 ? "returnGoodsInfo" : "returnShowBtn",
                type == 0 ? "退款详情" : type == 1 ? "退货详情" : "换货详情");
        if (type != 0 && status == 1) {
            OrderApi.btn(btns, "addExpressInfoBtn", "填写物流");
        }
        JsonObject order = s.find("orders", "id", b.get("orderId").getAsString());
        if (order != null && OrderApi.returnable(s, order)) {
            OrderApi.btn(btns, "returnGoodsBtn", "申请退货");
        }
        if (status == 0 || status == 4 || status == 6) {
            OrderApi.btn(btns, "deleteBackOrderBtn", "删除");
        }
        return ShopServer.obj("backOrderId", b.get("id").getAsString(), "orderSn", b.get("orderSn"), "type", type,
                "storeName", s.storeName(b.get("storeId").getAsString()),
                "statusName", statusName(b), "skus", skus(s, b, false), "btns", btns);
    }

    /** The goods going back; the detail also has prices and reasons. */
    private static JsonArray skus(ShopServer s, JsonObject b, boolean detail) {
        JsonObject order = s.find("orders", "id", b.get("orderId").getAsString());
        JsonArray out = new JsonArray();
        for (JsonObject i : ShopServer.items(b.getAsJsonArray("items"))) {
            JsonObject item = i;
            if (order != null) {
                for (JsonObject oi : ShopServer.items(order.getAsJsonArray("items"))) {
                    item = oi.get("id").getAsInt() == i.get("orderItemsId").getAsInt() ? oi : item;
                }
            }
            JsonObject goods = OrderApi.goods(s, i);
            JsonObject sku = OrderApi.sku(s, i);
            JsonObject row = ShopServer.obj("goodsImg", goods.get("goodsImg"), "brandName", goods.get("brandName"),
                    "skuName", sku.get("skuName"), "specs", CatalogueApi.specs(goods, sku), "num", i.get("num"));
            if (detail) {
                row.addProperty("goodsId", goods.get("goodsId").getAsString());
                row.add("price", item.has("price") ? item.get("price") : sku.get("price"));
                row.add("backReason", i.get("backReason"));
                row.add("backRemark", i.get("backRemark"));
            }
            out.add(row);
        }
        return out;
    }

    /** The state of a back order as the customer reads it. */
    static String statusName(JsonObject b) {
        int type = b.get("type").getAsInt();
        switch (b.get("status").getAsInt()) {
            case 0:
                return "待审核";
            case 1:
                return "待寄回商品";
            case 2:
                return "待商家收货";
            case 3:
                return "待确认退款";
            case 4:
                return type == 0 ? "退款成功" : type == 1 ? "退货完成" : "换货完成";
            default:
                return "已驳回";
        }
    }
}
