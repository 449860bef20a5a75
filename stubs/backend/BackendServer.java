/*
 * Serves the app's HTTP calls from one loopback HttpServer whose handler is this class. handle
 * merges query and form parameters into one map and finds the caller by matching the Authorization
 * header against stored tokens. It then returns raw bytes for media/ and files/ paths, or wraps
 * the result of answer in a JSON envelope. answer switches on the path, reading the catalogue
 * loaded once in the constructor and the in-memory maps of users, orders, uploads and counters.
 * handle and markPaid are synchronized, so test calls and requests never change that state at
 * once. A Refusal becomes its non-zero code and message, or a bare 404 on file paths.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on a loopback
 * port that answers every call of com.music.ring.net.ServerApi and Repositories.AudioClipRepo
 * with {"code":0,"msg":"ok","data":...}, or a non-zero code and a message.
 * Users, likes, ring lists, counts, orders and uploads live in memory; the songs, videos,
 * images, packages and texts come from stubs/backend/catalogue.json (read from the working
 * directory), and their files are made by MediaFiles. An order stays unpaid: only a test's own
 * markPaid call pays one.
 */
public class BackendServer implements HttpHandler {
    public static final int PAGE_SIZE = 10;
    /** A category's list holds a draw-ad slot (layoutType 1) after every AD_EVERY items. */
    private static final int AD_EVERY = 5;
    private static final long DAY = 24L * 3600 * 1000;

    public final int port;
    private final HttpServer http;
    private final JsonObject catalogue;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private int nextId = 1;

    private static class User {
        String id, key, token;
        long memberEnd;
        final Set<String> likes = new LinkedHashSet<>();
        final List<RingList> ringLists = new ArrayList<>();
        final List<JsonObject> uploads = new ArrayList<>();
    }

    private static class RingList {
        String id, name, photoUrl;
        final List<String> songs = new ArrayList<>();
    }

    private static class Order {
        String number;
        User user;
        JsonObject pack;
        double price;
        boolean paid;
    }

