package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend (https://notes-service.example, login at https://app.example)
 * and for Aliyun OSS with its STS endpoint: one small HTTP server on this machine. Accounts, tokens,
 * recommendations, codes and orders live in memory; OSS objects are files under a folder; books come
 * from books.json beside this file.
 * <ul>
 * <li>POST /union/app/... : JSON body of string values, answered with {"code":"0","msg","data":{...}};
 * "401" for a missing or unknown token where a user is needed. Signatures are not checked.</li>
 * <li>POST /pingpp/webhooks : a Ping++ charge.succeeded event marks its order paid (only tests send one).</li>
 * <li>GET /oss/ : STS credentials {"StatusCode":200,AccessKeyId,AccessKeySecret,SecurityToken,Expiration}.</li>
 * <li>PUT/GET/HEAD/DELETE /&lt;key&gt; : OSS objects of the bucket bound to this host (as oss.example is), which
 * is how the OSS SDK addresses a custom host name: give the address as http://localhost:PORT, not as an IP (for
 * an IP the SDK wants a Host header the app does not set). The same path is the object's public URL. A missing
 * object is 404 with an XML error &lt;Code&gt;NoSuchKey&lt;/Code&gt;.</li>
 * </ul>
 * Start: {@code main [port] [ossFolder]} or {@link #start(int)} (port 0 = a free port).
 */
public class NotesServer {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final File ossRoot;
    private final List<JsonObject> books = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();   // account name -> account
    private final Map<String, Account> tokens = new HashMap<>();     // token -> account
    private final Map<String, String> captchas = new HashMap<>();    // mobile/account -> code
    private final List<Post> recommends = new ArrayList<>();
    private final List<Post> digests = new ArrayList<>();
    private final Map<String, Integer> activeCodes = new HashMap<>(); // unused code -> type
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextPostId = 1;
    private int nextOrderNo = 1;

    /** Member items for sale: itemId, name, description, price and discount price in fen, days (0 = lifetime). */
    private static final Object[][] MEMBER_ITEMS = {
            {1, "月度会员", "开通31天会员", 1200, 800, 31},
            {2, "年度会员", "开通365天会员", 9800, 6800, 365},
            {3, "永久会员", "一次开通，永久有效", 19800, 12800, 0},
    };
    /** Items exchanged for invites: itemId, name, description, invites needed, days. */
    private static final Object[][] INVITE_ITEMS = {
            {1, "7天会员", "邀请1位好友可兑换", 1, 7},
            {2, "1个月会员", "邀请3位好友可兑换", 3, 31},
    };

    static class Account {
        String userId, account, password, nickName = "", avatar = "", phone = "";
        int sex, vipType, vipState, openType;
        String vipExpireTime = "", openDate = "", endDate = "", joinDate;
        String inviteCode;
        boolean filledInviteCode;
        int inviteNum, exchangeNum, usedInvites;
        final List<JsonObject> backUps = new ArrayList<>();
    }

    static class Post {
        int id, shareNum;
        Account user;
        JsonObject fields;
        final Set<String> praisedBy = new LinkedHashSet<>();
        String createTime;
    }

    public NotesServer(File ossRoot) {
        this.ossRoot = ossRoot;
        loadBooks();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File folder = new File(args.length > 1 ? args[1] : "target/oss-objects");
        int bound = start(port, folder);
        log("notes server on http://localhost:" + bound + " (OSS objects in " + folder.getAbsolutePath()
                + "); run the app with -Dnotes.server=http://localhost:" + bound);
    }

    /** Starts a server with OSS objects in a fresh temporary folder; returns the bound port. */
    public static int start(int port) throws IOException {
        return start(port, Files.createTempDirectory("notes-oss").toFile());
    }

    public static int start(int port, File ossFolder) throws IOException {
        ossFolder.mkdirs();
        final NotesServer notes = new NotesServer(ossFolder);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                notes.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "notes-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    private static void log(String s) {
        System.out.println("[notes-server] " + s);
    }

    private void loadBooks() {
        InputStream in = NotesServer.class.getResourceAsStream("books.json");
        try {
            if (in == null) {
                in = new FileInputStream(new File("stubs/server/books.json"));
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (JsonElement e : new JsonParser().parse(reader).getAsJsonArray()) {
                    books.add(e.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            log("no book data: " + e);
        }
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/union/app/")) {
            byte[] body = readAll(ex.getRequestBody());
            JsonObject reply;
            synchronized (this) {
                reply = api(path.substring("/union/app/".length()), params(body), ex.getRequestHeaders().getFirst("token"));
            }
            log(method + " " + path + " " + new String(body, StandardCharsets.UTF_8) + " -> " + reply);
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/pingpp/webhooks")) {
            byte[] body = readAll(ex.getRequestBody());
            JsonObject reply;
            synchronized (this) {
                reply = chargeEvent(params(body));
            }
            log(method + " " + path + " " + new String(body, StandardCharsets.UTF_8) + " -> " + reply);
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/oss/") || path.equals("/oss")) {
            send(ex, 200, "application/json;charset=utf-8", sts().toString().getBytes(StandardCharsets.UTF_8));
        } else {
            oss(ex, method, path);
        }
    }

    private static JsonObject params(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject p, String name) {
        JsonElement e = p.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject p, String name, int dflt) {
        try {
            return Integer.parseInt(str(p, name).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("msg", "success");
        r.add("data", data == null ? new JsonObject() : data);
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private JsonObject api(String name, JsonObject p, String token) {
        Account me = token == null ? null : tokens.get(token);
        switch (name) {
            // accounts (login module)
            case "user/login":
                return login(p);
            case "user/register":
                return register(p);
            case "user/sendMobileCaptcha":
                return sendCaptcha(p);
            case "user/resetPassword":
                return resetPassword(p);
            case "user/logout":
                tokens.remove(str(p, "token"));
                return ok(null);
            // books, open to all
            case "book/queryIsbn":
                return queryIsbn(p);
            case "book/queryName":
                return queryName(p);
            case "book/recommendBookList":
                return postList(recommends, p, me, null, "recommendBookList");
            case "book/queryBookDigestRecommendList":
                return postList(digests, p, me, null, "recommendBookList");
            case "content/queryShareInfo":
                return queryShareInfo(p, me);
            case "item/queryMemberItemList":
            case "item/queryMemberItem":
                return memberItems();
            case "campaign/queryNoticeTips":
                return ok(null);
            default:
                break;
        }
        if (me == null) {
            return fail("401", "登录已失效，请重新登录");
        }
        switch (name) {
            case "user/query":
                JsonObject info = new JsonObject();
                info.add("userInfo", userJson(me));
                return ok(info);
            case "user/update":
                if (p.has("avatar")) me.avatar = str(p, "avatar");
                if (p.has("nickName")) me.nickName = str(p, "nickName");
                if (p.has("sex")) me.sex = "M".equals(str(p, "sex")) ? 1 : 0;
                return ok(null);
            case "user/logoutUser":
                accounts.remove(me.account);
                tokens.values().removeIf(a -> a == me);
                return ok(null);
            case "book/recommendBook":
                return addPost(recommends, me, p, "isbn", "bookName", "bookImage", "bookAuthor", "recommendWord");
            case "book/shareBookDigest":
                return addPost(digests, me, p, "digestContent", "isbn", "bookName", "bookAuthor", "bookImage");
            case "user/queryMyRecommendBookList":
                return postList(recommends, p, me, me, "recommendBookList");
            case "user/praiseTarget":
                return praise(p, me);
            case "user/addBackUpUrl":
                JsonObject backUp = new JsonObject();
                backUp.addProperty("backUpUrl", str(p, "backUpUrl"));
                backUp.addProperty("createTime", now());
                me.backUps.add(backUp);
                return ok(null);
            case "user/queryBackUpUrlList":
                JsonArray list = new JsonArray();
                for (int i = me.backUps.size() - 1; i >= 0; i--) {
                    list.add(me.backUps.get(i));
                }
                JsonObject backUps = new JsonObject();
                backUps.add("userBackUpList", list);
                return ok(backUps);
            case "user/generateActiveCode":
                return generateActiveCode(p);
            case "user/exchangeActiveCode":
                return exchangeActiveCode(p, me);
            case "user/queryMyInviteCode":
                return inviteInfo(me);
            case "user/activeInviteCode":
                return activeInviteCode(p, me);
            case "user/exchangeItemByInviteNum":
                return exchangeByInvites(p, me);
            case "charge/createPingppOrder":
                return createOrder(p, me);
            case "charge/queryOrderInfo":
                JsonObject order = orders.get(str(p, "orderId"));
                if (order == null || !order.get("userId").getAsString().equals(me.userId)) {
                    return fail("1", "订单不存在");
                }
                JsonObject orderInfo = new JsonObject();
                orderInfo.add("orderInfo", order);
                return ok(orderInfo);
            default:
                return fail("404", "unknown api " + name);
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject login(JsonObject p) {
        String name = str(p, "account");
        Account a = accounts.get(name);
        if (a == null && num(p, "loginType", 1) == 0 && !name.isEmpty()) {
            // third-party accounts are made at their first sign-in
            a = newAccount(name, "");
        }
        if (a == null) {
            JsonObject data = new JsonObject();
            data.addProperty("isNeedRegister", true);
            return ok(data);
        }
        if (num(p, "loginType", 1) != 0 && !a.password.equals(str(p, "password"))) {
            return fail("1", "账号或密码错误");
        }
        return ok(loginData(a));
    }

    private JsonObject register(JsonObject p) {
        String name = str(p, "account");
        if (name.isEmpty() || str(p, "password").isEmpty()) {
            return fail("1", "账号和密码不能为空");
        }
        if (accounts.containsKey(name)) {
            return fail("1", "该账号已注册");
        }
        return ok(loginData(newAccount(name, str(p, "password"))));
    }

    private JsonObject sendCaptcha(JsonObject p) {
        String mobile = str(p, "mobile");
        if (mobile.isEmpty()) {
            return fail("1", "请输入手机号");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        log("SMS to " + mobile + ": captcha " + code);
        return ok(null);
    }

    private JsonObject resetPassword(JsonObject p) {
        String name = str(p, "account");
        String code = captchas.get(name);
        if (code == null || !code.equals(str(p, "captcha"))) {
            return fail("1", "验证码错误");
        }
        Account a = accounts.get(name);
        if (a == null) {
            return fail("1", "账号不存在");
        }
        captchas.remove(name);
        a.password = str(p, "password");
        tokens.values().removeIf(x -> x == a);
        return ok(null);
    }

    private Account newAccount(String name, String password) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.account = name;
        a.password = password;
        a.nickName = name.contains("@") ? name.substring(0, name.indexOf('@')) : name;
        a.joinDate = now();
        do {
            a.inviteCode = randomCode(6);
        } while (findByInviteCode(a.inviteCode) != null);
        accounts.put(name, a);
        return a;
    }

    private JsonObject loginData(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject user = userJson(a);
        user.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("isNeedRegister", false);
        data.add("userInfo", user);
        return data;
    }

    private JsonObject userJson(Account a) {
        if (!a.vipExpireTime.isEmpty() && a.vipExpireTime.compareTo(now()) < 0) {
            a.vipState = 0;
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", a.userId);
        u.addProperty("account", a.account);
        u.addProperty("nickName", a.nickName);
        u.addProperty("avatar", a.avatar);
        u.addProperty("sex", a.sex);
        u.addProperty("phone", a.phone);
        u.addProperty("vipType", a.vipType);
        u.addProperty("vipState", a.vipState);
        u.addProperty("vipExpireTime", a.vipType == 0 ? "" : a.vipExpireTime);
        u.addProperty("openDate", a.openDate);
        u.addProperty("endDate", a.endDate);
        u.addProperty("joinDate", a.joinDate);
        u.addProperty("openType", a.openType);
        return u;
    }

    /** Adds days of membership (0 = lifetime) to the account; an unexpired time is extended. */
    private void grantVip(Account a, int vipType, int days, int openType) {
        boolean lifetime = a.vipType != 0 && a.vipState != 0 && a.vipExpireTime.isEmpty();
        if (a.vipType == 0 || a.vipState == 0) {
            a.openDate = now().substring(0, 10);
        }
        if (days == 0 || lifetime) {
            a.vipExpireTime = "";
            a.endDate = "";
            a.vipType = days == 0 ? vipType : a.vipType;
        } else {
            long from = System.currentTimeMillis();
            if (!a.vipExpireTime.isEmpty() && a.vipExpireTime.compareTo(now()) > 0) {
                from = parse(a.vipExpireTime);
            }
            a.vipExpireTime = format(from + days * DAY);
            a.endDate = a.vipExpireTime.substring(0, 10);
            a.vipType = vipType;
        }
        a.vipState = 1;
        a.openType = openType;
    }

    // ------------------------------------------------------------------ books

    private JsonObject queryIsbn(JsonObject p) {
        String isbn = str(p, "isbn").replaceAll("[^0-9Xx]", "");
        for (JsonObject b : books) {
            if (b.get("isbn").getAsString().equalsIgnoreCase(isbn)) {
                JsonObject data = new JsonObject();
                data.add("bookInfo", b);
                return ok(data);
            }
        }
        // An unknown ISBN is a success without data, which the app's callers read as not found.
        JsonObject none = ok(null);
        none.remove("data");
        return none;
    }

    private JsonObject queryName(JsonObject p) {
        String name = str(p, "bookName").trim().toLowerCase(Locale.ROOT);
        int offset = Math.max(0, num(p, "pageNo", 0));
        int size = Math.max(0, num(p, "pageSize", 20));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : books) {
            if (!name.isEmpty() && b.get("title").getAsString().toLowerCase(Locale.ROOT).contains(name)) {
                found.add(b);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + size; i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("bookSimpleList", page);
        data.addProperty("total", found.size());
        return ok(data);
    }

    // ------------------------------------------------------------------ recommendations and digests

    private JsonObject addPost(List<Post> posts, Account me, JsonObject p, String... names) {
        Post post = new Post();
        post.id = nextPostId++;
        post.user = me;
        post.createTime = now();
        post.fields = new JsonObject();
        for (String n : names) {
            post.fields.addProperty(n, str(p, n));
        }
        posts.add(post);
        return ok(null);
    }

    /** Newest first; lastId is the id of the last item already shown, limit the page size. */
    private JsonObject postList(List<Post> posts, JsonObject p, Account viewer, Account owner, String listName) {
        int lastId = num(p, "lastId", Integer.MAX_VALUE);
        int limit = Math.max(1, num(p, "limit", 10));
        List<Post> after = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (post.id < lastId && (owner == null || post.user == owner)) {
                after.add(post);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = 0; i < after.size() && i < limit; i++) {
            page.add(postJson(after.get(i), viewer));
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasMore", after.size() > limit ? 1 : 0);
        data.add(listName, page);
        return ok(data);
    }

    private JsonObject postJson(Post post, Account viewer) {
        JsonObject o = post.fields.deepCopy();
        o.addProperty("id", post.id);
        o.addProperty("praiseNum", post.praisedBy.size());
        o.addProperty("isPraised", viewer != null && post.praisedBy.contains(viewer.userId) ? 1 : 0);
        o.addProperty("shareNum", post.shareNum);
        o.addProperty("isShared", viewer != null && post.user == viewer ? 1 : 0);
        o.addProperty("createTime", post.createTime);
        JsonObject user = new JsonObject();
        user.addProperty("avatar", post.user.avatar);
        user.addProperty("nickName", post.user.nickName);
        o.add("userInfo", user);
        return o;
    }

    private Post findPost(List<Post> posts, int id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    private JsonObject praise(JsonObject p, Account me) {
        Post post = findPost(num(p, "targetType", 0) == 1 ? digests : recommends, num(p, "targetId", -1));
        if (post == null) {
            return fail("1", "内容不存在");
        }
        if (num(p, "opType", 0) == 0) {
            post.praisedBy.add(me.userId);
        } else {
            post.praisedBy.remove(me.userId);
        }
        return ok(null);
    }

    private JsonObject queryShareInfo(JsonObject p, Account viewer) {
        Post post = findPost(digests, num(p, "shareId", -1));
        if (post == null) {
            return fail("1", "内容不存在");
        }
        post.shareNum++;
        return ok(postJson(post, viewer));
    }

    // ------------------------------------------------------------------ codes and invites

    private JsonObject generateActiveCode(JsonObject p) {
        int type = num(p, "activeCodeType", -1);
        if (daysOfCodeType(type) < 0) {
            return fail("1", "激活码类型错误");
        }
        String code = randomCode(32);
        activeCodes.put(code, type);
        log("active code " + code + " (type " + type + ")");
        JsonObject data = new JsonObject();
        data.addProperty("activeCode", code);
        return ok(data);
    }

    /** "2" 7 days, "3" one month, "6" one year, "7" lifetime (0); -1 for any other type. */
    private static int daysOfCodeType(int type) {
        switch (type) {
            case 2:
                return 7;
            case 3:
                return 31;
            case 6:
                return 365;
            case 7:
                return 0;
            default:
                return -1;
        }
    }

    private JsonObject exchangeActiveCode(JsonObject p, Account me) {
        Integer type = activeCodes.remove(str(p, "activeCode").trim());
        if (type == null) {
            return fail("1", "激活码无效或已被使用");
        }
        grantVip(me, type, daysOfCodeType(type), 1);
        return ok(null);
    }

    private Account findByInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (a.inviteCode.equalsIgnoreCase(code)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject inviteInfo(Account me) {
        JsonObject data = new JsonObject();
        data.addProperty("inviteCode", me.inviteCode);
        data.addProperty("fillInviteCode", me.filledInviteCode ? 1 : 0);
        data.addProperty("inviteNum", me.inviteNum);
        data.addProperty("exchangeNum", me.exchangeNum);
        data.addProperty("remainNum", me.inviteNum - me.usedInvites);
        JsonArray items = new JsonArray();
        for (Object[] item : INVITE_ITEMS) {
            JsonObject o = new JsonObject();
            o.addProperty("itemId", (Integer) item[0]);
            o.addProperty("itemName", (String) item[1]);
            o.addProperty("itemDesc", (String) item[2]);
            items.add(o);
        }
        data.add("itemList", items);
        return ok(data);
    }

    private JsonObject activeInviteCode(JsonObject p, Account me) {
        if (me.filledInviteCode) {
            return fail("1", "您已填写过邀请码");
        }
        Account inviter = findByInviteCode(str(p, "inviteCode").trim());
        if (inviter == null || inviter == me) {
            return fail("1", "邀请码无效");
        }
        me.filledInviteCode = true;
        inviter.inviteNum++;
        return ok(null);
    }

    private JsonObject exchangeByInvites(JsonObject p, Account me) {
        int itemId = num(p, "itemId", -1);
        for (Object[] item : INVITE_ITEMS) {
            if ((Integer) item[0] == itemId) {
                int need = (Integer) item[3];
                if (me.inviteNum - me.usedInvites < need) {
                    return fail("1", "可用邀请人数不足");
                }
                me.usedInvites += need;
                me.exchangeNum++;
                grantVip(me, 2, (Integer) item[4], 3);
                return ok(null);
            }
        }
        return fail("1", "兑换项目不存在");
    }

    // ------------------------------------------------------------------ member items and orders

    private JsonObject memberItems() {
        JsonArray items = new JsonArray();
        for (Object[] item : MEMBER_ITEMS) {
            items.add(memberItem(item));
        }
        JsonObject data = new JsonObject();
        data.add("itemInfo", items);
        return ok(data);
    }

    private static JsonObject memberItem(Object[] item) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", (Integer) item[0]);
        o.addProperty("itemName", (String) item[1]);
        o.addProperty("itemDesc", (String) item[2]);
        o.addProperty("price", (Integer) item[3]);
        o.addProperty("discountPrice", (Integer) item[4]);
        return o;
    }

    /** The order stays unpaid (status 1): no payment service answers here. */
    private JsonObject createOrder(JsonObject p, Account me) {
        String channel = str(p, "payChannel");
        Object[] item = null;
        for (Object[] i : MEMBER_ITEMS) {
            if (String.valueOf(i[0]).equals(str(p, "itemId"))) {
                item = i;
            }
        }
        if (item == null || !(channel.equals("alipay") || channel.equals("wx"))) {
            return fail("1", "订单参数错误");
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", nextOrderNo++);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderNo);
        order.addProperty("userId", me.userId);
        order.addProperty("itemId", (Integer) item[0]);
        order.addProperty("payChannel", channel);
        order.addProperty("amount", (Integer) item[4]);
        order.addProperty("status", 1);
        order.addProperty("createTime", now());
        orders.put(orderNo, order);

        JsonObject charge = new JsonObject();
        // The charge has no credential field. A charge created by Ping++ carries one, holding the
        // channel data its client SDK needs to start the payment.
        charge.addProperty("id", "ch_" + randomCode(24).toLowerCase(Locale.ROOT));
        charge.addProperty("object", "charge");
        charge.addProperty("livemode", false);
        charge.addProperty("paid", false);
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", orderNo);
        charge.addProperty("amount", (Integer) item[4]);
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", (String) item[1]);
        charge.addProperty("body", (String) item[2]);
        JsonObject data = new JsonObject();
        data.addProperty("charge", charge.toString());
        return ok(data);
    }

    /**
     * Ping++'s notice to the backend, {"type":"charge.succeeded","data":{"object":{charge}}}: the charge's
     * order becomes paid (status 2) and its membership is granted. No payment service sends it here; a test may.
     */
    private JsonObject chargeEvent(JsonObject event) {
        // No signature is read from the request headers. Ping++ signs each webhook it sends with
        // RSA and puts the signature in an x-pingplusplus-signature header.
        if (!"charge.succeeded".equals(str(event, "type")) || !event.has("data")) {
            return fail("1", "unhandled event");
        }
        JsonObject charge = event.getAsJsonObject("data").getAsJsonObject("object");
        JsonObject order = charge == null ? null : orders.get(str(charge, "order_no"));
        if (order == null) {
            return fail("1", "订单不存在");
        }
        if (order.get("status").getAsInt() == 1) {
            order.addProperty("status", 2);
            for (Account a : accounts.values()) {
                for (Object[] item : MEMBER_ITEMS) {
                    if (a.userId.equals(order.get("userId").getAsString()) && item[0].equals(order.get("itemId").getAsInt())) {
                        int days = (Integer) item[5];
                        grantVip(a, days == 0 ? 7 : days >= 365 ? 6 : 3, days, 2);
                    }
                }
            }
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ OSS

    private JsonObject sts() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", "STS." + randomCode(16));
        o.addProperty("AccessKeySecret", randomCode(30));
        o.addProperty("SecurityToken", randomCode(40));
        // Nothing here refuses a request once this hour has passed, unlike OSS, which rejects
        // requests made with an expired STS security token.
        o.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        return o;
    }

    private void oss(HttpExchange ex, String method, String path) throws Exception {
        String requestId = randomCode(24);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Server", "AliyunOSS");
        File file = new File(ossRoot, path);
        // A bare "/" and every key ending in "/" get 400. OSS instead answers a GET on the bucket
        // root with an object listing, and accepts keys ending in "/" as folder markers.
        if (!file.getCanonicalPath().startsWith(ossRoot.getCanonicalPath() + File.separator) || path.endsWith("/")) {
            ossError(ex, 400, "InvalidObjectName", "The specified object is not valid.", requestId, path);
            return;
        }
        if (method.equals("PUT")) {
            byte[] data = readAll(ex.getRequestBody());
            file.getParentFile().mkdirs();
            // Only the body is kept: the request's Content-Type, x-oss-meta-* headers and any
            // Content-MD5 are dropped unchecked. OSS stores the first two with the object and
            // refuses a body that does not match the third.
            Files.write(file.toPath(), data);
            log("OSS PUT " + path + " (" + data.length + " bytes)");
            ex.getResponseHeaders().set("ETag", etag(data));
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            if (!file.isFile()) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId, path);
                return;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            ex.getResponseHeaders().set("ETag", etag(data));
            SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            rfc.setTimeZone(TimeZone.getTimeZone("GMT"));
            ex.getResponseHeaders().set("Last-Modified", rfc.format(new Date(file.lastModified())));
            // The type comes from the key's ending, not from the Content-Type sent with the
            // upload. For example, a .png comes back as application/octet-stream, while OSS
            // returns the type it stored at upload.
            String type = path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".json") ? "application/json" : "application/octet-stream";
            if (method.equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Type", type);
                ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                // The query string and request headers are ignored, so a Range header or an
                // x-oss-process image style still gets the whole stored object with 200. OSS would
                // answer 206 with just the asked bytes, or the processed image.
                send(ex, 200, type, data);
            }
        } else if (method.equals("DELETE")) {
            file.delete();
            ex.sendResponseHeaders(204, -1);
        } else {
            // POST ends here with 405, and OSS uses POST to start and to complete multipart
            // uploads. Part uploads arrive as PUT with the query dropped from the path, so each
            // part overwrites the whole file.
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId, path);
        }
    }

    private static void ossError(HttpExchange ex, int status, String code, String message, String requestId, String path) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n  <Key>"
                + path.replace("&", "&amp;").replace("<", "&lt;") + "</Key>\n</Error>\n";
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
        } else {
            send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String etag(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02X", b));
        }
        return sb.append('"').toString();
    }

    // ------------------------------------------------------------------ helpers

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private String randomCode(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
