/*
 * An in-memory HTTP server on the loopback address that stands in for the app's backend. serve()
 * returns stored bytes for paths under /files/ and /assets/. For any other path it looks up a
 * handler by the lower-cased key "method path", with trailing slashes removed, and runs that
 * handler while holding the server's lock. JSON replies, error envelopes included, go out with
 * status 200. State lives in named tables of JSON rows plus a file map, and reset() rebuilds both
 * from the seed file. The view methods join rows from several tables into the entity objects that
 * the handlers return.
 */
package com.melbelia.esport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 应用后台（及天气接口）的替代：JDK 自带 com.sun.net.httpserver 上的一个小服务，状态全在内存，JSON 用 Gson。
 * 回答用应用的 Response 类解析的信封 {"Code":0,"Msg":…,"Data":…,"Page":{…}}；拒绝也是 HTTP 200，Code 不为 0，
 * Msg 给用户看。路径不分大小写。只读数据（城市、运动类型、场馆……）和各表的初始行来自 stubs/server/seed.json
 * （或系统属性 esport.seed 指定的文件）。
 */
public class EsportServer {

    /** 一个接口：读请求和状态，返回整个 JSON 回答。 */
    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    private static final Pattern PCT = Pattern.compile("%[0-9A-Fa-f]{2}");
    private static final Pattern INT = Pattern.compile("-?\\d+");
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_EDGE = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** 上传的和种子里的文件，按名字，在 /files/ 与 /assets/ 下提供。 */
    public final Map<String, byte[]> files = new HashMap<>();
    JsonObject seed;
    private long nextId;

