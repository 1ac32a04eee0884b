/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The paths of one part of the shop: the account (SMS codes, register, login, logout, password),
 * the profile, uploaded pictures, the app's version check and the personal centre's counts.
 */
final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(ShopServer s) {
        s.on("app/getValidateCode", call -> {
            String phone = call.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Refusal("手机号格式错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(phone, code);
            // the SMS gateway's stand-in
            System.out.println("SMS " + phone + ": " + code);
            return null;
        });
        s.on("app/login", call -> {
            JsonObject customer = s.get("customers", "phone", call.need("userName", "请输入手机号码"), "该手机号未注册");
            if (!text(customer, "password").equals(call.need("password", "请输入密码"))) {
                throw new Refusal("密码错误");
            }
            return signedIn(s, customer);
        });
        s.on("app/loginPhone", call -> {
            String phone = call.need("phone", "请输入手机号码");
            JsonObject customer = s.get("customers", "phone", phone, "该手机号未注册");
            useCode(s, phone, call.p("code"));
            return signedIn(s, customer);
        });
        s.on("app/register", call -> {
            String phone = call.need("phone", "请输入手机号码");
            String password = call.need("password", "请输入密码");
            if (s.find("customers", "phone", phone) != null) {
                throw new Refusal("该手机号已注册");
            }
            useCode(s, phone, call.p("code"));
            JsonObject customer = ShopServer.obj("id", s.nextId("customers", "id"), "phone", phone,
                    "password", password, "nickName", "", "realName", "", "gender", "2", "birthday", "",
                    "email", "", "idCard", "", "headPic", "", "areaId", "", "address", "", "levelName", "普通会员");
            s.list("customers").add(customer);
            return signedIn(s, customer);
        });
        s.on("app/findPsw", call -> {
            String phone = call.need("phone", "请输入手机号码");
            JsonObject customer = s.get("customers", "phone", phone, "该手机号未注册");
            String password = call.need("password", "请输入密码");
            useCode(s, phone, call.p("code"));
            customer.addProperty("password", password);
            return null;
        });
        s.on("app/logout", call -> {
            if (call.token() != null) {
                s.tokens.remove(call.token());
            }
            return null;
        });
        s.on("version/update", call -> {
            JsonObject version = s.db.getAsJsonObject("appVersion");
            if (!text(version, "ostype").equals(call.p("ostype", "0"))) {
                throw new Refusal("没有该系统的版本");
            }
            return ShopServer.obj("code", version.get("code"), "name", version.get("name"),
                    "content", version.get("content"), "downloadUrl", version.get("downloadUrl"),
                    "isForce", version.get("isForce"));
        });
        s.on("customer/update", call -> {
            JsonObject customer = call.customer();
            boolean changed = false;
            for (String field : new String[]{"nickName", "realName", "birthday", "idCard", "email", "gender", "address", "areaId"}) {
                String value = call.p(field);
                if (value == null || (value.isEmpty() && field.equals("areaId"))) {
                    // an address saved without a new area keeps the area it had
                    continue;
                }
                if (field.equals("gender") && !value.matches("[012]")) {
                    throw new Refusal("性别错误");
                }
                if (field.equals("areaId") && areaName(value) == null) {
                    throw new Refusal("所在区域错误");
                }
                customer.addProperty(field, value.trim());
                changed = true;
            }
            if (!changed) {
                throw new Refusal("没有要修改的资料");
            }
            return null;
        });
        s.on("customer/updateHeadPic", call -> {
            JsonObject customer = call.customer();
            customer.addProperty("headPic", upload(s, call));
            return ShopServer.obj("url", customer.get("headPic"));
        });
        s.on("image/audit/upload", call -> {
            call.customer();
            return ShopServer.obj("url", upload(s, call));
        });
        s.on("customer/myAccount", call -> {
            JsonObject c = call.customer();
            return ShopServer.obj("userName", c.get("phone"), "levelName", c.get("levelName"),
                    "nickName", c.get("nickName"), "realName", c.get("realName"), "gender", c.get("gender"),
                    "birthday", c.get("birthday"), "phone", c.get("phone"), "idCard", c.get("idCard"),
                    "area", areaName(text(c, "areaId")), "address", c.get("address"));
        });
        s.on("app/customer/getDetailAddress", call -> {
            JsonObject c = call.customer();
            return ShopServer.obj("areaId", c.get("areaId"), "area", areaName(text(c, "areaId")),
                    "address", c.get("address"));
        });
        s.on("customer/center", call -> center(s, call.customer()));
    }

    /** A new token for the customer, with the profile the app keeps (UsrInfoBean). */
    private static JsonObject signedIn(ShopServer s, JsonObject customer) {
        return ShopServer.obj("token", s.signIn(text(customer, "phone")), "customerId", text(customer, "id"),
                "phone", customer.get("phone"), "nickName", customer.get("nickName"),
                "headPic", customer.get("headPic"), "customerImg", customer.get("headPic"));
    }

    /** Refuses a code that is not the last one sent to the phone; a code serves once. */
    private static void useCode(ShopServer s, String phone, String code) throws Refusal {
        if (code == null || code.isEmpty()) {
            throw new Refusal("请输入验证码");
        }
        if (!code.equals(s.smsCodes.get(phone))) {
            throw new Refusal("验证码错误或已失效");
        }
        s.smsCodes.remove(phone);
    }

    /** Keeps the first file of a multipart request and returns its path. */
    private static String upload(ShopServer s, Call call) throws Refusal {
        if (call.files.isEmpty() || call.files.get(0).length == 0) {
            throw new Refusal("请选择图片");
        }
        return s.keepUpload(call.files.get(0));
    }

    /** "省/市/区" of a district id of the app's region list (AddressApi.area), or null for none. */
    private static String areaName(String areaId) {
        String area = AddressApi.area(areaId);
        return area.isEmpty() ? null : area;
    }

    /**
     * customer/center: the customer's name (the phone until a nickname is set), level and picture;
     * counts of orders to pay (0), to send (1), sent (2) and received with goods not yet reviewed
     * (3, 4); followed goods and stores, goods looked at, unread messages (status 0); the phone of
     * the store the customer last ordered from (else the first store); and the best-selling goods
     * as "guess you like". It reads the shared shapes only.
     */
    private static JsonObject center(ShopServer s, JsonObject c) {
        int id = c.get("id").getAsInt();
        int[] byStatus = new int[6];
        int waitComment = 0;
        JsonObject last = null;
        for (JsonObject order : s.where("orders", "customerId", id)) {
            int status = order.get("status").getAsInt();
            byStatus[status]++;
            if (status == 3 || status == 4) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (text(item.getAsJsonObject(), "commentId").matches("0?")) {
                        waitComment++;
                        break;
                    }
                }
            }
            if (last == null || text(order, "createTime").compareTo(text(last, "createTime")) > 0) {
                last = order;
            }
        }
        Set<String> looked = new HashSet<>();
        for (JsonObject h : s.where("history", "customerId", id)) {
            looked.add(text(h, "goodsId"));
        }
        int unread = 0;
        for (JsonObject m : s.where("notices", "customerId", id)) {
            unread += text(m, "status").equals("0") ? 1 : 0;
        }
        JsonObject store = last != null ? s.find("stores", "id", text(last, "storeId"))
                : s.list("stores").size() > 0 ? s.list("stores").get(0).getAsJsonObject() : null;
        List<JsonObject> goods = ShopServer.items(s.list("goods"));
        java.util.function.ToIntFunction<JsonObject> sales = g -> g.has("sales") ? g.get("sales").getAsInt() : 0;
        goods.sort((a, b) -> sales.applyAsInt(b) - sales.applyAsInt(a));
        JsonArray likes = new JsonArray();
        for (JsonObject g : goods.subList(0, Math.min(6, goods.size()))) {
            likes.add(ShopServer.obj("goodsId", text(g, "goodsId"), "goodsName", g.get("goodsName"),
                    "goodsImg", g.get("goodsImg"), "goodsPrice", g.get("price")));
        }
        String name = text(c, "nickName").isEmpty() ? text(c, "phone") : text(c, "nickName");
        return ShopServer.obj(
                "cust", ShopServer.obj("nickName", name, "levelName", c.get("levelName"), "headPic", c.get("headPic")),
                "bsetPhone", store == null ? "" : text(store, "phone"),
                "waitPayCount", String.valueOf(byStatus[0]),
                "waitSendCount", String.valueOf(byStatus[1]),
                "deliveredCount", String.valueOf(byStatus[2]),
                "waitComment", String.valueOf(waitComment),
                "followCount", s.where("followGoods", "customerId", id).size() + s.where("followStores", "customerId", id).size(),
                "historyCount", looked.size(),
                "messageCount", String.valueOf(unread),
                "goods", likes);
    }
}
