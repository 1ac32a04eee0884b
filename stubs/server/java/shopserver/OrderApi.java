/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.ShopServer.now;
import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The customer's orders: the list by state with the buttons each state allows, the detail, paying,
 * cancelling (the stock comes back), receiving, deleting, buying again, express tracks, invoices,
 * and the reviews of received items.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(ShopServer s) {
        s.on("order/list", c -> {
            String status = c.p("status", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : s.where("orders", "customerId", c.customerId())) {
                if (status.isEmpty() || status.equals(o.get("status").getAsString())) {
                    all.add(o);
                }
            }
            all.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray rows = new JsonArray();
            for (JsonElement o : ShopServer.page(all, c.pageNo(), c.pageSize())) {
                rows.add(row(s, o.getAsJsonObject()));
            }
            return ShopServer.obj("list", rows, "totalPage", ShopServer.pages(all.size(), c.pageSize()));
        });
        s.on("order/detail", c -> detail(s, order(c, c.p("sn"))));
        s.on("order/pay", c -> {
            JsonObject o = order(c, c.p("sn"));
            if (status(o) != 0) {
                throw new Refusal("该订单不能支付");
            }
            return ShopServer.obj("mainSn", o.get("sn"), "createTime", o.get("createTime"),
                    "amount", Double.parseDouble(o.get("amount").getAsString()));
        });
        s.on("order/cancelOrder", c -> {
            JsonObject o = order(c, c.p("sn"));
            if (status(o) != 0) {
                throw new Refusal("该订单不能取消");
            }
            for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
                JsonObject sku = sku(s, item);
                sku.addProperty("stock", sku.get("stock").getAsInt() + item.get("num").getAsInt());
            }
            o.addProperty("status", 5);
            return null;
        });
        s.on("order/confirmReceipt", c -> {
            JsonObject o = order(c, c.p("sn"));
            if (status(o) != 2) {
                throw new Refusal("该订单不能确认收货");
            }
            o.addProperty("status", 3);
            return null;
        });
        s.on("order/delete", c -> {
            JsonObject o = order(c, c.p("sn"));
            if (status(o) != 4 && status(o) != 5) {
                throw new Refusal("只能删除已完成或已取消的订单");
            }
            s.list("orders").remove(o);
            return null;
        });
        s.on("order/buyAgain", c -> {
            JsonObject o = order(c, c.p("sn"));
            int added = 0;
            for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
                if (sku(s, item).get("stock").getAsInt() <= 0) {
                    continue;
                }
                JsonObject line = null;
                for (JsonObject cart : s.where("carts", "customerId", c.customerId())) {
                    if (cart.get("skuId").getAsString().equals(item.get("skuId").getAsString())) {
                        line = cart;
                    }
                }
                if (line == null) {
                    s.list("carts").add(ShopServer.obj("id", s.nextId("carts", "id"), "customerId", c.customerId(),
                            "skuId", item.get("skuId"), "num", item.get("num")));
                } else {
                    line.addProperty("num", line.get("num").getAsInt() + item.get("num").getAsInt());
                }
                added++;
            }
            if (added == 0) {
                throw new Refusal("商品已售罄");
            }
            return null;
        });
        s.on("order/getTracks", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : s.where("orders", "trackingNo", c.p("trackingNo", "-"))) {
                if (o.get("customerId").getAsInt() == c.customerId() && text(o, "shipperCode").equals(c.p("shipperCode"))) {
                    JsonArray tracks = o.getAsJsonArray("tracks");
                    // newest first
                    for (int i = tracks.size() - 1; i >= 0; i--) {
                        JsonObject t = tracks.get(i).getAsJsonObject();
                        list.add(ShopServer.obj("time", t.get("time"), "status", t.get("desc")));
                    }
                }
            }
            return ShopServer.obj("list", list);
        });
        s.on("order/invoiceDetail", c -> {
            JsonObject o = order(c, c.p("sn"));
            if (!o.has("invoice") || o.get("invoice").isJsonNull()) {
                throw new Refusal("该订单未开发票");
            }
            if (status(o) == 0 || status(o) == 5) {
                throw new Refusal("发票尚未开具");
            }
            // the electronic invoice is a picture on the stand-in
            return ShopServer.obj("invoiceUrl", "/img/invoice/" + o.get("sn").getAsString() + ".png");
        });
        s.on("comment/add", c -> {
            int score = c.i("score", 0);
            if (score < 1 || score > 5) {
                throw new Refusal("请选择评分");
            }
            String content = c.need("content", "请填写评价内容");
            String itemId = c.need("orderItemsId", "评价的商品不存在");
            JsonObject order = null;
            JsonObject item = null;
            for (JsonObject o : s.where("orders", "customerId", c.customerId())) {
                for (JsonObject i : ShopServer.items(o.getAsJsonArray("items"))) {
                    if (i.get("id").getAsString().equals(itemId)) {
                        order = o;
                        item = i;
                    }
                }
            }
            if (item == null) {
                throw new Refusal("评价的商品不存在");
            }
            if (status(order) != 3 && status(order) != 4) {
                throw new Refusal("收货后才能评价");
            }
            if (item.get("commentId").getAsInt() != 0) {
                throw new Refusal("该商品已评价");
            }
            int id = s.nextId("comments", "id");
            s.list("comments").add(ShopServer.obj("id", id, "goodsId", item.get("goodsId"), "skuId", item.get("skuId"),
                    "customerId", c.customerId(), "orderItemsId", item.get("id"), "score", score, "content", content,
                    "pics", new JsonArray(), "isAnon", c.i("isAnon", 1), "createTime", now()));
            item.addProperty("commentId", id);
            boolean all = true;
            for (JsonObject i : ShopServer.items(order.getAsJsonArray("items"))) {
                all &= i.get("commentId").getAsInt() != 0;
            }
            if (all) {
                order.addProperty("status", 4);
            }
            return ShopServer.obj("comment_id", id);
        });
        s.on("comment/view", c -> {
            JsonObject comment = s.get("comments", "id", c.p("commentId"), "评价不存在");
            return ShopServer.obj("score", comment.get("score"), "isAnon", comment.get("isAnon"), "content", comment.get("content"));
        });
    }

    /** One order of the list, with the buttons its state allows. */
    private static JsonObject row(ShopServer s, JsonObject o) {
        JsonArray skus = new JsonArray();
        boolean unreviewed = false;
        for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
            JsonObject goods = goods(s, item);
            JsonObject sku = sku(s, item);
            skus.add(ShopServer.obj("orderItemsId", item.get("id"), "skuImg", goods.get("goodsImg"),
                    "brandName", goods.get("brandName"), "skuName", sku.get("skuName"), "specs", CatalogueApi.specs(goods, sku),
                    "skuNum", item.get("num"), "origSinglePrice", item.get("price"), "commentId", item.get("commentId")));
            unreviewed |= item.get("commentId").getAsInt() == 0;
        }
        JsonObject back = lastBackOrder(s, o);
        boolean hasInvoice = o.has("invoice") && !o.get("invoice").isJsonNull();
        JsonArray btns = new JsonArray();
        switch (status(o)) {
            case 0:
                btn(btns, "payBtn", "立即付款");
                btn(btns, "cancelBtn", "取消订单");
                break;
            case 1:
                if (back == null) {
                    btn(btns, "returnMoneyBtn", "申请退款");
                } else {
                    btn(btns, "returnMoneyInfoBtn", "退款详情");
                }
                break;
            case 2:
            case 3:
                if (status(o) == 2) {
                    btn(btns, "receivedBtn", "确认收货");
                } else if (unreviewed) {
                    btn(btns, "pingjiaBtn", "评价");
                }
                if (returnable(s, o)) {
                    btn(btns, "returnGoodsBtn", "申请退货");
                }
                if (back != null) {
                    btn(btns, "returnShowBtn", "退单查看");
                }
                break;
            default:
                btn(btns, "deleteOrderBtn", "删除订单");
                break;
        }
        if (status(o) >= 3) {
            btn(btns, "buyAgainBtn", "再次购买");
        }
        if (hasInvoice && status(o) >= 2 && status(o) <= 4) {
            btn(btns, "invoiceDetailBtn", "查看发票");
        }
        return ShopServer.obj("orderId", o.get("id"), "sn", o.get("sn"), "storeName", s.storeName(o.get("storeId").getAsString()),
                "status", o.get("status"), "amount", o.get("amount"), "skus", skus, "statusBtns", btns,
                "backOrderId", back == null ? 0 : back.get("id").getAsInt());
    }

    /** Adds a button {key, name} to the buttons of a row. */
    static void btn(JsonArray btns, String key, String name) {
        btns.add(ShopServer.obj("key", key, "name", name));
    }

    private static JsonObject detail(ShopServer s, JsonObject o) {
        double goodsAmount = 0;
        JsonArray skus = new JsonArray();
        for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
            JsonObject goods = goods(s, item);
            JsonObject sku = sku(s, item);
            goodsAmount += Double.parseDouble(item.get("price").getAsString()) * item.get("num").getAsInt();
            JsonObject back = null;
            for (JsonObject b : s.where("backOrders", "orderId", o.get("id").getAsInt())) {
                for (JsonObject i : ShopServer.items(b.getAsJsonArray("items"))) {
                    back = i.get("orderItemsId").getAsInt() == item.get("id").getAsInt() ? b : back;
                }
            }
            skus.add(ShopServer.obj("goodsId", item.get("goodsId").getAsString(), "skuImg", goods.get("goodsImg"),
                    "brandName", goods.get("brandName"), "skuName", sku.get("skuName"), "specs", CatalogueApi.specs(goods, sku),
                    "origSinglePrice", item.get("price"), "skuNum", item.get("num"),
                    "status", back == null ? "" : AfterSaleApi.statusName(back)));
        }
        // one order is the part of one store
        JsonArray list = new JsonArray();
        list.add(ShopServer.obj("storeName", s.storeName(o.get("storeId").getAsString()), "customerRemark", text(o, "remark"), "skus", skus));
        JsonObject invoice = o.has("invoice") && !o.get("invoice").isJsonNull() ? o.getAsJsonObject("invoice") : null;
        JsonObject shipper = s.find("shippers", "code", text(o, "shipperCode"));
        JsonObject payWay = s.find("payWays", "code", text(o, "payWay"));
        // orders of the seed carry no discounts but the coupon
        String zero = "0.00";
        return ShopServer.obj("mainSn", o.get("sn"), "status", o.get("status"), "createTime", o.get("createTime"),
                "backService", String.valueOf(status(o) >= 1 && status(o) <= 3),
                "shipper", shipper == null ? "" : shipper.get("name").getAsString(),
                "shipperCode", text(o, "shipperCode"), "trackingNo", text(o, "trackingNo"),
                "receiverName", o.get("receiverName"), "receiverPhone", o.get("receiverPhone"), "address", o.get("address"),
                "payment", payWay == null ? "" : payWay.get("name").getAsString(), "payTime", text(o, "payTime"),
                "invoiceType", invoice == null ? "0" : invoice.get("type").getAsString(),
                "invoiceTitle", invoice == null ? "" : invoice.get("title").getAsString(),
                "invoiceTaxNo", invoice == null ? "" : invoice.get("taxNo").getAsString(),
                "goodsAmount", ShopServer.money(BigDecimal.valueOf(goodsAmount)), "freight", o.get("freight"), "amount", o.get("amount"),
                "couponDisAmount", o.get("couponAmount"), "vipDisAmount", zero,
                "exchangeDisAmount", o.has("exchangeAmount") ? text(o, "exchangeAmount") : zero,
                "cashDisAmount", o.has("cashAmount") ? text(o, "cashAmount") : zero,
                "offsetDisAmount", o.has("offsetAmount") ? text(o, "offsetAmount") : zero,
                "appreDisAmount", o.has("appreAmount") ? text(o, "appreAmount") : zero,
                "capitalDisAmount", o.has("capitalAmount") ? text(o, "capitalAmount") : zero,
                "list", list);
    }

    // ---- shared with AfterSaleApi ----

    /** The signed-in customer's order of the sn. */
    static JsonObject order(Call c, String sn) throws Refusal {
        return c.own("orders", "sn", sn == null ? "" : sn, "订单不存在");
    }

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    static JsonObject goods(ShopServer s, JsonObject item) {
        return s.find("goods", "goodsId", item.get("goodsId").getAsString());
    }

    static JsonObject sku(ShopServer s, JsonObject item) {
        JsonObject sku = ShopServer.skuOf(goods(s, item), item.get("skuId").getAsString());
        if (sku == null) {
            throw new IllegalStateException("no sku " + item.get("skuId"));
        }
        return sku;
    }

    /** How many of the order's item are still to go back: bought, less what back orders not rejected hold. */
    static int left(ShopServer s, JsonObject o, JsonObject item) {
        int n = item.get("num").getAsInt();
        for (JsonObject b : s.where("backOrders", "orderId", o.get("id").getAsInt())) {
            for (JsonObject i : ShopServer.items(b.getAsJsonArray("items"))) {
                if (b.get("status").getAsInt() != 6 && i.get("orderItemsId").getAsInt() == item.get("id").getAsInt()) {
                    n -= i.get("num").getAsInt();
                }
            }
        }
        return n;
    }

    /** Whether a shipped or received order still has goods that can go back. */
    static boolean returnable(ShopServer s, JsonObject o) {
        if (status(o) < 2 || status(o) > 3) {
            return false;
        }
        for (JsonObject item : ShopServer.items(o.getAsJsonArray("items"))) {
            if (left(s, o, item) > 0) {
                return true;
            }
        }
        return false;
    }

    /** The order's newest back order, or null. */
    static JsonObject lastBackOrder(ShopServer s, JsonObject o) {
        List<JsonObject> backs = s.where("backOrders", "orderId", o.get("id").getAsInt());
        return backs.isEmpty() ? null : backs.get(backs.size() - 1);
    }
}
