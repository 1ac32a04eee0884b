/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The customer's delivery addresses. In the data isDefault is true or false; the app speaks of
 * it as 0 (the default address) or 1. An address's area is named from the region list that the
 * app's own region picker shows (src/main/res/raw/regions.json), e.g. "广东省/广州市/天河区".
 */
final class AddressApi {

    private static final String REGIONS = "src/main/res/raw/regions.json";

    private AddressApi() {
    }

    static void register(ShopServer s) {
        s.on("customerAddress/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject address : addresses(s, call.customerId())) {
                list.add(ShopServer.obj("id", address.get("id").getAsInt(), "receiverName", address.get("receiverName").getAsString(),
                        "receiverPhone", address.get("receiverPhone").getAsString(), "area", area(address.get("areaId").getAsString()),
                        "address", address.get("address").getAsString(), "isDefault", isDefault(address) ? 0 : 1));
            }
            return ShopServer.obj("list", list);
        });
        s.on("customerAddress/detail", call -> {
            JsonObject address = own(s, call.customerId(), call.need("id", "地址不存在"));
            return ShopServer.obj("receiverName", address.get("receiverName").getAsString(),
                    "receiverPhone", address.get("receiverPhone").getAsString(), "area", area(address.get("areaId").getAsString()),
                    "address", address.get("address").getAsString(), "isDefault", isDefault(address) ? 0 : 1);
        });
        s.on("customerAddress/save", call -> {
            int customerId = call.customerId();
            String id = call.p("id", null);
            JsonObject address = id == null ? null : own(s, customerId, id);
            String name = call.need("receiverName", "收货人不能为空").trim();
            String phone = call.need("receiverPhone", "手机号码不能为空").replace(" ", "");
            String detail = call.need("address", "请填写详细地址").trim();
            // an edit that didn't pick the area again keeps its area
            String areaId = call.p("areaId", address == null ? null : address.get("areaId").getAsString());
            if (!phone.matches("1\\d{10}")) {
                throw new Refusal("手机号码错误");
            }
            if (areaId == null || area(areaId).isEmpty()) {
                throw new Refusal("请选择收货区域");
            }
            if (address == null) {
                if (addresses(s, customerId).size() >= 10) {
                    throw new Refusal("您最多可创建10个收货地址！");
                }
                address = ShopServer.obj("id", s.nextId("addresses", "id"), "customerId", customerId);
                s.list("addresses").add(address);
            }
            address.addProperty("receiverName", name);
            address.addProperty("receiverPhone", phone);
            address.addProperty("areaId", areaId);
            address.addProperty("address", detail);
            boolean wanted = "0".equals(call.p("isDefault"));
            for (JsonObject other : addresses(s, customerId)) {
                if (wanted) {
                    other.addProperty("isDefault", other == address);
                }
            }
            address.addProperty("isDefault", wanted);
            keepOneDefault(s, customerId, address);
            return null;
        });
        s.on("customerAddress/delete", call -> {
            int customerId = call.customerId();
            List<String> ids = new ArrayList<>();
            for (String id : call.need("ids", "请选择地址").split("[;,]")) {
                own(s, customerId, id.trim());
                ids.add(id.trim());
            }
            for (Iterator<JsonElement> it = s.list("addresses").iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getAsJsonObject().get("id").getAsString())) {
                    it.remove();
                }
            }
            keepOneDefault(s, customerId, null);
            return null;
        });
    }

    /** The customer's default address, or null when there is none. */
    static JsonObject defaultAddress(ShopServer s, int customerId) {
        for (JsonObject address : addresses(s, customerId)) {
            if (isDefault(address)) {
                return address;
            }
        }
        return null;
    }

    /** The area and street of an address as an order carries it, e.g. "北京市/北京市/东城区 王府井大街1号". */
    static String fullAddress(JsonObject address) {
        return area(address.get("areaId").getAsString()) + " " + address.get("address").getAsString();
    }

    /** The customer's addresses, the default one first. */
    private static List<JsonObject> addresses(ShopServer s, int customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject address : s.where("addresses", "customerId", customerId)) {
            if (isDefault(address)) {
                out.add(0, address);
            } else {
                out.add(address);
            }
        }
        return out;
    }

    private static JsonObject own(ShopServer s, int customerId, String id) throws Refusal {
        return s.own("addresses", "id", id, customerId, "地址不存在");
    }

    private static boolean isDefault(JsonObject address) {
        return address.has("isDefault") && address.get("isDefault").getAsBoolean();
    }

    /** A customer with addresses has one default: when none is left, the first other than {@code not} (else that one). */
    private static void keepOneDefault(ShopServer s, int customerId, JsonObject not) {
        List<JsonObject> all = addresses(s, customerId);
        if (all.isEmpty() || isDefault(all.get(0))) {
            return;
        }
        JsonObject chosen = all.get(0) == not && all.size() > 1 ? all.get(1) : all.get(0);
        chosen.addProperty("isDefault", true);
    }

    /** "Province/City/District" of a district id from the region list, or "" when it names none. */
    static String area(String districtId) {
        JsonArray provinces;
        try {
            provinces = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(REGIONS)), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement province : provinces) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement district : city.getAsJsonObject().getAsJsonArray("children")) {
                    if (district.getAsJsonObject().get("id").getAsString().equals(districtId)) {
                        return province.getAsJsonObject().get("name").getAsString() + "/" + city.getAsJsonObject().get("name").getAsString()
                                + "/" + district.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        return "";
    }
}
