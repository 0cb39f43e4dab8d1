/*
 * Stand-in for the maker's HTTP API server (the base URL of the app's environments, see
 * com.zensatix.smart.net.ApiService) and for the file hosts it points at (covers, songs, firmware,
 * OSS bucket, help and agreement pages, the watch SDK's watch faces). It runs on localhost with the JDK's HTTP server, keeps its
 * state in memory and answers with the envelope {"code":0,"msg":"success","data":...}.
 * Sign-in is a plain stand-in: it issues SMS codes and tokens and keeps users; every other reply is
 * computed from what was posted. Catalogues come from catalog.json next to this file.
 *
 * Start: java -cp <classes>:<gson.jar> com.zensatix.stubserver.StubServer
 * Port: system property stub.port (default 8765); access token lifetime in seconds: stub.accessTtl
 * (default 7200; a small value exercises the client's 101701 refresh).
 */
package com.zensatix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public final class StubServer {
    static final int OK = 0, BAD_REQUEST = 1, TOKEN_EXPIRED = 101701, TOKEN_INVALID = 101702,
            MUSIC_EMPTY = 102029, QUESTION_CLOSED = 102034;
    static final Set<String> PUBLIC = new LinkedHashSet<>(Arrays.asList("login", "authCode", "loginOauth",
            "sms/registerOrLoginCode", "sms/forgetPasswordCode", "user/forgetPassword", "user/refreshToken"));

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final AtomicLong ids = new AtomicLong(1000);
    final long accessTtlMs = Long.getLong("stub.accessTtl", 7200) * 1000;
    final JsonObject catalog;

    // state
    final Map<String, JsonObject> users = new LinkedHashMap<>();            // userId -> user
    final Map<String, String[]> accessTokens = new HashMap<>();             // token -> {userId, expiresAt}
    final Map<String, String> refreshTokens = new HashMap<>();              // token -> userId
    final Map<String, String> codes = new HashMap<>();                      // account -> issued SMS code
    final Map<String, JsonObject> devices = new LinkedHashMap<>();          // bind id -> record
    final Map<Long, JsonObject> questions = new LinkedHashMap<>();          // question id -> question
    final Map<Long, List<JsonObject>> replies = new HashMap<>();            // question id -> replies
    final Map<String, Set<String>> collections = new HashMap<>();           // userId -> music ids
    final Map<String, int[]> adCounters = new HashMap<>();                  // ad id -> {shown, skipped}
    final List<JsonElement> usageUploads = new ArrayList<>();
    final List<JsonElement> upgradeReports = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();                      // uploaded files by path

    StubServer() throws IOException {
        String file = System.getProperty("stub.catalog", "stubs/com/zensatix/stubserver/catalog.json");
        try (InputStream in = StubServer.class.getResourceAsStream("catalog.json")) {
            InputStream src = in != null ? in : new java.io.FileInputStream(file);
            catalog = JsonParser.parseReader(new InputStreamReader(src, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.getInteger("stub.port", 8765));
        System.out.println("stand-in API server on http://127.0.0.1:" + port + "/");
    }

    /** Starts a server on the port (0 = any free one) and returns the port it listens on. */
    public static int start(int port) throws IOException {
        StubServer stub = new StubServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- request plumbing

    static final class Req {
        String path, method, host, token, key;
        Map<String, String> query = new HashMap<>(), parts = new HashMap<>();
        Map<String, List<byte[]>> fileParts = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] body;
        String userId;

        String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (parts.containsKey(name)) return parts.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    static final class Reply extends RuntimeException {
        final int code;
        Reply(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.host = "http://" + ex.getRequestHeaders().getFirst("Host");
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    String k = dec(i < 0 ? kv : kv.substring(0, i));
                    if (!r.query.containsKey(k)) r.query.put(k, i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
            r.body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(r, type);
            } else if (r.body.length > 0 && type.contains("json")) {
                JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
            r.key = ex.getRequestHeaders().getFirst("key");

            if (r.path.startsWith("files/") || r.path.startsWith("fw-bucket/") || r.path.startsWith("pages/") || r.path.startsWith("firmware/")) {
                serveFile(ex, r);
                return;
            }
            JsonElement data;
            int code = OK;
            String msg = "success";
            try {
                synchronized (this) {
                    authorize(r);
                    data = route(r);
                }
            } catch (Reply reply) {
                code = reply.code;
                msg = reply.getMessage();
                data = JsonNull.INSTANCE;
            }
            JsonObject env = new JsonObject();
            env.addProperty("code", code);
            env.addProperty("msg", msg);
            env.addProperty("message", msg);
            env.add("data", data == null ? JsonNull.INSTANCE : data);
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    void authorize(Req r) {
        if (PUBLIC.contains(r.path) || r.path.startsWith("advertising/") || r.path.startsWith("article/")
                || r.path.startsWith("collectInfo/") || r.path.startsWith("fdota/")) {
            String[] session = accessTokens.get(r.token);
            if (session != null && Long.parseLong(session[1]) > System.currentTimeMillis()) r.userId = session[0];
            return;
        }
        String[] session = accessTokens.get(r.token);
        if (session == null || !users.containsKey(session[0])) throw new Reply(TOKEN_INVALID, "login invalid");
        if (Long.parseLong(session[1]) < System.currentTimeMillis()) throw new Reply(TOKEN_EXPIRED, "token expired");
        r.userId = session[0];
    }

    JsonElement route(Req r) {
        switch (r.path) {
            // ---- sign-in and account
            case "sms/registerOrLoginCode":
            case "sms/forgetPasswordCode":
            case "sms/bingingPhoneCode":
                return issueCode(r, r.param("msisdn"));
            case "sms/changeNewPhoneCode":
                return issueCode(r, r.param("username"));
            case "sms/resetPasswordCode":
            case "sms/loginOutCode":
                return issueCode(r, "user:" + r.userId);
            case "authCode": {
                String msisdn = require(r, "msisdn");
                checkCode(msisdn, r.param("code"));
                return login(userByMsisdn(msisdn, true));
            }
            case "login": {
                JsonObject user = userByMsisdn(require(r, "msisdn"), true);
                String password = require(r, "password");
                if (!user.has("password")) user.addProperty("password", password);
                else if (!user.get("password").getAsString().equals(password)) throw new Reply(BAD_REQUEST, "wrong password");
                return login(user);
            }
            case "loginOauth": {
                String socialId = require(r, "unionId") + "@" + r.param("providerType");
                JsonObject user = userBySocial(socialId);
                if (user == null) {
                    user = newUser(null);
                    addSocial(user, socialId, r.param("providerType"));
                    if (r.param("displayName") != null) user.addProperty("nickname", r.param("displayName"));
                    if (r.param("imageUrl") != null) user.addProperty("avatar", r.param("imageUrl"));
                }
                user.addProperty("providerType", r.param("providerType"));
                return login(user);
            }
            case "user/refreshToken": {
                String userId = refreshTokens.remove(String.valueOf(r.param("token")));
                if (userId == null || !users.containsKey(userId)) throw new Reply(TOKEN_INVALID, "refresh token invalid");
                JsonObject tokens = login(users.get(userId));
                JsonObject data = new JsonObject();
                data.add("accessToken", tokens.get("accessToken"));
                data.add("refreshToken", tokens.get("refreshToken"));
                return data;
            }
            case "user/resetPassword":
            case "user/forgetPassword": {
                boolean reset = r.path.equals("user/resetPassword");
                JsonObject user = reset ? users.get(r.userId) : userByMsisdn(require(r, "msisdn"), false);
                if (user == null) throw new Reply(BAD_REQUEST, "unknown account");
                checkCode(reset ? "user:" + r.userId : r.param("msisdn"), r.param("code"));
                user.addProperty("password", require(r, "password"));
                return null;
            }
            case "user/bingingPhone": {
                String msisdn = require(r, "msisdn");
                checkCode(msisdn, r.param("code"));
                JsonObject owner = userByMsisdn(msisdn, false);
                if (owner != null && !owner.get("id").getAsString().equals(r.userId)) throw new Reply(BAD_REQUEST, "number already bound");
                JsonObject user = users.get(r.userId);
                user.addProperty("msisdn", msisdn);
                return login(user);
            }
            case "user/changeNewPhone":
            case "oauth/changeNewPhone": {
                String account = r.param("msisdn") != null ? r.param("msisdn") : r.param("account");
                if (account == null) throw new Reply(BAD_REQUEST, "no account");
                checkCode(account, r.param("code"));
                JsonObject user = users.get(r.userId);
                user.addProperty("msisdn", account);
                JsonObject tokens = login(user);
                JsonObject data = new JsonObject();
                for (String k : new String[]{"accessToken", "refreshToken", "accountId", "msisdn"}) data.add(k, tokens.get(k));
                return data;
            }
            case "oauth/bingingSocial": {
                // socialId is the account id that loginOauth gave a social sign-in (or a social id):
                // a social-only account is merged into the signed-in user.
                String socialId = require(r, "socialId");
                JsonObject user = users.get(r.userId), other = null;
                for (JsonObject u : users.values()) if (socialId.equals(str(u, "accountId"))) other = u;
                if (other != null && other != user) {
                    if (str(other, "msisdn") != null) throw new Reply(BAD_REQUEST, "already bound to another account");
                    for (JsonElement s : other.getAsJsonArray("userBingingSocail")) {
                        s.getAsJsonObject().addProperty("userId", str(user, "id"));
                        user.getAsJsonArray("userBingingSocail").add(s);
                    }
                    deleteUser(str(other, "id"));
                } else if (other == null) {
                    JsonObject owner = userBySocial(socialId);
                    if (owner != null && owner != user) throw new Reply(BAD_REQUEST, "already bound to another account");
                    if (owner == null) addSocial(user, socialId, "2");
                }
                // the app keeps the reply's token pair (ThirdAccountBindManageActivity.onBindResult)
                return login(user);
            }
            case "oauth/systemUnbingAccount":
            case "user/oauthUnbingAccount": {
                String socialId = require(r, "socialId");
                JsonObject user = users.get(r.param("userId") != null && users.containsKey(r.param("userId")) ? r.param("userId") : r.userId);
                JsonArray socials = user.getAsJsonArray("userBingingSocail");
                String unbound = null;
                for (int i = socials.size() - 1; i >= 0; i--) {
                    if (socials.get(i).getAsJsonObject().get("socialId").getAsString().equals(socialId)) unbound = str(socials.remove(i).getAsJsonObject(), "bingingType");
                }
                if (r.path.startsWith("user/")) return socials;
                // the app reads the reply's providerType as the platform just unbound
                JsonObject data = userInfo(user);
                if (unbound != null) data.addProperty("providerType", unbound);
                return data;
            }
            case "user/logout":
                accessTokens.remove(r.token);
                return null;
            case "user/loginOut":
                checkCode("user:" + r.userId, r.param("code"));
                deleteUser(r.userId);
                return null;
            case "user/socialLoginOut":
                deleteUser(r.userId);
                return null;
            case "user/upload/updateUserInfo": {
                JsonObject user = users.get(r.userId);
                for (String k : new String[]{"nickname", "birthday", "height", "weight", "sex", "targetSteps"}) {
                    String v = r.parts.get(k);
                    if (v == null) continue;
                    if (k.equals("sex")) user.addProperty(k, Integer.parseInt(v.trim()));
                    else user.addProperty(k, v);
                }
                List<byte[]> avatar = r.fileParts.get("avatar");
                if (avatar != null && !avatar.isEmpty()) {
                    String path = "files/avatar/" + r.userId + ".png";
                    files.put(path, avatar.get(0));
                    user.addProperty("avatar", r.host + "/" + path + "?v=" + System.currentTimeMillis());
                }
                JsonObject data = new JsonObject();
                data.add("avatar", user.get("avatar"));
                return data;
            }
            // ---- devices
            case "device/bindingDevice": {
                String left = r.param("leftMac"), right = r.param("rightMac");
                JsonObject record = null;
                for (JsonObject d : devices.values()) {
                    if (d.get("userId").getAsString().equals(r.userId) && String.valueOf(left).equals(str(d, "leftMac"))
                            && String.valueOf(right).equals(str(d, "rightMac"))) record = d;
                }
                if (record == null) {
                    record = new JsonObject();
                    String id = String.valueOf(ids.incrementAndGet());
                    record.addProperty("id", id);
                    record.addProperty("deviceId", Long.parseLong(id));
                    record.addProperty("userId", r.userId);
                    record.addProperty("createTime", now());
                    devices.put(id, record);
                }
                record.addProperty("deviceName", r.param("deviceName"));
                record.addProperty("deviceVersion", r.param("deviceVersion"));
                record.addProperty("leftMac", left);
                record.addProperty("rightMac", right);
                record.addProperty("bluetooth", r.param("bluetooth"));
                record.addProperty("productTypeId", r.param("productTypeId"));
                record.addProperty("productCategoryId", r.param("productCatalogId"));
                record.addProperty("updateTime", now());
                return record;
            }
            case "device/queryDevicePageByUser": {
                List<JsonElement> mine = new ArrayList<>();
                for (JsonObject d : devices.values()) if (d.get("userId").getAsString().equals(r.userId)) mine.add(d);
                int pageNum = intParam(r, "pageNum", 1), pageSize = intParam(r, "pageSize", 10);
                JsonObject data = new JsonObject();
                data.addProperty("pageNum", pageNum);
                data.addProperty("pageSize", pageSize);
                data.addProperty("totalSize", mine.size());
                data.addProperty("totalPages", (mine.size() + pageSize - 1) / pageSize);
                data.add("records", page(mine, pageNum, pageSize));
                return data;
            }
            case "device/deleteDeviceById":
                for (String id : require(r, "deviceIds").split(",")) {
                    JsonObject d = devices.get(id.trim());
                    if (d != null && d.get("userId").getAsString().equals(r.userId)) devices.remove(id.trim());
                }
                return null;
            case "device/updateDeviceName": {
                JsonObject d = devices.get(require(r, "id"));
                if (d == null || !d.get("userId").getAsString().equals(r.userId)) throw new Reply(BAD_REQUEST, "no such device");
                d.addProperty("deviceName", require(r, "deviceName"));
                d.addProperty("updateTime", now());
                return null;
            }
            case "device/upDeviceInfo":
                usageUploads.add(r.json);
                return null;
            // ---- feedback
            case "feedback/upload/functionFeedback": {
                long id = ids.incrementAndGet();
                JsonObject q = new JsonObject();
                q.addProperty("id", id);
                q.addProperty("userId", r.userId);
                for (String k : new String[]{"functionType", "functionMessage", "contactWay", "mac", "series", "clientType", "productTypeId"}) {
                    q.addProperty(k, r.parts.get(k));
                }
                q.addProperty("status", 0);
                q.addProperty("readFlag", 1);
                q.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                q.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
                q.add("photos", saveFiles(r, "photos", "feedback"));
                questions.put(id, q);
                replies.put(id, new ArrayList<>());
                return null;
            }
            case "feedback/getQuestionList": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject q : questions.values()) if (q.get("userId").getAsString().equals(r.userId)) mine.add(0, q);
                JsonArray list = new JsonArray();
                for (JsonObject q : mine) list.add(q);
                return list;
            }
            case "feedback/getFeedBackDetailByQuestionId": {
                JsonObject q = question(r, require(r, "questionId"));
                List<JsonObject> all = replies.get(q.get("id").getAsLong());
                String after = r.param("after"), before = r.param("before");
                int limit = intParam(r, "pageNum", 10);
                JsonArray list = new JsonArray();
                if (after != null) {   // what came since `after`, oldest first: the thread appends it
                    for (JsonObject d : all) {
                        if (Long.parseLong(d.get("createTime").getAsString()) > Long.parseLong(after) && list.size() < limit) list.add(d);
                    }
                }
                for (int i = all.size() - 1; after == null && i >= 0 && list.size() < limit; i--) {   // newest first
                    long t = Long.parseLong(all.get(i).get("createTime").getAsString());
                    if (before != null && t >= Long.parseLong(before)) continue;
                    list.add(all.get(i));
                }
                q.addProperty("readFlag", 1);
                JsonArray photos = q.getAsJsonArray("photos");
                JsonObject data = new JsonObject();
                data.add("questionId", q.get("id"));
                data.add("status", q.get("status"));
                data.add("createTime", q.get("createTime"));
                data.add("functionMessage", q.get("functionMessage"));
                String[] keys = {"functionFirstErrorPhotos", "functionSecondErrorPhotos", "functionThirdlyErrorPhotos"};
                for (int i = 0; i < keys.length; i++) data.add(keys[i], i < photos.size() ? photos.get(i) : JsonNull.INSTANCE);
                data.addProperty("totalCount", all.size());
                if (all.isEmpty() || after != null) data.add("firstDetailCreateTime", JsonNull.INSTANCE);
                else data.addProperty("firstDetailCreateTime", Long.parseLong(all.get(0).get("createTime").getAsString()));
                data.add("feedbackDetailDTOList", list);
                return data;
            }
            case "feedback/answerQuestion": {
                JsonObject q = question(r, require(r, "questionId"));
                if (q.get("status").getAsInt() == 1) throw new Reply(QUESTION_CLOSED, "question closed");
                List<JsonObject> list = replies.get(q.get("id").getAsLong());
                JsonArray urls = saveFiles(r, "files", "feedback");
                StringBuilder joined = new StringBuilder();
                for (JsonElement u : urls) joined.append(joined.length() == 0 ? "" : ";").append(u.getAsString());
                list.add(reply(0, r.parts.get("detailMessage"), joined.toString()));
                list.add(reply(1, "Thank you, after-sales has received your message: " + r.parts.get("detailMessage"), ""));
                q.addProperty("status", 3);
                q.addProperty("readFlag", 0);
                q.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
                return null;
            }
            case "feedback/closeQuestion":
                question(r, require(r, "questionId")).addProperty("status", 1);
                return null;
            case "feedback/deleteQuestions": {
                JsonElement idList = r.json.get("questionIdList");
                if (idList != null && idList.isJsonArray()) {
                    for (JsonElement id : idList.getAsJsonArray()) {
                        JsonObject q = questions.get(Long.parseLong(id.getAsString()));
                        if (q != null && q.get("userId").getAsString().equals(r.userId)) questions.remove(q.get("id").getAsLong());
                    }
                }
                return null;
            }
            case "feedback/isExistNewMessage": {
                boolean unread = false;
                for (JsonObject q : questions.values()) {
                    if (q.get("userId").getAsString().equals(r.userId) && q.get("readFlag").getAsInt() == 0) unread = true;
                }
                JsonObject data = new JsonObject();
                data.addProperty("read", unread);
                data.addProperty("isRead", unread);
                return data;
            }
            case "feedback/supposeYouWantAsk": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject().deepCopy();
                    if (r.param("series") != null && !r.param("series").equals(str(q, "series"))) continue;
                    q.addProperty("helpUrl", r.host + str(q, "helpUrl"));
                    list.add(q);
                }
                return list;
            }
            // ---- ads and articles
            case "advertising/selectList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    ad.addProperty("adPic", r.host + str(ad, "adPic"));
                    if (str(ad, "jumpContent").startsWith("/")) ad.addProperty("jumpContent", r.host + str(ad, "jumpContent"));
                    list.add(ad);
                }
                return list;
            }
            case "advertising/updateNum": {
                String id = require(r, "adId");
                int[] counter = adCounters.computeIfAbsent(id, k -> new int[2]);
                counter[("1".equals(r.param("type"))) ? 0 : 1]++;
                JsonObject data = new JsonObject();
                data.addProperty("adId", id);
                data.addProperty("showNum", counter[0]);
                data.addProperty("clickNum", counter[1]);
                return data;
            }
            case "article/selectList": {
                String model = r.param("model"), title = r.param("title");
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    boolean modelOk = model == null || "0".equals(model) || model.equals(str(a, "model"));
                    if (modelOk && (title == null || str(a, "title").toLowerCase().contains(title.toLowerCase()))) found.add(article(r, a));
                }
                int pageNo = intParam(r, "pageNo", 1), pageSize = intParam(r, "pageSize", 10);
                JsonArray records = page(found, pageNo, pageSize);
                JsonObject data = new JsonObject();
                data.addProperty("current", pageNo);
                data.addProperty("size", records.size());
                data.addProperty("total", found.size());
                data.add("records", records);
                return data;
            }
            case "article/selectById":
                return article(r, articleById(require(r, "id")));
            case "article/updateNum": {
                JsonObject a = articleById(require(r, "id"));
                a.addProperty("pageView", a.get("pageView").getAsInt() + 1);
                return article(r, a);
            }
            // ---- music
            case "sleep/album/allInfo": {
                List<JsonElement> songs = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("songs")) songs.add(song(r, e.getAsJsonObject()));
                JsonObject data = new JsonObject();
                data.add("musicAllVO", musicPage(songs, intParam(r, "pageNo", 1), intParam(r, "pageSize", 10)));
                data.add("albumAll", catalog.getAsJsonArray("albums"));
                return data;
            }
            case "sleep/album/selectAlbumMusic": {
                String albumId = require(r, "albumId");
                List<JsonElement> songs = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("songs")) {
                    if (albumId.equals(str(e.getAsJsonObject(), "albumId"))) songs.add(song(r, e.getAsJsonObject()));
                }
                if (songs.isEmpty()) throw new Reply(MUSIC_EMPTY, "no music");
                return musicPage(songs, intParam(r, "pageNo", 1), intParam(r, "pageSize", 10));
            }
            case "sleep/collect/operate": {
                String musicId = require(r, "musicId");
                songById(musicId);
                Set<String> mine = collections.computeIfAbsent(r.userId, k -> new LinkedHashSet<>());
                if ("1".equals(r.param("type"))) mine.add(musicId);
                else mine.remove(musicId);
                return null;
            }
            case "sleep/collect/query": {
                List<JsonElement> songs = new ArrayList<>();
                for (String id : collections.getOrDefault(r.userId, new LinkedHashSet<>())) songs.add(song(r, songById(id)));
                return musicPage(songs, intParam(r, "pageNo", 1), intParam(r, "pageSize", 10));
            }
            case "sleep/OSS/getFile": {
                String id = require(r, "id");
                songById(id);
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                data.addProperty("downloadUrl", r.host + "/files/music/" + id + ".mp3");
                return data;
            }
            // ---- usage and firmware
            case "collectInfo/upCollectData":
                usageUploads.add(r.json);
                return null;
            case "fdota/v1/fd/user/checkLatestVersion":
                return latestVersion(r);
            case "fdota/v1/fd/user/getCredit":
                return credit(r);
            case "fdota/v1/fd/user/doReport":
                upgradeReports.add(r.json);
                return null;
            default:
                throw new Reply(404, "no such endpoint: " + r.path);
        }
    }

    // ---------------------------------------------------------------- accounts

    JsonElement issueCode(Req r, String account) {
        if (account == null || account.isEmpty() || account.endsWith("null")) throw new Reply(BAD_REQUEST, "no account");
        if (r.key == null || r.key.isEmpty()) throw new Reply(BAD_REQUEST, "no key");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        System.out.println("SMS code for " + account + ": " + code);
        return new JsonPrimitive(code);
    }

    void checkCode(String account, String given) {
        String issued = codes.get(account);
        if (issued == null) return;     // nothing issued: any code passes
        if (given == null || !(given.equals(issued) || given.equals(md5(issued)))) throw new Reply(BAD_REQUEST, "wrong code");
        codes.remove(account);
    }

    JsonObject newUser(String msisdn) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(ids.incrementAndGet());
        u.addProperty("id", id);
        u.addProperty("accountId", id);
        u.addProperty("msisdn", msisdn);
        u.addProperty("nickname", "user" + id);
        u.addProperty("avatar", "");
        u.addProperty("sex", 0);
        u.addProperty("birthday", "1990-01-01");
        u.addProperty("height", "170cm");
        u.addProperty("weight", "65kg");
        u.addProperty("targetSteps", "8000");
        u.addProperty("providerType", "");
        u.add("userBingingSocail", new JsonArray());
        users.put(id, u);
        return u;
    }

    JsonObject userByMsisdn(String msisdn, boolean create) {
        for (JsonObject u : users.values()) if (msisdn.equals(str(u, "msisdn"))) return u;
        return create ? newUser(msisdn) : null;
    }

    JsonObject userBySocial(String socialId) {
        for (JsonObject u : users.values()) {
            for (JsonElement s : u.getAsJsonArray("userBingingSocail")) {
                if (socialId.equals(str(s.getAsJsonObject(), "socialId"))) return u;
            }
        }
        return null;
    }

    void addSocial(JsonObject user, String socialId, String type) {
        JsonObject s = new JsonObject();
        s.addProperty("bingingType", type);
        s.addProperty("socialId", socialId);
        s.addProperty("userId", str(user, "id"));
        s.addProperty("bingingTime", now());
        user.getAsJsonArray("userBingingSocail").add(s);
    }

    void deleteUser(String userId) {
        users.remove(userId);
        accessTokens.values().removeIf(s -> s[0].equals(userId));
        refreshTokens.values().removeIf(userId::equals);
        devices.values().removeIf(d -> d.get("userId").getAsString().equals(userId));
        collections.remove(userId);
    }

    /** The user's profile with a fresh token pair. */
    JsonObject login(JsonObject user) {
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() + accessTtlMs;
        accessTokens.put(access, new String[]{str(user, "id"), String.valueOf(expires)});
        refreshTokens.put(refresh, str(user, "id"));
        JsonObject data = userInfo(user);
        data.addProperty("accessToken", access);
        data.addProperty("refreshToken", refresh);
        data.addProperty("expiration", String.valueOf(expires));
        return data;
    }

    JsonObject userInfo(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        boolean bound = false;
        for (JsonObject d : devices.values()) bound |= d.get("userId").getAsString().equals(str(user, "id"));
        data.addProperty("bingingStatus", bound ? 1 : 0);
        return data;
    }

    // ---------------------------------------------------------------- catalogue helpers

    JsonObject question(Req r, String id) {
        JsonObject q = questions.get(Long.parseLong(id));
        if (q == null || !q.get("userId").getAsString().equals(r.userId)) throw new Reply(BAD_REQUEST, "no such question");
        return q;
    }

    JsonObject reply(int identity, String message, String attachments) {
        JsonObject d = new JsonObject();
        d.addProperty("identityFlag", identity);
        d.addProperty("detailMessage", message);
        d.addProperty("attachmentUrl", attachments);
        d.addProperty("createTime", String.valueOf(System.currentTimeMillis() + identity));
        return d;
    }

    JsonArray saveFiles(Req r, String part, String folder) {
        JsonArray urls = new JsonArray();
        for (byte[] file : r.fileParts.getOrDefault(part, new ArrayList<>())) {
            String path = "files/" + folder + "/" + ids.incrementAndGet() + ".jpg";
            files.put(path, file);
            urls.add(r.host + "/" + path);
        }
        return urls;
    }

    JsonObject articleById(String id) {
        for (JsonElement e : catalog.getAsJsonArray("articles")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new Reply(BAD_REQUEST, "no such article");
    }

    JsonObject article(Req r, JsonObject a) {
        JsonObject copy = a.deepCopy();
        copy.addProperty("coverPicture", r.host + str(a, "coverPicture"));
        copy.addProperty("contentLink", r.host + str(a, "contentLink"));
        copy.addProperty("updateTime", a.get("createTime").getAsLong());
        return copy;
    }

    JsonObject songById(String id) {
        for (JsonElement e : catalog.getAsJsonArray("songs")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new Reply(BAD_REQUEST, "no such music");
    }

    JsonObject song(Req r, JsonObject s) {
        JsonObject copy = s.deepCopy();
        copy.addProperty("pictureLocation", r.host + "/files/cover/song" + str(s, "id") + ".png");
        copy.addProperty("fileType", ".mp3");
        copy.addProperty("size", song(str(s, "id")).length);
        copy.addProperty("url", r.host + "/files/music/" + str(s, "id") + ".mp3");
        copy.addProperty("isCollected", r.userId != null && collections.getOrDefault(r.userId, new LinkedHashSet<>()).contains(str(s, "id")));
        return copy;
    }

    JsonObject musicPage(List<JsonElement> songs, int pageNo, int pageSize) {
        JsonObject data = new JsonObject();
        data.addProperty("total", songs.size());
        data.addProperty("current", pageNo);
        data.addProperty("size", pageSize);
        data.addProperty("pages", (songs.size() + pageSize - 1) / pageSize);
        data.addProperty("searchCount", true);
        data.add("records", page(songs, pageNo, pageSize));
        return data;
    }

    JsonObject firmwareEntry(Req r) {
        JsonObject fallback = null;
        for (JsonElement e : catalog.getAsJsonArray("firmware")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "product").equals(r.param("apikey"))) return f;
            if (str(f, "product").equals("default")) fallback = f;
        }
        return fallback;
    }

    JsonObject latestVersion(Req r) {
        JsonObject f = firmwareEntry(r);
        String objectKey = "firmware/" + str(f, "product") + "-" + str(f, "version") + ".bin";
        byte[] file = firmware(objectKey);
        JsonObject data = new JsonObject();
        data.addProperty("version", str(f, "version"));
        data.addProperty("changelog", str(f, "changelog"));
        data.addProperty("md5", md5(file));
        data.addProperty("packageSize", file.length);
        data.addProperty("batteryThreshold", str(f, "batteryThreshold"));
        data.addProperty("forceFlag", f.get("forceFlag").getAsInt());
        data.addProperty("networkType", f.get("networkType").getAsInt());
        boolean newer = compareVersions(str(f, "version"), r.param("version")) > 0;
        data.addProperty("result", newer ? "1" : "0");
        // the app's package is fetched from the file host (a full URL); firmware is an object key of the OSS bucket
        data.addProperty("url", "app".equals(str(f, "product")) ? r.host + "/" + objectKey : objectKey);
        data.add("creditInfo", credit(r));
        return data;
    }

    JsonObject credit(Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("endpoint", r.host);
        c.addProperty("bucketName", "fw-bucket");
        c.addProperty("accessKeyId", "stub-key");
        c.addProperty("accessKeySecret", "stub-secret");
        c.addProperty("securityToken", UUID.randomUUID().toString());
        c.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000)));
        return c;
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).replaceAll("^.*[^0-9.]", "").split("\\."), y = String.valueOf(b).replaceAll("^.*[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---------------------------------------------------------------- files

    void serveFile(HttpExchange ex, Req r) throws IOException {
        String path = r.path;
        byte[] bytes = files.get(path);
        String type = "application/octet-stream";
        if (bytes == null && path.startsWith("files/music/")) {
            bytes = song(path.substring(12).replace(".mp3", ""));
            type = "audio/mpeg";
        } else if (bytes == null && (path.startsWith("files/firmware/") || path.startsWith("fw-bucket/") || path.startsWith("firmware/"))) {
            bytes = firmware(path.replaceFirst("^fw-bucket/", "").replaceFirst("^files/", ""));
        } else if (bytes == null && path.startsWith("files/watchface/") && path.endsWith(".bin")) {
            bytes = watchFace(path);
        } else if (bytes == null && path.startsWith("pages/")) {
            String name = path.substring(6).replace(".html", "");
            bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                    + name.replace('_', ' ') + "</h1><p>Stand-in page served by the local API stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else if (bytes == null && path.endsWith(".png")) {
            bytes = png(path);
            type = "image/png";
        } else if (bytes != null) {
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    /** A small silent MP3: frames of MPEG-1 layer III, 128 kbit/s, 44.1 kHz, with empty side info. */
    static byte[] song(String id) {
        int frames = 40 + Math.abs(id.hashCode() % 40);
        byte[] out = new byte[frames * 417];
        for (int i = 0; i < frames; i++) {
            out[i * 417] = (byte) 0xFF;
            out[i * 417 + 1] = (byte) 0xFB;
            out[i * 417 + 2] = (byte) 0x90;
            out[i * 417 + 3] = (byte) 0x64;
        }
        return out;
    }

    /** A watch face of the watch SDK's online catalogue: the header the simulated watch checks, then bytes derived from the path. */
    static byte[] watchFace(String path) {
        Random r = new Random(path.hashCode());
        byte[] out = new byte[16 * 1024 + r.nextInt(48 * 1024)];
        r.nextBytes(out);
        System.arraycopy(new byte[]{'U', 'T', 'E', 'W', 'F', 0, 1, 0}, 0, out, 0, 8);
        return out;
    }

    /** Firmware image of an object key: a header naming it, then bytes derived from the key. */
    static byte[] firmware(String objectKey) {
        byte[] head = ("ZSFW " + objectKey + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = Arrays.copyOf(head, 4096);
        Random r = new Random(objectKey.hashCode());
        for (int i = head.length; i < out.length; i++) out[i] = (byte) r.nextInt(256);
        return out;
    }

    /** A 64 x 64 PNG of one colour derived from the path. */
    static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- small helpers

    static JsonArray page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < all.size() && out.size() < pageSize; i++) out.add(all.get(i));
        return out;
    }

    static String require(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new Reply(BAD_REQUEST, "missing " + name);
        return v;
    }

    static int intParam(Req r, String name, int def) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) return def;
        return (int) Double.parseDouble(v);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Splits a multipart/form-data body into text parts and file parts (those with a filename). */
    static void parseMultipart(Req r, String contentType) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "").trim();
        byte[] b = r.body;
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headerEnd + 4, next - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            String name = m.find() ? m.group(1) : "";
            if (headers.contains("filename=")) r.fileParts.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
            else r.parts.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