    private EsportServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "esport-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        UserApi.register(this);
        ClubApi.register(this);
        FeedApi.register(this);
        reset();
    }

    /** 在 127.0.0.1 的 port 上启动（0 = 任一空闲端口）。 */
    public static EsportServer start(int port) throws IOException {
        EsportServer s = new EsportServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** 清空状态，回到种子数据。 */
    public synchronized void reset() {
        String text = new String(read(seedFile()), StandardCharsets.UTF_8).replace("{base}", baseUrl());
        seed = JsonParser.parseString(text).getAsJsonObject();
        tables.clear();
        files.clear();
        nextId = 20000;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                table(e.getKey()).add(row.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            files.put(e.getKey(), png(e.getValue().getAsString()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("assets").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 一张表的行（可改）；表不存在时建一张空表。 */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** 表中 key 等于 value 的第一行，没有则 null。 */
    public synchronized JsonObject find(String table, String key, String value) {
        return first(where(table, key, value));
    }

    /** 表中满足全部 key=value 对的行。 */
    public synchronized List<JsonObject> where(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            boolean match = true;
            for (int i = 0; i < kv.length && match; i += 2) {
                match = Objects.equals(kv[i + 1], str(o, kv[i]));
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    public static void main(String[] args) throws IOException {
        EsportServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8004);
        System.out.println(s.baseUrl());
    }

    void on(String methodAndPath, Handler h) {
        routes.put(methodAndPath.toLowerCase(Locale.ROOT), h);
    }

    private File seedFile() {
        String p = System.getProperty("esport.seed");
        return new File(p != null ? p : "stubs/server/seed.json");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String low = path.toLowerCase(Locale.ROOT);
            while (low.length() > 1 && low.endsWith("/")) {
                low = low.substring(0, low.length() - 1);
            }
            if (low.startsWith("/files/") || low.startsWith("/assets/")) {
                String name = path.substring(path.indexOf('/', 1) + 1);
                byte[] data;
                synchronized (this) {
                    data = files.get(name);
                }
                if (data == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "没有这个文件".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, mime(name), data);
                }
                return;
            }
            Req r = new Req(ex);
            Handler h = routes.get(r.method.toLowerCase(Locale.ROOT) + " " + low);
            JsonObject out;
            synchronized (this) {
                out = h == null ? fail(404, "接口不存在：" + r.method + " " + path) : h.handle(r);
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    fail("服务器出错：" + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".doc")) return "application/msword";
        return "application/octet-stream";
    }

    private static byte[] read(File f) {
        try (InputStream in = new FileInputStream(f)) {
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("读不到种子文件 " + f.getAbsolutePath(), e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] png(String color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 一次请求：方法、路径、参数（查询串、表单、JSON、multipart 的文字部分，名字不分大小写）与上传的文件。 */
    public static class Req {
        public final String method;
        final Map<String, String> params = new HashMap<>();
        byte[] file;
        String fileName;
        String fileType;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            form(ex.getRequestURI().getRawQuery(), true);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String low = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (low.startsWith("multipart/")) {
                Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) {
                    multipart(body, m.group(1));
                }
            } else if (low.contains("json")) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                    }
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8), false);
            }
        }

        /** 参数值；没有、空、"null"、"不限"、"全部" 都算没给。 */
        public String p(String name) {
            String v = params.get(name.toLowerCase(Locale.ROOT));
            v = v == null ? null : v.trim();
            return v == null || v.isEmpty() || "null".equals(v) || "不限".equals(v) || "全部".equals(v) ? null : v;
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        int i(String name, int def) {
            return toInt(p(name), def);
        }

        boolean yes(String name) {
            return "true".equalsIgnoreCase(p(name)) || "1".equals(p(name));
        }

        private void put(String k, String v) {
            String key = k.trim().toLowerCase(Locale.ROOT);
            if (!v.isEmpty() || !params.containsKey(key)) {
                params.put(key, v);
            }
        }

        private void form(String q, boolean query) {
            if (q == null) {
                return;
            }
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int eq = kv.indexOf('=');
                put(decode(eq < 0 ? kv : kv.substring(0, eq), false), eq < 0 ? "" : decode(kv.substring(eq + 1), query));
            }
        }

        /** 解一次 %XX 与 +；查询串里解完仍含 %XX 的再解一次（调用方先编码、拼接时又编码一次的值）。 */
        private static String decode(String v, boolean twice) {
            try {
                String d = URLDecoder.decode(v, "UTF-8");
                return twice && PCT.matcher(d).find() ? URLDecoder.decode(d, "UTF-8") : d;
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                return v;
            }
        }

        private void multipart(byte[] body, String boundary) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            int pos = s.indexOf(delim);
            while (pos >= 0) {
                int start = pos + delim.length();
                int next = s.indexOf(delim, start);
                if (s.startsWith("--", start) || next < 0) {
                    break;
                }
                String part = s.substring(start, next);
                int h = part.indexOf("\r\n\r\n");
                if (h >= 0) {
                    String head = part.substring(0, h);
                    String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                    String name = attr(head, "name");
                    String fn = attr(head, "filename");
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(head);
                    String ctype = ct.find() ? ct.group(1).trim() : null;
                    if (fn != null || (ctype != null && !ctype.startsWith("text/"))) {
                        if (file == null) {
                            file = content.getBytes(StandardCharsets.ISO_8859_1);
                            fileName = fn == null ? name : new String(fn.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                            fileType = ctype;
                        }
                    } else if (name != null) {
                        put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    // ---- 信封 ----

    static JsonObject ok(Object data) {
        JsonObject o = obj("Code", 0, "Msg", "成功", "Data", data);
        o.add("Page", pageInfo(1, 10, 0, false));
        return o;
    }

    static JsonObject fail(String msg) {
        return fail(1, msg);
    }

    static JsonObject fail(int code, String msg) {
        return obj("Code", code, "Msg", msg);
    }

    /** 按 Page/page 与 Row/Rows（默认 10）取一页，附 Page 信息。 */
    static JsonObject paged(Req r, List<JsonObject> all) {
        int size = Math.max(1, r.i("Row", r.i("Rows", 10)));
        int page = Math.max(1, r.i("Page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonObject o = ok(arr(all.subList(from, to)));
        o.add("Page", pageInfo(page, size, all.size(), to < all.size()));
        return o;
    }

    /** 不分页的列表，Page 照给。 */
    static JsonObject list(List<JsonObject> all) {
        JsonObject o = ok(arr(all));
        o.add("Page", pageInfo(1, all.size(), all.size(), false));
        return o;
    }

    private static JsonObject pageInfo(int page, int size, int total, boolean more) {
        return obj("PageIndex", page, "PageSize", size, "TotalCount", total, "HasNextPage", more, "hasNextPage", more);
    }

    // ---- JSON 与取值 ----

    /** 由键值对建对象：String、Number、Boolean、JsonElement 或 null。 */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray strings(String commaList) {
        JsonArray a = new JsonArray();
        if (commaList != null) {
            for (String s : commaList.split(",")) {
                if (!s.trim().isEmpty()) {
                    a.add(s.trim());
                }
            }
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String def) {
        String v = str(o, key);
        return v == null ? def : v;
    }

    static int toInt(String s, int def) {
        Matcher m = s == null ? null : INT.matcher(s);
        return m != null && m.find() ? Integer.parseInt(m.group()) : def;
    }

    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** 逗号列表里任何一项出现在 text 中。 */
    static boolean anyIn(String commaList, String text) {
        for (String s : commaList.split(",")) {
            if (!s.trim().isEmpty() && text != null && text.contains(s.trim())) {
                return true;
            }
        }
        return false;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    // ---- 时间与位置 ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static Date date(String s) {
        if (s == null) {
            return null;
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.US).parse(s.replace('T', ' '));
            } catch (ParseException ignored) {
                // 试下一种格式
            }
        }
        return null;
    }

    /** "经度,纬度"；给反了（|a|≤90<|b|）就对调；"0,0" 或读不出为 null。 */
    static double[] lonLat(String s) {
        String[] a = s == null ? new String[0] : s.split(",");
        try {
            double x = Double.parseDouble(a[0].trim());
            double y = Double.parseDouble(a[1].trim());
            if (x == 0 && y == 0) {
                return null;
            }
            return Math.abs(x) <= 90 && Math.abs(y) > 90 ? new double[]{y, x} : new double[]{x, y};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 两点间公里数，不知道为 -1。 */
    static double km(String a, String b) {
        double[] p = lonLat(a);
        double[] q = lonLat(b);
        if (p == null || q == null) {
            return -1;
        }
        double dLat = Math.toRadians(q[1] - p[1]);
        double dLon = Math.toRadians(q[0] - p[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String distance(String a, String b) {
        double d = km(a, b);
        return d < 0 ? "-" : String.format(Locale.US, "%.1f", d);
    }

    /** 离 pos 由近到远，不知道距离的排在后面。 */
    static void byDistance(List<JsonObject> rows, final String pos, final String key) {
        if (lonLat(pos) == null) {
            return;
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                double x = km(pos, str(a, key));
                double y = km(pos, str(b, key));
                return Double.compare(x < 0 ? Double.MAX_VALUE : x, y < 0 ? Double.MAX_VALUE : y);
            }
        });
    }

    // ---- 视图：把表里的行变成应用的实体 ----

    JsonObject user(String id) {
        return find("users", "UserId", id);
    }

    /** UserInfo（也是 Person 的底子）：去掉密码，补年龄、星座、计数、积分、融云 token。 */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("UserPassword");
        o.remove("Badges");
        String id = str(u, "UserId");
        Date birth = date(str(u, "Birthday"));
        String sign = "";
        String age = "";
        if (birth != null) {
            Calendar b = Calendar.getInstance();
            b.setTime(birth);
            Calendar n = Calendar.getInstance();
            int years = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
                years--;
            }
            age = String.valueOf(years);
            int m = b.get(Calendar.MONTH);
            sign = b.get(Calendar.DAY_OF_MONTH) < SIGN_EDGE[m] ? SIGNS[m] : SIGNS[m + 1];
        }
        int matches = matchIdsOf(id).size();
        o.addProperty("Age", age);
        o.addProperty("ShortBirthday", birth == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birth));
        o.addProperty("Constellation", sign);
        o.addProperty("RongCloudToken", "rong-token-" + id);
        o.addProperty("MyClubCount", String.valueOf(where("members", "UserId", id, "Status", "active").size()));
        o.addProperty("MyFriendCount", String.valueOf(friendIds(id).size()));
        o.addProperty("MyCompetitionCount", String.valueOf(matches));
        o.addProperty("CompetitionNumber", String.valueOf(matches));
        o.addProperty("Score", String.valueOf(toInt(str(u, "Score"), 0) + 10 * matches));
        o.addProperty("BadgeNumber", String.valueOf(u.has("Badges") ? u.getAsJsonArray("Badges").size() : 0));
        o.addProperty("AuditStatus", toInt(str(u, "AuditStatus"), 1));
        return o;
    }

    /** Person：UserInfo 加上相对于 viewer 的关注、好友、备注、黑名单和到 pos 的距离。 */
    JsonObject person(JsonObject u, String viewer, String pos) {
        JsonObject o = userInfo(u);
        String id = str(u, "UserId");
        JsonObject remark = viewer == null ? null : first(where("remarks", "UserId", viewer, "FriendId", id));
        JsonObject last = first(newestFirst(where("twitters", "UserId", id)));
        o.addProperty("IsFollow", viewer != null && !where("follows", "UserId", viewer, "FollowedItemId", id).isEmpty());
        o.addProperty("IsFriend", String.valueOf(viewer != null && friendIds(viewer).contains(id)));
        o.addProperty("RemarkDisplay", str(remark, "RemarkDisplay", ""));
        o.addProperty("InBlackList", String.valueOf(viewer != null && !where("blacklist", "UserId", viewer, "FriendId", id).isEmpty()));
        o.addProperty("Distance", distance(pos, str(u, "Position")));
        o.addProperty("Dymaic", str(last, "TwitterContent", ""));
        o.addProperty("IsCreator", false);
        o.addProperty("IsManager", false);
        return o;
    }

    List<JsonObject> persons(Collection<String> ids, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = user(id);
            if (u != null) {
                out.add(person(u, viewer, null));
            }
        }
        return out;
    }

    /** 已成为好友（Status 1，任一方向）的对方 id。 */
    Set<String> friendIds(String id) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject f : where("friends", "Status", "1")) {
            if (id != null && id.equals(str(f, "requestUserId"))) {
                out.add(str(f, "responseUserId"));
            } else if (id != null && id.equals(str(f, "responseUserId"))) {
                out.add(str(f, "requestUserId"));
            }
        }
        return out;
    }

    /** 用户创建或参加的比赛 id。 */
    Set<String> matchIdsOf(String userId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject m : where("matches", "CreatorUserId", userId)) {
            out.add(str(m, "CompetitionId"));
        }
        for (JsonObject p : where("players", "UserId", userId)) {
            out.add(str(p, "CompetitionId"));
        }
        return out;
    }

    JsonObject membership(String clubId, String userId) {
        return first(where("members", "ClubId", clubId, "UserId", userId));
    }

    /** creator / manager / member，不是正式成员为 visitor。 */
    String role(String clubId, String userId) {
        JsonObject m = membership(clubId, userId);
        return m == null || !"active".equals(str(m, "Status")) ? "visitor" : str(m, "Role");
    }

    /** 正式成员：创建者、管理员、成员，各按加入先后。 */
    List<JsonObject> activeMembers(String clubId) {
        List<JsonObject> out = new ArrayList<>();
        for (String role : new String[]{"creator", "manager", "member"}) {
            out.addAll(where("members", "ClubId", clubId, "Status", "active", "Role", role));
        }
        return out;
    }

    JsonObject memberView(JsonObject m) {
        JsonObject u = user(str(m, "UserId"));
        if (u == null) {
            return null;
        }
        JsonObject p = person(u, null, null);
        p.addProperty("IsCreator", "creator".equals(str(m, "Role")));
        p.addProperty("IsManager", "manager".equals(str(m, "Role")));
        p.addProperty("ClubId", str(m, "ClubId"));
        return p;
    }

    JsonObject club(String id) {
        return find("clubs", "ClubId", id);
    }

    /** 俱乐部参加过的比赛：发起、被邀、接受挑战或报名。 */
    Set<String> clubMatchIds(String clubId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject m : table("matches")) {
            if (clubId.equals(str(m, "ClubId")) || clubId.equals(str(m, "InvitedClubId"))) {
                out.add(str(m, "CompetitionId"));
            }
        }
        for (JsonObject c : where("matchClubs", "ClubId", clubId)) {
            out.add(str(c, "CompetitionId"));
        }
        return out;
    }

    /** Club：补成员、人数、创建者、viewer 的身份、距离、比赛数和积分。 */
    JsonObject clubView(JsonObject c, String viewer, String pos) {
        JsonObject o = c.deepCopy();
        String id = str(c, "ClubId");
        JsonArray members = new JsonArray();
        JsonArray players = new JsonArray();
        for (JsonObject m : activeMembers(id)) {
            JsonObject p = memberView(m);
            if (p != null) {
                members.add(p);
                players.add(obj("Portrait", str(p, "Portrait"), "UserId", str(p, "UserId"),
                        "DispalyName", str(p, "DisplayName"), "ClubId", id));
            }
        }
        String creator = str(c, "CreatorId");
        String role = role(id, viewer);
        int matches = clubMatchIds(id).size();
        o.add("Members", members);
        o.add("ClubPlayer", players);
        o.addProperty("MemberNumber", String.valueOf(members.size()));
        o.addProperty("MemberCount", String.valueOf(members.size()));
        o.addProperty("UserId", creator);
        o.addProperty("CreatorDisplayName", str(user(creator), "DisplayName", ""));
        o.addProperty("Identity", role);
        o.addProperty("IsCreator", String.valueOf("creator".equals(role)));
        o.addProperty("IsManager", String.valueOf("manager".equals(role)));
        o.addProperty("Distance", distance(pos, str(c, "Position")));
        o.addProperty("CreateTime", str(c, "RegistrationTime"));
        o.addProperty("CompetitionNumber", String.valueOf(matches));
        o.addProperty("Score", String.valueOf(toInt(str(c, "Score"), 0) + 10 * matches));
        return o;
    }

    JsonElement clubView(String id) {
        JsonObject c = club(id);
        return c == null ? JsonNull.INSTANCE : clubView(c, null, null);
    }

    JsonObject match(String id) {
        return find("matches", "CompetitionId", id);
    }

    /** 未开始 / 比赛中 / 结束，按现在与开始、结束时间。 */
    static String status(JsonObject m) {
        Date now = new Date();
        Date start = date(str(m, "MatchTime"));
        Date end = date(str(m, "MatchEndTime"));
        if (start == null && end == null || start != null && now.before(start)) {
            return "未开始";
        }
        return end != null && now.after(end) ? "结束" : "比赛中";
    }

    /** 参赛俱乐部：发起方、接受挑战的一方、报名的俱乐部。 */
    Set<String> matchClubIds(JsonObject m) {
        String id = str(m, "CompetitionId");
        Set<String> out = new LinkedHashSet<>();
        if (str(m, "ClubId") != null && !str(m, "ClubId").isEmpty()) {
            out.add(str(m, "ClubId"));
        }
        for (JsonObject ch : where("challenges", "CompetitionId", id, "Status", "1")) {
            out.add(str(ch, "ChallengedClubId"));
        }
        for (JsonObject c : where("matchClubs", "CompetitionId", id)) {
            out.add(str(c, "ClubId"));
        }
        return out;
    }

    /** Match：补人数、俱乐部数、围观数、状态、创建者、对阵、场地、距离。 */
    JsonObject matchView(JsonObject m, String viewer, String pos) {
        JsonObject o = m.deepCopy();
        String id = str(m, "CompetitionId");
        JsonObject creator = user(str(m, "CreatorUserId"));
        List<JsonObject> venues = where("venues", "CompetitionId", id);
        o.addProperty("MaxNumber", toInt(str(m, "MaxNumber"), 0));
        o.addProperty("MemberNumber", where("players", "CompetitionId", id).size());
        o.addProperty("ClubNumber", matchClubIds(m).size());
        o.addProperty("WatcherNumber", String.valueOf(where("watchers", "CompetitionId", id).size()));
        o.addProperty("CompetitionCurrentStatus", status(m));
        o.addProperty("CreatorDisplayName", str(creator, "DisplayName", ""));
        o.addProperty("CreatorPortrait", str(creator, "Portrait", ""));
        o.add("Combat", combat(m, viewer));
        o.add("CompetitionPlace", arr(venues));
        o.addProperty("VenueName", venues.isEmpty() ? str(m, "Venue", "") : str(venues.get(0), "VenueName"));
        o.addProperty("VenueId", venues.isEmpty() ? "" : str(venues.get(0), "VenueId"));
        o.addProperty("IsInviation", viewer != null && !where("notices", "NoticeType", "3", "NoticeTo", viewer, "CompetitionId", id).isEmpty());
        o.addProperty("Distance", distance(pos, str(m, "Position")));
        o.addProperty("DocUrl", str(m, "DocUrl", ""));
        return o;
    }

    List<JsonObject> matchViews(Collection<JsonObject> ms, String viewer, String pos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ms) {
            out.add(matchView(m, viewer, pos));
        }
        return out;
    }

    /** Combat：挑战方与被挑战方俱乐部及各自出战的队员（业余赛）；别的比赛两边为空。 */
    JsonObject combat(JsonObject m, String viewer) {
        String id = str(m, "CompetitionId");
        JsonObject ch = first(newestFirst(where("challenges", "CompetitionId", id)));
        String a = ch != null ? str(ch, "ChallengeClubId") : str(m, "ClubId");
        String b = ch != null ? str(ch, "ChallengedClubId") : str(m, "InvitedClubId");
        JsonObject o = new JsonObject();
        side(o, "ChallengeClub", a);
        side(o, "ChallengedClub", b);
        o.add("ChallengeClubtMembers", team(id, a));
        o.add("ChallengedClubtMembers", team(id, b));
        o.addProperty("Status", str(ch, "Status", ""));
        o.addProperty("IdentityInClubSender", a == null ? "visitor" : role(a, viewer));
        o.addProperty("IdentityInClubAccpter", b == null ? "visitor" : role(b, viewer));
        return o;
    }

    private void side(JsonObject o, String prefix, String clubId) {
        JsonObject c = club(clubId);
        o.addProperty(prefix + "Id", clubId == null ? "" : clubId);
        o.addProperty(prefix + "Name", str(c, "ClubName", ""));
        o.addProperty(prefix + "Portrait", str(c, "ClubPortrait", ""));
        o.addProperty(prefix + "CreaorId", str(c, "CreatorId", ""));
    }

    private JsonArray team(String matchId, String clubId) {
        JsonArray out = new JsonArray();
        JsonObject c = club(clubId);
        if (clubId == null || clubId.isEmpty()) {
            return out;
        }
        for (JsonObject p : where("players", "CompetitionId", matchId, "RepresentClubId", clubId)) {
            JsonObject u = user(str(p, "UserId"));
            String role = role(clubId, str(p, "UserId"));
            out.add(obj("CompetitionId", matchId, "IsEnabledInTeam", "1",
                    "ClubCreator", str(user(str(c, "CreatorId")), "DisplayName", ""), "ClubName", str(c, "ClubName", ""),
                    "ClubPortrait", str(c, "ClubPortrait", ""), "UserId", str(p, "UserId"), "TeamId", clubId,
                    "CreatorId", str(c, "CreatorId", ""), "Portrait", str(u, "Portrait", ""),
                    "DisplayName", str(u, "DisplayName", ""), "Sex", str(u, "Sex", ""), "ClubId", clubId,
                    "IsCreator", "creator".equals(role), "IsManager", "manager".equals(role)));
        }
        return out;
    }

    /** 加入比赛（已在则不重复）。 */
    void addPlayer(String matchId, String userId, String clubId) {
        if (userId != null && where("players", "CompetitionId", matchId, "UserId", userId).isEmpty()) {
            table("players").add(obj("CompetitionId", matchId, "UserId", userId, "RepresentClubId", clubId == null ? "" : clubId,
                    "JoinTime", now()));
        }
    }

    /** 俱乐部参加比赛（已在则不重复）。 */
    void addMatchClub(String matchId, String clubId, String userId) {
        if (clubId != null && where("matchClubs", "CompetitionId", matchId, "ClubId", clubId).isEmpty()) {
            table("matchClubs").add(obj("CompetitionId", matchId, "ClubId", clubId, "UserId", userId, "JoinTime", now()));
        }
    }

    // ---- 通知 ----

    /** 新通知，返回它的行，调用者可再补 SenderClubId / AccepterClubId 等。 */
    JsonObject notify(int type, String from, String to, String clubId, String matchId, String remark) {
        JsonObject n = obj("Id", id(), "NoticeType", type, "NoticeFrom", from, "NoticeTo", to, "ItemId", matchId != null ? matchId : clubId,
                "ClubId", clubId == null ? "" : clubId, "CompetitionId", matchId == null ? "" : matchId, "ChallengeId", "",
                "SenderClubId", "", "AccepterClubId", "", "RemarkMessage", remark == null ? "" : remark,
                "CreateTime", now(), "IsRead", false, "Available", true, "Status", 0, "DiscussionId", "");
        table("notices").add(n);
        return n;
    }

    JsonObject notice(String id) {
        return find("notices", "Id", id);
    }

    void done(JsonObject notice) {
        if (notice != null) {
            notice.addProperty("Available", false);
            notice.addProperty("Status", 1);
        }
    }

    /** Notice：补发送者、双方俱乐部与头像。 */
    JsonObject noticeView(JsonObject n) {
        JsonObject o = n.deepCopy();
        JsonObject sender = user(str(n, "NoticeFrom"));
        JsonObject to = user(str(n, "NoticeTo"));
        o.add("Sender", sender == null ? JsonNull.INSTANCE : userInfo(sender));
        o.addProperty("SenderPortrait", str(sender, "Portrait", ""));
        o.addProperty("SenderDisplayName", str(sender, "DisplayName", ""));
        o.addProperty("RecipientPortrait", str(to, "Portrait", ""));
        o.add("SenderOfClub", clubView(str(n, "SenderClubId")));
        o.add("AccpeterOfClub", clubView(str(n, "AccepterClubId")));
        o.addProperty("ClubName", str(club(str(n, "ClubId")), "ClubName", ""));
        return o;
    }

    /** 头像等一类文件：存下上传的内容，返回它的绝对 URL。 */
    String store(Req r, String defaultExt) {
        String ext = defaultExt;
        if (r.fileName != null && r.fileName.lastIndexOf('.') > 0) {
            ext = r.fileName.substring(r.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        }
        String name = "up" + id() + ext;
        files.put(name, r.file);
        table("files").add(obj("Name", name, "FileName", r.fileName, "ContentType", r.fileType, "Size", r.file.length,
                "FilePath", r.p("filePath"), "CreateTime", now()));
        return baseUrl() + "/files/" + name;
    }
}
