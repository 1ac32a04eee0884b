/*
 * Part of the stand-in for the shop's server (see ShopServer): one request as the handlers read it.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The query parameters, form fields, multipart parts or JSON body of a request, and the customer
 * whose token it carries.
 */
class Call {

    final ShopServer shop;
    private final Map<String, String> params = new HashMap<>();
    /** The file parts of a multipart body, in order. */
    final List<byte[]> files = new ArrayList<>();
    private String body = "";
    private final String token;

    Call(ShopServer shop, RecordedRequest request) {
        this.shop = shop;
        this.token = request.getHeader("token");
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        byte[] bytes = request.getBody().readByteArray();
        String type = request.getHeader("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        } else if (type.startsWith("multipart/")) {
            readParts(bytes, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            body = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits a multipart body at its boundary: text parts become params, file parts files. */
    private void readParts(byte[] bytes, String boundary) {
        byte[] mark = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(bytes, boundary.getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length();
        while (start > boundary.length() - 1) {
            int end = indexOf(bytes, mark, start);
            if (end < 0) {
                return;
            }
            String part = new String(bytes, start, end - start, StandardCharsets.ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String headers = part.substring(0, split);
                int from = start + split + 4;
                byte[] content = java.util.Arrays.copyOfRange(bytes, from, end);
                int name = headers.indexOf("name=\"");
                if (headers.contains("filename=") || name < 0) {
                    files.add(content);
                } else {
                    params.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = end + mark.length;
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The parameter, or null when the app sent none. */
    String p(String name) {
        return params.get(name);
    }

    /** The parameter, or fallback when the app sent none or an empty one. */
    String p(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** The parameter as a number, or fallback. */
    int i(String name, int fallback) {
        String v = p(name, null);
        return v == null ? fallback : (int) Double.parseDouble(v);
    }

    /** The parameter, refusing with the message when it is missing or empty. */
    String need(String name, String missing) throws Refusal {
        String v = p(name, null);
        if (v == null) {
            throw new Refusal(missing);
        }
        return v;
    }

    /** The page asked for: pageNo (or page), from 1. */
    int pageNo() {
        return i("pageNo", i("page", 1));
    }

    int pageSize() {
        return i("pageSize", 10);
    }

    /** The JSON body. */
    JsonElement json() {
        return new JsonParser().parse(body);
    }

    /** The customer of the token, or null when the request carries no known token. */
    JsonObject customerOrNull() {
        Integer id = token == null ? null : shop.tokens.get(token);
        return id == null ? null : shop.find("customers", "id", id);
    }

    /** The customer of the token; code "5005" when the request carries no known token. */
    JsonObject customer() throws Refusal {
        JsonObject customer = customerOrNull();
        if (customer == null) {
            throw new Refusal("5005", "请先登录");
        }
        return customer;
    }

    /** The signed-in customer's id. */
    int customerId() throws Refusal {
        return customer().get("id").getAsInt();
    }

    /**
     * Like ShopServer.own for the signed-in customer; the token is looked at only once the item is
     * found, so that a missing item is refused as missing.
     */
    JsonObject own(String key, String field, Object value, String missing) throws Refusal {
        shop.get(key, field, value, missing);
        return shop.own(key, field, value, customerId(), missing);
    }

    String token() {
        return token;
    }
}