    /** An answer with a non-zero code. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        try (FileReader reader = new FileReader("stubs/backend/catalogue.json", StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
        this.port = http.getAddress().getPort();
    }

    /** Serves on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** Pays an order, as the payment service would: the buyer is a member for the package's days more. */
    public synchronized void markPaid(String orderNumber) {
        Order order = orders.get(orderNumber);
        if (order == null || order.paid) return;
        order.paid = true;
        order.user.memberEnd = Math.max(System.currentTimeMillis(), order.user.memberEnd) + order.pack.get("days").getAsLong() * DAY;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), params);
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        User user = null;
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        for (User one : users.values()) if (one.token.equals(token)) user = one;
        JsonObject answer = new JsonObject();
        try {
            byte[] file = file(path);
            if (file != null) {
                reply(exchange, 200, file);
                return;
            }
            answer.add("data", answer(path, params, body, user, base));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
        } catch (Refusal refusal) {
            if (path.startsWith("media/") || path.startsWith("files/")) {
                reply(exchange, 404, new byte[0]);
                return;
            }
            answer.addProperty("code", refusal.code);
            answer.addProperty("msg", refusal.getMessage());
        }
        reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> p, byte[] body, User user, String base) {
        switch (path) {
            case "user/login":
                return login(empty(p.get("deviceId")) ? null : "device:" + p.get("deviceId"));
            case "user/loginByWx":
                if (empty(p.get("code"))) throw new Refusal(400, "登录凭证为空");
                return login(("1".equals(p.get("type")) ? "wx:" : "phone:") + p.get("code"));
            case "user/unregister":
                users.remove(signedIn(user).id);
                return JsonNull.INSTANCE;
            case "user/info":
                return userInfo(user != null ? user : signedIn(users.get(p.get("userId"))));
            case "config":
                return catalogue.get("config");
            case "music/list": {
                int type = number(p, "type", 0);
                List<JsonObject> songs = new ArrayList<>();
                for (JsonElement song : catalogue.getAsJsonArray("music")) {
                    if (type == 0 || song.getAsJsonObject().get("type").getAsInt() == type) songs.add(song(song.getAsJsonObject(), user, base));
                }
                // Category 0 is the hottest songs of every category.
                if (type == 0) songs.sort(Comparator.comparingLong((JsonObject song) -> -song.get("listenCount").getAsLong()));
                return page(songs, number(p, "page", 1), "list");
            }
            case "music/recommend": {
                List<JsonObject> songs = new ArrayList<>();
                for (JsonElement song : catalogue.getAsJsonArray("music")) songs.add(song(song.getAsJsonObject(), user, base));
                songs.sort(Comparator.comparingInt((JsonObject song) -> -likes("2:" + song.get("id").getAsString()))
                        .thenComparingLong(song -> -song.get("listenCount").getAsLong()));
                return array(songs.subList(0, Math.min(6, songs.size())));
            }
            case "search": {
                String keyword = p.getOrDefault("keyword", "").toLowerCase();
                int type = number(p, "type", 0);
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement item : catalogue.getAsJsonArray(type == 2 ? "music" : "media")) {
                    JsonObject one = item.getAsJsonObject();
                    String text = type == 2 ? one.get("muTitle").getAsString() + one.get("signer").getAsString() + one.get("muDesc").getAsString()
                            : one.get("title").getAsString() + one.get("authorName").getAsString() + one.get("remark").getAsString();
                    if (type != 2 && one.get("type").getAsInt() != type || !text.toLowerCase().contains(keyword)) continue;
                    found.add(type == 2 ? song(one, user, base) : media(one, user, base));
                }
                return array(found);
            }
            case "resource/list": {
                int type = number(p, "type", 0), categoryId = number(p, "categoryId", 0);
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : catalogue.getAsJsonArray("media")) {
                    JsonObject one = item.getAsJsonObject();
                    // Category 0 is every category.
                    if (one.get("type").getAsInt() == type && (categoryId <= 0 || one.get("categoryId").getAsInt() == categoryId)) {
                        items.add(media(one, user, base));
                        if (items.size() % (AD_EVERY + 1) == AD_EVERY) items.add(adSlot(type, items.size()));
                    }
                }
                return page(items, number(p, "page", 1), type == 0 ? "list" : "photoList");
            }
            case "operation/like": {
                String key = p.get("type") + ":" + p.get("id");
                if (item(key) == null) throw new Refusal(404, "资源不存在");
                if ("true".equals(p.get("like"))) signedIn(user).likes.add(key);
                else signedIn(user).likes.remove(key);
                return JsonNull.INSTANCE;
            }
            case "operation/likes": {
                // The user's liked songs (type 2), videos (0) or images (1), newest like last.
                String type = p.getOrDefault("type", "2");
                List<JsonObject> liked = new ArrayList<>();
                for (String key : signedIn(user).likes) {
                    JsonObject one = key.startsWith(type + ":") ? item(key) : null;
                    if (one != null) liked.add("2".equals(type) ? song(one, user, base) : media(one, user, base));
                }
                return page(liked, number(p, "page", 1), "1".equals(type) ? "photoList" : "list");
            }
            case "operation/record":
                count("operation:" + p.get("type") + ":" + p.get("id"));
                count("action:" + p.get("action"));
                return JsonNull.INSTANCE;
            case "operation/watch":
                count("watch:" + p.get("type") + ":" + p.get("id"));
                return JsonNull.INSTANCE;
            case "operation/payType":
                count("payType:" + p.get("payType"));
                return JsonNull.INSTANCE;
            case "operation/game":
                count("game");
                return JsonNull.INSTANCE;
            case "upload": {
                if (body.length == 0) throw new Refusal(400, "文件为空");
                String name = (nextId++) + "-" + p.getOrDefault("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(name, body);
                JsonObject result = new JsonObject();
                result.addProperty("url", base + "files/" + name);
                if (user != null) {
                    JsonObject upload = new JsonObject();
                    upload.addProperty("id", name);
                    upload.addProperty("type", p.getOrDefault("vType", "1"));
                    upload.addProperty("title", p.get("name"));
                    upload.addProperty("imgUrl", base + "files/" + name);
                    upload.addProperty("movUrl", "0".equals(p.get("vType")) ? base + "files/" + name : "");
                    upload.addProperty("visitUrl", base + "files/" + name);
                    user.uploads.add(upload);
                }
                return result;
            }
            case "upload/list": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject upload : signedIn(user).uploads) {
                    if (upload.get("type").getAsString().equals(p.get("type"))) mine.add(upload);
                }
                return array(mine);
            }
            case "member/buy": {
                Order order = order(signedIn(user), number(p, "memberType", 0));
                int flag = number(p, "memberFlag", 1);
                // Flags of the VIP page: 1 today's price, 0 the original price, 2 and 3 those less 5.
                order.price = order.pack.get(flag == 0 || flag == 3 ? "originalPrice" : "todayPrice").getAsDouble() - (flag >= 2 ? 5 : 0);
                return wechatOrder(order);
            }
            case "member/packages":
                return catalogue.get("packages");
            case "member/bullets": {
                List<JsonObject> texts = new ArrayList<>();
                for (JsonElement text : catalogue.getAsJsonArray("bullets")) {
                    JsonObject one = new JsonObject();
                    one.add("message", text);
                    texts.add(one);
                }
                return array(texts);
            }
            case "ringlist/list": {
                List<JsonObject> lists = new ArrayList<>();
                for (RingList list : signedIn(user).ringLists) lists.add(ringList(list, base));
                return array(lists);
            }
            case "ringlist/create": {
                if (empty(p.get("name"))) throw new Refusal(400, "铃单名称为空");
                RingList list = new RingList();
                list.id = "r" + nextId++;
                list.name = p.get("name");
                signedIn(user).ringLists.add(list);
                return ringList(list, base);
            }
            case "ringlist/update": {
                if (empty(p.get("name"))) throw new Refusal(400, "铃单名称为空");
                RingList list = ringList(signedIn(user), p.get("id"));
                list.name = p.get("name");
                if (!empty(p.get("photoUrl"))) list.photoUrl = p.get("photoUrl");
                return ringList(list, base);
            }
            case "ringlist/details": {
                List<JsonObject> songs = new ArrayList<>();
                for (String id : ringList(signedIn(user), p.get("id")).songs) songs.add(song(item("2:" + id), user, base));
                return page(songs, number(p, "page", 1), "list");
            }
            case "ringlist/add": {
                RingList list = ringList(signedIn(user), p.get("ringListId"));
                if (item("2:" + p.get("musicId")) == null) throw new Refusal(404, "歌曲不存在");
                if (!list.songs.contains(p.get("musicId"))) list.songs.add(p.get("musicId"));
                return JsonNull.INSTANCE;
            }
            case "pay/wxLogin": {
                if (empty(p.get("code"))) throw new Refusal(400, "登录凭证为空");
                User member = userByKey("wx:" + p.get("code"));
                JsonObject result = new JsonObject();
                result.addProperty("memberId", member.id);
                result.addProperty("openId", member.key);
                result.addProperty("v_t", member.memberEnd);
                return result;
            }
            case "pay/package": {
                JsonArray prices = new JsonArray();
                for (JsonElement pack : catalogue.getAsJsonArray("packages")) {
                    JsonObject price = new JsonObject();
                    price.add("id", pack.getAsJsonObject().get("type"));
                    price.add("name", pack.getAsJsonObject().get("memDesc"));
                    price.addProperty("amount", Math.round(pack.getAsJsonObject().get("todayPrice").getAsDouble() * 100));
                    prices.add(price);
                }
                JsonObject config = new JsonObject();
                config.add("price", prices);
                JsonObject result = new JsonObject();
                result.add("config", config);
                return result;
            }
            case "pay/ali":
            case "pay/wechat": {
                Order order = order(signedIn(users.get(p.get("memberId"))), number(p, "productId", 0));
                order.price = order.pack.get("todayPrice").getAsDouble();
                JsonObject result = new JsonObject();
                if (path.equals("pay/ali")) result.addProperty("order_info", wechatOrder(order).get("orderString").getAsString());
                else result.add("order_info", wechatOrder(order));
                result.addProperty("order_no", order.number);
                return result;
            }
            case "pay/query": {
                Order order = orders.get(p.get("orderId"));
                if (order == null || !order.user.id.equals(p.get("memberId"))) throw new Refusal(404, "订单不存在");
                if (!order.paid) throw new Refusal(1, "订单未支付");
                JsonObject result = new JsonObject();
                result.addProperty("v_t", String.valueOf(order.user.memberEnd));
                return result;
            }
            default:
                throw new Refusal(404, "接口不存在: " + path);
        }
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** The user of an identity (a new one without identity), signed in with a new token. */
    private JsonObject login(String key) {
        User user = key == null ? null : userByKey(key);
        if (user == null) user = newUser(null);
        user.token = UUID.randomUUID().toString();
        JsonObject result = new JsonObject();
        result.addProperty("authorization", user.token);
        result.addProperty("userId", user.id);
        return result;
    }

    private User userByKey(String key) {
        for (User user : users.values()) if (key.equals(user.key)) return user;
        return newUser(key);
    }

    private User newUser(String key) {
        User user = new User();
        user.id = "u" + nextId++;
        user.key = key;
        user.token = UUID.randomUUID().toString();
        users.put(user.id, user);
        return user;
    }

    private static User signedIn(User user) {
        if (user == null) throw new Refusal(401, "请先登录");
        return user;
    }

    private static JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.id);
        info.addProperty("memberStatus", user.memberEnd > System.currentTimeMillis() ? "1" : "0");
        info.addProperty("memberEnd", user.memberEnd);
        return info;
    }

    /** The catalogue entry of "type:id" (type 2 a song, 0 a video, 1 an image), or null. */
    private JsonObject item(String key) {
        String[] parts = key.split(":", 2);
        for (JsonElement item : catalogue.getAsJsonArray("2".equals(parts[0]) ? "music" : "media")) {
            JsonObject one = item.getAsJsonObject();
            if (one.get("id").getAsString().equals(parts[1]) && ("2".equals(parts[0]) || one.get("type").getAsString().equals(parts[0]))) return one;
        }
        return null;
    }

    private JsonObject song(JsonObject entry, User user, String base) {
        String id = entry.get("id").getAsString();
        JsonObject song = new JsonObject();
        song.addProperty("id", id);
        song.addProperty("audioUrl", base + "media/" + id + ".wav");
        song.add("muTitle", entry.get("muTitle"));
        song.add("signer", entry.get("signer"));
        song.addProperty("muImg", base + "media/" + id + ".png");
        song.add("muDesc", entry.get("muDesc"));
        song.addProperty("listenCount", String.valueOf(entry.get("listenCount").getAsLong() + counts.getOrDefault("operation:2:" + id, 0)));
        song.addProperty("duration", entry.get("seconds").getAsLong() * 1000);
        song.addProperty("isLike", user != null && user.likes.contains("2:" + id));
        return song;
    }

    private JsonObject media(JsonObject entry, User user, String base) {
        String id = entry.get("id").getAsString(), type = entry.get("type").getAsString();
        String picture = base + "media/" + id + ".png";
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        media.addProperty("type", type);
        media.add("title", entry.get("title"));
        media.addProperty("imgUrl", "0".equals(type) ? base + "media/" + id + ".mp4" : picture);
        media.addProperty("movUrl", "0".equals(type) ? base + "media/" + id + ".mp4" : "");
        media.addProperty("visitUrl", picture);
        media.add("authorName", entry.get("authorName"));
        media.addProperty("ahthorAvatar", base + "media/" + id + "-author.png");
        media.add("remark", entry.get("remark"));
        media.addProperty("likeCount", String.valueOf(entry.get("likeCount").getAsInt() + likes(type + ":" + id)));
        media.addProperty("layoutType", 0);
        media.addProperty("isLike", user != null && user.likes.contains(type + ":" + id));
        return media;
    }

    private static JsonObject adSlot(int type, int position) {
        JsonObject slot = new JsonObject();
        slot.addProperty("id", "ad" + position);
        slot.addProperty("type", String.valueOf(type));
        slot.addProperty("layoutType", 1);
        slot.addProperty("mAdId", "YOUR_DRAW_AD_ID");
        return slot;
    }

    private int likes(String key) {
        int count = 0;
        for (User user : users.values()) if (user.likes.contains(key)) count++;
        return count;
    }

    private void count(String key) {
        counts.merge(key, 1, Integer::sum);
    }

    private static JsonObject page(List<JsonObject> items, int page, String listName) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE), to = Math.min(items.size(), from + PAGE_SIZE);
        JsonObject result = new JsonObject();
        result.addProperty("lastPage", to >= items.size());
        result.add(listName, array(from < to ? items.subList(from, to) : new ArrayList<>()));
        return result;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    private static JsonObject ringList(RingList list, String base) {
        JsonObject result = new JsonObject();
        result.addProperty("id", list.id);
        result.addProperty("ringtoneName", list.name);
        result.addProperty("ringtoneCount", list.songs.size());
        if (list.photoUrl != null) result.addProperty("photoUrl", list.photoUrl);
        else if (!list.songs.isEmpty()) result.addProperty("photoUrl", base + "media/" + list.songs.get(0) + ".png");
        return result;
    }

    private static RingList ringList(User user, String id) {
        for (RingList list : user.ringLists) if (list.id.equals(id)) return list;
        throw new Refusal(404, "铃单不存在");
    }

    /** A new unpaid order of the package of this type. */
    private Order order(User user, int type) {
        for (JsonElement pack : catalogue.getAsJsonArray("packages")) {
            if (pack.getAsJsonObject().get("type").getAsInt() != type) continue;
            Order order = new Order();
            order.number = "o" + System.currentTimeMillis() + nextId++;
            order.user = user;
            order.pack = pack.getAsJsonObject();
            orders.put(order.number, order);
            return order;
        }
        throw new Refusal(404, "套餐不存在");
    }

    /** The fields of a WeChat pay request for the order, signed, and the Alipay order string. */
    private static JsonObject wechatOrder(Order order) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String fields = "appid=stub-app&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stub-partner&prepayid=" + order.number + "&timestamp=" + time;
        JsonObject info = new JsonObject();
        info.addProperty("appid", "stub-app");
        info.addProperty("partnerid", "stub-partner");
        info.addProperty("prepayid", order.number);
        info.addProperty("noncestr", nonce);
        info.addProperty("timestamp", time);
        info.addProperty("package", "Sign=WXPay");
        info.addProperty("sign", md5(fields));
        info.addProperty("orderString", "out_trade_no=" + order.number + "&subject=" + order.pack.get("memDesc").getAsString()
                + "&total_amount=" + String.format("%.2f", order.price));
        return info;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A served file: an upload, or the media of a catalogue entry; null for an API path. */
    private byte[] file(String path) {
        if (path.startsWith("files/")) {
            byte[] file = uploads.get(path.substring(6));
            if (file == null) throw new Refusal(404, "文件不存在");
            return file;
        }
        if (!path.startsWith("media/")) return null;
        if (path.lastIndexOf('.') < 6) throw new Refusal(404, "文件不存在");
        String name = path.substring(6, path.lastIndexOf('.')), id = name.split("-")[0];
        // Each channel between 0x40 and 0xbf: a mid colour that differs by name.
        int rgb = 0x404040 + (name.hashCode() & 0x7f7f7f);
        JsonObject song = item("2:" + id), video = item("0:" + id);
        if (path.endsWith(".wav") && song != null) return MediaFiles.wav(song.get("seconds").getAsInt(), 440 + Math.abs(id.hashCode() % 8) * 55);
        if (path.endsWith(".mp4") && video != null) return MediaFiles.mp4(64, 112, 3, rgb);
        if (path.endsWith(".png") && (song != null || video != null || item("1:" + id) != null)) return MediaFiles.png(180, 320, rgb);
        throw new Refusal(404, "文件不存在");
    }

    private static int number(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void decode(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
