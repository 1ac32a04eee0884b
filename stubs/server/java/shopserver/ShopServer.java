/*
 * Stands in for the shop's server, which can't be had here: an in-memory shop on this machine's
 * loopback (okhttp's MockWebServer) that answers the paths the app's ApiInterface calls, each
 * answer computed from the seed (stubs/server/shop.json) and from what the app sent before.
 * It also plays the SMS gateway (codes printed on standard output) and answers image paths with
 * a placeholder picture, or an uploaded picture with its own bytes.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The stand-in itself: {@link #start(int)} gives a fresh shop from the seed, {@link #stop()} ends it.
 * Each part of the shop registers its paths with {@link #on(String, Handler)}.
 */
public class ShopServer {

    /** Answers one path: returns the reply's data, or throws a Refusal. */
    public interface Handler {
        Object handle(Call call) throws Refusal;
    }

    static final Gson GSON = new Gson();
    private static final String SEED = "stubs/server/shop.json";
    private static final String PLACEHOLDER = "stubs/server/placeholder.png";

    /** MockWebServer logs every request; only warnings are kept. */
    private static final Logger MUTE = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer web = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    private final byte[] placeholder;
    /** The shop's data: the seed, changed by what the app sends. */
    final JsonObject db;
    /** token -> customer id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> the last SMS code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** image path -> the bytes uploaded to it */
    final Map<String, byte[]> uploads = new HashMap<>();

    private ShopServer() throws IOException {
        MUTE.setLevel(Level.WARNING);
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        placeholder = Files.readAllBytes(Paths.get(PLACEHOLDER));
        AccountApi.register(this);
        CatalogueApi.register(this);
        StoreApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        AfterSaleApi.register(this);
        AddressApi.register(this);
        CenterApi.register(this);
        CardApi.register(this);
        PreChargeApi.register(this);
    }

    /** A fresh shop from the seed on this machine's loopback; port 0 takes a free one. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer();
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.answer(request);
            }
        });
        server.web.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    /** The base address the app is pointed at, ending in "/". */
    public String url() {
        return web.url("/").toString();
    }

    /** The shop's data as it stands, for a look at what the app changed. */
    public synchronized JsonObject db() {
        return db;
    }

    /** The SMS code last sent to the phone, as the customer reads it from the message. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Signs the customer of the phone in and returns the new token. */
    public synchronized String signIn(String phone) {
        JsonObject customer = find("customers", "phone", phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customer.get("id").getAsInt());
        return token;
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        String path = String.join("/", request.getRequestUrl().pathSegments()).trim();
        if (path.startsWith("img/")) {
            byte[] bytes = uploads.containsKey(path) ? uploads.get(path) : placeholder;
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
        }
        Handler handler = routes.get(path);
        JsonObject reply = new JsonObject();
        if (handler == null) {
            System.err.println("shop server: no handler for " + path);
            reply.addProperty("code", "404");
            reply.addProperty("message", "没有这个接口");
            return json(reply).setResponseCode(404);
        }
        try {
            Object data = handler.handle(new Call(this, request));
            reply.addProperty("code", "0");
            reply.addProperty("message", "成功");
            if (data != null) {
                reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            }
        } catch (Refusal refusal) {
            reply.addProperty("code", refusal.code);
            reply.addProperty("message", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", "500");
            reply.addProperty("message", "服务器错误");
        }
        // a copy, so that the shop's own data keeps its paths
        reply = reply.deepCopy();
        absolute(reply);
        return json(reply);
    }

    /** Image paths ("/img/...") in a reply become full addresses on the stand-in, as Glide loads them. */
    private void absolute(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isImage(a.get(i))) {
                    a.set(i, new JsonPrimitive(url() + a.get(i).getAsString().substring(1)));
                } else {
                    absolute(a.get(i));
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (isImage(field.getValue())) {
                    field.setValue(new JsonPrimitive(url() + field.getValue().getAsString().substring(1)));
                } else {
                    absolute(field.getValue());
                }
            }
        }
    }

    private static boolean isImage(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/");
    }

    private static MockResponse json(JsonObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(reply.toString());
    }

    // ---- the data ----

    /** The list under key, made empty if the seed has none. */
    JsonArray list(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    /** The first item of the list whose field equals value (compared as text), or null. */
    JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Like find, but refuses with the message when there is no such item. */
    JsonObject get(String key, String field, Object value, String missing) throws Refusal {
        JsonObject o = find(key, field, value);
        if (o == null) {
            throw new Refusal("1", missing);
        }
        return o;
    }

    /** The items of the list whose field equals value. */
    List<JsonObject> where(String key, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** One more than the highest numeric id (under field) of the list. */
    int nextId(String key, String field) {
        int max = 0;
        for (JsonElement e : list(key)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** Like get, but also refuses with the message when the item is not the customer's. */
    JsonObject own(String key, String field, Object value, int customerId, String missing) throws Refusal {
        JsonObject o = find(key, field, value);
        if (o == null || o.get("customerId").getAsInt() != customerId) {
            throw new Refusal(missing);
        }
        return o;
    }

    /** The goods that has the sku, or null. */
    JsonObject goodsOfSku(String skuId) {
        for (JsonElement e : list("goods")) {
            if (skuOf(e.getAsJsonObject(), skuId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods' sku of the id, or null. */
    static JsonObject skuOf(JsonObject goods, String skuId) {
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sku of the id, from whichever goods has it; refuses with the message when none has it. */
    JsonObject sku(String skuId, String missing) throws Refusal {
        JsonObject goods = goodsOfSku(skuId);
        if (goods == null) {
            throw new Refusal(missing);
        }
        return skuOf(goods, skuId);
    }

    /** The name of the store of the id, or "" when there is none. */
    String storeName(String storeId) {
        JsonObject store = find("stores", "id", storeId);
        return store == null ? "" : store.get("name").getAsString();
    }

    /** A field as text, "" when absent or null. */
    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The time now as the shop writes times, "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" time. */
    static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** The items of a list the app joins with commas or semicolons; none for null. */
    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split("[,;]")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    // ---- building replies ----

    /** A JSON object of name, value pairs; values become JSON as Gson writes them. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** The items of one page (pageNo from 1). */
    static JsonArray page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < all.size() && i < pageNo * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** How many pages the items fill. */
    static int pages(int count, int pageSize) {
        return (count + pageSize - 1) / pageSize;
    }

    /** The page the call asks for of the rows, as the app's list beans read it: totalPage and list. */
    static JsonObject paged(List<? extends JsonElement> rows, Call c) {
        return obj("totalPage", pages(rows.size(), c.pageSize()), "list", page(rows, c.pageNo(), c.pageSize()));
    }

    /** Money as the orders carry it: two decimals, e.g. "59.00". */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The list as Java objects, to sort or filter. */
    static List<JsonObject> items(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Keeps uploaded bytes under a new image path and returns that path. */
    String keepUpload(byte[] bytes) {
        String path = "img/upload/" + (uploads.size() + 1) + ".png";
        uploads.put(path, bytes);
        return "/" + path;
    }
}
