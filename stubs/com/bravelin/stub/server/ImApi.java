/*
 * Loopback stand-in for the IM server (the "GIM" server behind com.pelvetra.imlibrary): NOT the real
 * server. It answers the IM library's HTTP /v1 paths (under http://127.0.0.1:PORT/im/) from what the
 * app sends, and runs the IM WebSocket (Java-WebSocket server on 127.0.0.1) that carries messages
 * between the users: "00_<rongId>" registers a connection, "99_ping" is answered "99_pong", a plain
 * JSON message is stored, acknowledged to the sender with "11_" {action 1} and delivered to the
 * receiver (or to every other group member) at once, or in a "pp_" batch when the receiver next
 * connects; "11_" {action 2} from a receiver marks its messages delivered, {action 4} recalls one.
 * IM logins are checked against the accounts the backend holds: rongId = account.selfImId and the
 * token = account.selfImToken. Groups are the store's one group list, "imGroups", which the
 * Bravelin API's im/v2/operation.do (where the app makes its groups) keeps too.
 */
package com.bravelin.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.Store.s;

public final class ImApi {

    /** Paths answered by answer(), relative to the IM root (http://127.0.0.1:PORT/im/). */
    public static final List<String> PATHS = Arrays.asList(
            "v1/user/login", "v1/user/register", "v1/user/checkRongId", "v1/user/canStartTest", "v1/user/getImUserInfo",
            "v1/session/setting/list", "v1/session/setting/update",
            "v1/group/create", "v1/group/createTest", "v1/group/info", "v1/group/quit", "v1/group/list",
            "v1/group/memberList", "v1/group/addMembers", "v1/group/removeMembers", "v1/group/disableMembersSendMsg",
            "v1/group/update", "v1/group/release", "v1/group/disableSendMsg", "v1/group/setGroupNickName",
            "v1/black/addBlackChat", "v1/black/deleteBlackChat", "v1/black/checkBlackChat", "v1/black/getBlackChat",
            "im/public/getPublicServiceList", "im/public/attentionPublicService", "im/public/cancleAttentionPublicService",
            "im/public/isAttentionPublicService", "im/public/getPublicServiceInfo", "v1/file/upload");

    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();

    /** The backend's account of an IM id (fields selfImId, selfImToken, name, headImg, userId), or null. */
    private final Function<String, JsonObject> accounts;
    private final Store store;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();          // token -> rongId of a login
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();    // rongId|sessionId -> setting
    private final Map<String, List<String>> blacks = new ConcurrentHashMap<>();    // rongId -> black-listed ids
    private final Map<String, List<String>> follows = new ConcurrentHashMap<>();   // rongId -> followed accounts
    private final Map<String, JsonObject> publicAccounts = new ConcurrentHashMap<>();
    private final List<JsonObject> messages = new CopyOnWriteArrayList<>();        // every message sent
    private final Map<String, List<String>> pending = new ConcurrentHashMap<>();   // rongId -> undelivered msgIds
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Socket socket;
    private final String httpBase;
    /** The running IM parts by their server's root, so the server's file path finds its files. */
    private static final Map<String, ImApi> RUNNING = new ConcurrentHashMap<>();

    /**
     * Starts the WebSocket part on a free loopback port. httpBase is the server's root
     * (http://127.0.0.1:PORT), used for uploaded files' addresses.
     */
    public static ImApi start(String httpBase, Function<String, JsonObject> accounts) throws InterruptedException {
        return new ImApi(httpBase, accounts, new Store());
    }

    /** As start, with the backend's store: its accounts and its group list. */
    static ImApi start(String httpBase, Store store) throws InterruptedException {
        return new ImApi(httpBase, imId -> store.find("accounts", "selfImId", imId), store);
    }

    private ImApi(String httpBase, Function<String, JsonObject> accounts, Store store) throws InterruptedException {
        this.httpBase = httpBase;
        this.accounts = accounts;
        this.store = store;
        publicAccounts.put("selletor_001", obj("accountId", "selletor_001", "name", "系统通知", "imageUrl", "",
                "platform", "bravelin", "introduce", "", "type", 0, "setting", 0));
        socket = new Socket();
        socket.setReuseAddr(true);
        socket.start();
        if (!socket.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("IM socket did not start");
        }
        RUNNING.put(httpBase, this);
    }

    public void stop() {
        RUNNING.remove(httpBase, this);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** ws://127.0.0.1:WSPORT/im/ws: the address login hands to the app. */
    public String wsUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/im/ws";
    }

    /** The bytes of a file uploaded through v1/file/upload, by the name in its address (im/file/NAME). */
    public byte[] file(String name) {
        return files.get(name);
    }

    // ---- the Bravelin API's contact and IM-profile paths (under /pelreren/) ----

    /**
     * Registers what the contacts tab, contact search/detail and the chat screens ask the Bravelin
     * API: IM profiles by IM id (im/v2/operation.do "userDetail", "userList"), staff search and an
     * employee's card, answered from the accounts the store holds.
     */
    static void register(BackendStub stub) {
        // The address v1/file/upload hands out: the bytes of an uploaded image, voice clip or video.
        stub.register("im/file/{name}", c -> {
            ImApi im = RUNNING.get(c.stub().url());
            byte[] f = im == null ? null : im.file(c.path.substring(c.path.lastIndexOf('/') + 1));
            return f == null ? new BackendStub.Raw(404, "text/plain", new byte[0])
                    : new BackendStub.Raw(200, "application/octet-stream", f);
        });
        // The welcome the messages tab asks for on its first connect: the real server has the
        // public account "selletor_001" send it over IM (this replaces UserApi's store-only record).
        stub.api("im/v2/operation.do#sendWelcome", c -> {
            JsonObject u = c.user();
            RUNNING.get(c.stub().url()).publish("selletor_001", s(u, "selfImId"), s(u, "name") + "，欢迎使用");
            return BackendStub.ok();
        });
        stub.api("im/v2/operation.do#userDetail", c -> {
            c.user();
            JsonObject acc = c.store().find("accounts", "selfImId", c.str("selfImId"));
            if (acc == null) {
                throw BackendStub.refuse(-1, "用户不存在");
            }
            return BackendStub.ok(imProfile(acc));
        });
        stub.api("im/v2/operation.do#userList", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (String id : ids(c.str("selfImId"))) {
                JsonObject acc = c.store().find("accounts", "selfImId", id);
                if (acc != null) {
                    out.add(imProfile(acc));
                }
            }
            return BackendStub.ok(out);
        });
        stub.api("app/bravelin/contacts/search.do", c -> {
            c.user();
            String key = c.str("keyWord") == null ? "" : c.str("keyWord");
            String lastId = c.str("lastId") == null ? "" : c.str("lastId");
            JsonArray out = new JsonArray();
            boolean after = lastId.isEmpty();
            for (JsonObject acc : c.store().list("accounts")) {
                if (!after) {
                    after = lastId.equals(s(acc, "employeeId"));
                    continue;
                }
                if (out.size() < 20 && (s(acc, "name").contains(key) || s(acc, "mobile").contains(key)
                        || s(acc, "positionName").contains(key))) {
                    out.add(obj("employeeId", s(acc, "employeeId"), "name", s(acc, "name"), "headImg", s(acc, "headImg"),
                            "msgUserId", s(acc, "selfImId"), "selfImId", s(acc, "selfImId"), "mobile", s(acc, "mobile"),
                            "positionName", s(acc, "positionName"), "workStatus", s(acc, "workStatus"),
                            "vaccineStatus", s(acc, "vaccineStatus")));
                }
            }
            return BackendStub.ok(out);
        });
        stub.api("app/bravelin/contacts/getUserDetail.do", c -> {
            c.user();
            JsonObject acc = employee(c);
            JsonArray projectCodes = new JsonArray(), departments = new JsonArray();
            StringBuilder projects = new StringBuilder();
            for (JsonElement e : Store.a(acc, "regions")) {
                JsonObject r = e.getAsJsonObject();
                if ("01".equals(s(r, "regionType"))) {
                    projectCodes.add(s(r, "regionCode"));
                    projects.append(projects.length() == 0 ? "" : "；").append(s(r, "regionName"));
                } else {
                    departments.add(s(r, "regionName"));
                }
            }
            return BackendStub.ok(obj("orgInfo", obj("orgName", "总部", "departmentNames", departments),
                    "projectNames", projects.toString(), "name", s(acc, "name"), "headImg", s(acc, "headImg"),
                    "employeeId", s(acc, "employeeId"), "msgUserId", s(acc, "selfImId"), "mobile", s(acc, "mobile"),
                    "vaccineStatus", s(acc, "vaccineStatus"), "workStatus", s(acc, "workStatus"), "workTime", "",
                    "projectCodeList", projectCodes));
        });
        stub.api("app/bravelin/employee/setVaccineStatus.do", c -> {
            c.user();
            employee(c).addProperty("vaccineStatus", c.str("vaccineStatus"));
            return BackendStub.ok();
        });
    }

    /** The account of the body's employeeId (its employee number, or its user id). */
    private static JsonObject employee(BackendStub.Call c) {
        JsonObject acc = c.store().find("accounts", "employeeId", c.str("employeeId"));
        if (acc == null) {
            acc = c.store().find("accounts", "userId", c.str("employeeId"));
        }
        if (acc == null) {
            throw BackendStub.refuse(-1, "该用户不可见");
        }
        return acc;
    }

    /** RongUserDetail: an account's IM profile (employeeId is its numeric user id). */
    private static JsonObject imProfile(JsonObject acc) {
        return obj("employeeId", acc.get("userId"), "selfImId", s(acc, "selfImId"), "name", s(acc, "name"),
                "imageUrl", s(acc, "imageUrl"), "mobile", s(acc, "mobile"));
    }

    // ---- HTTP ----

    /**
     * Answers one IM path (one of PATHS): token is the request's "token" header, body its JSON body,
     * raw/contentType the raw body (for uploads). Replies {code: 1 success or another code, desc, result...}.
     */
    public JsonObject answer(String path, String token, JsonObject body, byte[] raw, String contentType) {
        if (path.equals("v1/user/login")) {
            return login(s(body, "rongId"), token);
        }
        String me = token == null ? null : tokens.get(token);
        if (me == null) {
            return reply(3, "token失效");
        }
        switch (path) {
            case "v1/user/register":
            case "v1/user/checkRongId":
                return ok("result", obj("rongId", s(body, "userId")));
            case "v1/user/canStartTest":
                return reply(0, "测试环境未开启");
            case "v1/user/getImUserInfo": {
                JsonObject acc = accounts.apply(s(body, "rongId"));
                return acc == null ? reply(-9, "用户不存在") : ok("result", obj("userId", s(acc, "userId"),
                        "nickName", s(acc, "name"), "rongId", s(acc, "selfImId"), "platform", "bravelin", "handImage", s(acc, "headImg")));
            }
            case "v1/session/setting/list": {
                JsonArray records = new JsonArray();
                for (Map.Entry<String, JsonObject> e : settings.entrySet()) {
                    if (e.getKey().startsWith(me + "|")) {
                        records.add(e.getValue());
                    }
                }
                return ok("result", obj("records", records));
            }
            case "v1/session/setting/update":
                settings.put(me + "|" + s(body, "sessionId"), obj("userId", me, "sessionId", s(body, "sessionId"),
                        "noticeStatus", s(body, "noticeStatus"), "topStatus", s(body, "topStatus"), "extra", s(body, "extra")));
                return reply(1, "成功");
            case "v1/group/create":
            case "v1/group/createTest": {
                JsonArray members = new JsonArray();
                members.add(me);
                JsonObject g = obj("groupId", "G" + store.nextId(), "groupName", s(body, "groupName"), "image", "", "creater", me,
                        "notice", s(body, "notice"), "extra", s(body, "extra"), "createDate", now(), "isAllMute", 0,
                        "members", members, "memberInfo", new JsonObject());
                add(g, ids(s(body, "memberUids")));
                store.add("imGroups", g);
                return ok("result", publicGroup(g));
            }
            default:
                break;
        }
        if (path.startsWith("v1/group/")) {
            return group(path.substring("v1/group/".length()), me, body);
        }
        if (path.startsWith("v1/black/")) {
            List<String> list = blacks.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
            List<String> given = ids(s(body, "rongIds"));
            switch (path) {
                case "v1/black/addBlackChat":
                    for (String id : given) {
                        if (!list.contains(id)) {
                            list.add(id);
                        }
                    }
                    return reply(1, "成功");
                case "v1/black/deleteBlackChat":
                    list.removeAll(given);
                    return reply(1, "成功");
                case "v1/black/checkBlackChat":
                    return ok("result", obj("type", !given.isEmpty() && list.containsAll(given) ? "1" : "0"));
                default:
                    JsonArray out = new JsonArray();
                    for (String id : list) {
                        out.add(obj("rongId", id));
                    }
                    return ok("result", out);
            }
        }
        if (path.startsWith("im/public/")) {
            List<String> mine = follows.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
            String accountId = s(body, "accountId");
            JsonObject account = accountId == null ? null : publicAccounts.get(accountId);
            switch (path) {
                case "im/public/getPublicServiceList": {
                    JsonArray out = new JsonArray();
                    for (JsonObject a : publicAccounts.values()) {
                        if (s(body, "platform") == null || Objects.equals(s(body, "platform"), s(a, "platform"))) {
                            out.add(a);
                        }
                    }
                    return ok("result", out);
                }
                case "im/public/getPublicServiceInfo":
                    return account == null ? reply(-7, "公众号不存在") : ok("result", account);
                case "im/public/attentionPublicService":
                    if (account == null) {
                        return reply(-7, "公众号不存在");
                    }
                    if (!mine.contains(accountId)) {
                        mine.add(accountId);
                    }
                    return reply(1, "成功");
                case "im/public/cancleAttentionPublicService":
                    mine.remove(accountId);
                    return reply(1, "成功");
                default:
                    return ok("result", obj("isAttention", mine.contains(accountId)));
            }
        }
        if (path.equals("v1/file/upload")) {
            JsonArray paths = new JsonArray();
            for (byte[] part : Multipart.files(raw, contentType)) {
                String name = UUID.randomUUID().toString().replace("-", "");
                files.put(name, part);
                paths.add(httpBase + "/im/file/" + name);
            }
            return paths.size() == 0 ? reply(-1, "没有文件") : ok("result", paths);
        }
        return reply(404, "no such path: " + path);
    }

    private JsonObject login(String rongId, String token) {
        JsonObject acc = rongId == null ? null : accounts.apply(rongId);
        if (acc == null || token == null || !token.equals(s(acc, "selfImToken"))) {
            return reply(3, "token失效");
        }
        tokens.put(token, rongId);
        return ok("result", obj("ws", wsUrl()));
    }

    private JsonObject group(String op, String me, JsonObject body) {
        if (op.equals("list")) {
            JsonArray out = new JsonArray();
            for (JsonObject g : store.list("imGroups")) {
                if (memberOf(g, me)) {
                    out.add(publicGroup(g));
                }
            }
            return ok("result", out);
        }
        JsonObject g = groupOf(s(body, "groupId"));
        if (g == null || !memberOf(g, me)) {
            return reply(-7, "群不存在或你已不在群中");
        }
        boolean owner = me.equals(s(g, "creater"));
        switch (op) {
            case "info":
                return ok("result", publicGroup(g));
            case "memberList": {
                JsonArray records = new JsonArray();
                for (JsonElement uid : Store.a(g, "members")) {
                    records.add(member(g, uid.getAsString()));
                }
                return ok("records", records);
            }
            case "addMembers":
                add(g, ids(s(body, "memberUids")));
                return reply(1, "成功");
            case "removeMembers":
                if (!owner) {
                    return reply(-5, "只有群主可以移除成员");
                }
                remove(g, ids(s(body, "memberUids")));
                return reply(1, "成功");
            case "quit":
                remove(g, Arrays.asList(me));
                return reply(1, "成功");
            case "release":
                if (!owner) {
                    return reply(-5, "只有群主可以解散群");
                }
                store.remove("imGroups", g);
                return reply(1, "成功");
            case "update":
                for (String field : new String[]{"groupName", "groupAvatar", "notice"}) {
                    if (s(body, field) != null) {
                        g.addProperty(field.equals("groupAvatar") ? "image" : field, s(body, field));
                    }
                }
                return reply(1, "成功");
            case "setGroupNickName": {
                String uid = s(body, "userId") == null ? me : s(body, "userId");
                if (!memberOf(g, uid)) {
                    return reply(-9, "成员不存在");
                }
                info(g, uid).addProperty("groupNickName", s(body, "groupNickName"));
                return reply(1, "成功");
            }
            case "disableSendMsg":
                g.addProperty("isAllMute", body.has("isMute") ? body.get("isMute").getAsInt() : 1);
                return reply(1, "成功");
            case "disableMembersSendMsg":
                for (String uid : ids(s(body, "memberUids"))) {
                    if (memberOf(g, uid)) {
                        info(g, uid).addProperty("isMute", body.has("isMute") ? body.get("isMute").getAsInt() : 1);
                    }
                }
                return reply(1, "成功");
            default:
                return reply(404, "no such path: v1/group/" + op);
        }
    }

    private JsonObject groupOf(String groupId) {
        return groupId == null ? null : store.find("imGroups", "groupId", groupId);
    }

    /** A member as the IM server lists it: the creator's role is 1; nickname and mute from the group's memberInfo. */
    private static JsonObject member(JsonObject g, String uid) {
        JsonObject m = obj("userId", uid, "groupNickName", null, "role", uid.equals(s(g, "creater")) ? 1 : 0, "extra", null);
        for (Map.Entry<String, JsonElement> e : info(g, uid).entrySet()) {
            m.add(e.getKey(), e.getValue());
        }
        return m;
    }

    /** What the IM server keeps per member of a group (nickname, mute), made on first use. */
    private static JsonObject info(JsonObject g, String uid) {
        if (!g.has("memberInfo")) {
            g.add("memberInfo", new JsonObject());
        }
        JsonObject all = g.getAsJsonObject("memberInfo");
        if (!all.has(uid)) {
            all.add(uid, new JsonObject());
        }
        return all.getAsJsonObject(uid);
    }

    private static boolean memberOf(JsonObject g, String uid) {
        for (JsonElement m : Store.a(g, "members")) {
            if (m.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static void add(JsonObject g, List<String> uids) {
        for (String uid : uids) {
            if (!memberOf(g, uid)) {
                Store.a(g, "members").add(uid);
            }
        }
        g.addProperty("size", Store.a(g, "members").size());
    }

    private static void remove(JsonObject g, List<String> uids) {
        JsonArray kept = new JsonArray();
        for (JsonElement m : Store.a(g, "members")) {
            if (!uids.contains(m.getAsString())) {
                kept.add(m);
            }
        }
        g.add("members", kept);
        g.addProperty("size", kept.size());
    }

    /** The group in the IM server's form (the store keeps it in im/v2/operation.do's). */
    private static JsonObject publicGroup(JsonObject g) {
        return obj("groupId", s(g, "groupId"), "groupName", s(g, "groupName"), "groupAvatar", s(g, "image"),
                "createUserId", s(g, "creater"), "ownerUserId", s(g, "creater"), "notice", s(g, "notice"),
                "extra", s(g, "extra"), "createDate", s(g, "createDate"), "isAllMute", g.has("isAllMute") ? g.get("isAllMute") : 0,
                "status", 1, "verifyType", 0, "maxMemberCount", 500);
    }

    // ---- WebSocket ----

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final Map<String, WebSocket> online = new ConcurrentHashMap<>();

        Socket() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            // ws://host:port/im/ws;TOKEN;LASTMSGID: the token must be one a login issued.
            String[] parts = handshake.getResourceDescriptor().split(";", -1);
            String token = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : null;
            String rongId = token == null ? null : tokens.get(token);
            if (rongId == null) {
                conn.close(4001, "token invalid");
                return;
            }
            conn.setAttachment(rongId);
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            String me = conn.getAttachment();
            if (me == null) {
                return;
            }
            if (text.startsWith("00_")) {
                online.put(me, conn);
                conn.send("99_" + me);
                List<String> ids = pending.getOrDefault(me, new ArrayList<>());
                JsonArray batch = new JsonArray();
                for (JsonObject m : messages) {
                    if (ids.contains(s(m, "msgId"))) {
                        batch.add(m);
                    }
                }
                if (batch.size() > 0) {
                    conn.send("pp_" + GSON.toJson(batch));
                }
                announce(me);
                announceReleases(me);
            } else if (text.startsWith("99_")) {
                conn.send("99_pong");
            } else if (text.startsWith("11_")) {
                system(me, JsonParser.parseString(text.substring(3)).getAsJsonObject());
            } else {
                send(me, conn, JsonParser.parseString(text).getAsJsonObject());
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String me = conn.getAttachment();
            if (me != null) {
                online.remove(me, conn);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                started.countDown();
            }
        }

        void deliver(String rongId, String frame, String msgId) {
            WebSocket to = online.get(rongId);
            if (msgId != null) {
                pending.computeIfAbsent(rongId, k -> new CopyOnWriteArrayList<>()).add(msgId);
            }
            if (to != null && to.isOpen()) {
                to.send(frame);
            }
        }
    }

    /**
     * The pending residents' authentications (houseAuths, status "01") of the projects where the staff
     * member reviews them (skill ST020103), sent by 系统通知 each time he connects while they wait (one
     * message id per authentication and staff member): a card (custom message, inner
     * type 2) whose objectType "55" opens the authentication for review (MessageSkipUtil).
     */
    private void announce(String rongId) {
        JsonObject acc = accounts.apply(rongId);
        for (JsonObject h : store.where("houseAuths", "status", "01")) {
            boolean reviewer = false;
            for (JsonElement r : Store.a(acc, "regions")) {
                reviewer |= Objects.equals(s(h, "projectCode"), s(r.getAsJsonObject(), "regionCode"))
                        && Store.a(r.getAsJsonObject(), "skillList").toString().contains("\"ST020103\"");
            }
            if (reviewer) {
                String card = cardContent("身份认证待审核", s(h, "userName") + "申请认证" + s(h, "houseName"), "55", s(h, "userHouseId"));
                JsonObject m = obj("msgId", "p_auth_" + s(h, "userHouseId") + "_" + rongId, "sessionId", rongId,
                        "fromUserId", "selletor_001", "content", card, "msgType", 100, "chatType", 3, "createDate", now());
                socket.deliver(rongId, GSON.toJson(m), null);
            }
        }
    }

    /**
     * The business releases (onlineWorks) of his projects that wait for a step his rights allow (02 to
     * verify with ST040201, 03 to release with ST040202), sent by 系统通知 each time he connects while
     * they wait: a card whose objectType "71" opens the business release list (MessageSkipUtil).
     */
    private void announceReleases(String rongId) {
        JsonObject acc = accounts.apply(rongId);
        for (JsonObject o : store.list("onlineWorks")) {
            String status = s(o, "status"), right = "02".equals(status) ? "ST040201" : "03".equals(status) ? "ST040202" : null;
            boolean allowed = false;
            for (JsonElement r : Store.a(acc, "regions")) {
                allowed |= right != null && Objects.equals(s(o, "projectCode"), s(r.getAsJsonObject(), "regionCode"))
                        && Store.a(r.getAsJsonObject(), "skillList").toString().contains("\"" + right + "\"");
            }
            if (allowed) {
                String card = cardContent("02".equals(status) ? "物品放行待审核" : "物品放行待放行",
                        s(o, "houseName") + " " + s(o, "contactor"), "71", s(o, "onlineWorkId"));
                JsonObject m = obj("msgId", "p_release_" + s(o, "onlineWorkId") + "_" + status + "_" + rongId, "sessionId", rongId,
                        "fromUserId", "selletor_001", "content", card, "msgType", 100, "chatType", 3, "createDate", now());
                socket.deliver(rongId, GSON.toJson(m), null);
            }
        }
    }

    /**
     * A 系统通知 card to a user (objectType and objectId as MessageSkipUtil opens them), as announce sends
     * its cards, but stored and delivered like any message (at once, or when he next connects).
     */
    static void card(BackendStub.Call c, String rongId, String title, String content, String objectType, String objectId) {
        RUNNING.get(c.stub().url()).publish("selletor_001", rongId, cardContent(title, content, objectType, objectId), 100);
    }

    /** A card's message content (custom message, inner type 2). */
    private static String cardContent(String title, String content, String objectType, String objectId) {
        return GSON.toJson(obj("type", 2, "content", GSON.toJson(obj("title", title, "content", content, "imageUrl", "",
                "objectType", objectType, "objectId", objectId))));
    }

    /** A text from a public account to a user (chatType 3): stored and delivered like any message. */
    public void publish(String accountId, String rongId, String text) {
        publish(accountId, rongId, text, 1);
    }

    private void publish(String accountId, String rongId, String content, int msgType) {
        JsonObject m = obj("msgId", "p_" + UUID.randomUUID().toString().replace("-", ""), "sessionId", rongId,
                "fromUserId", accountId, "content", content, "msgType", msgType, "chatType", 3, "createDate", now());
        messages.add(m);
        socket.deliver(rongId, GSON.toJson(m), s(m, "msgId"));
    }

    /** A message from me: stored with the server's time, acknowledged, and passed to its receivers. */
    private void send(String me, WebSocket conn, JsonObject m) {
        String msgId = s(m, "msgId");
        m.addProperty("fromUserId", me);
        m.addProperty("createDate", now());
        int chatType = m.has("chatType") ? m.get("chatType").getAsInt() : 1;
        String sessionId = s(m, "sessionId");
        List<String> to = new ArrayList<>();
        if (chatType == 2) {
            JsonObject g = groupOf(sessionId);
            if (g == null || !memberOf(g, me)) {
                conn.send("11_" + GSON.toJson(sys(-8, msgId, me, null)));
                return;
            }
            for (JsonElement e : Store.a(g, "members")) {
                if (!me.equals(e.getAsString())) {
                    to.add(e.getAsString());
                }
            }
        } else {
            if (sessionId == null || (accounts.apply(sessionId) == null && !publicAccounts.containsKey(sessionId))) {
                conn.send("11_" + GSON.toJson(sys(-9, msgId, me, null)));
                return;
            }
            if (blacks.getOrDefault(sessionId, new ArrayList<>()).contains(me)) {
                conn.send("11_" + GSON.toJson(sys(-2, msgId, me, null)));
                return;
            }
            to.add(sessionId);
        }
        messages.add(m);
        conn.send("11_" + GSON.toJson(sys(1, msgId, me, null)));
        String frame = GSON.toJson(m);
        for (String uid : to) {
            socket.deliver(uid, frame, msgId);
        }
    }

    /** A "11_" status from me: 2 = received (ids comma-separated), 4 = recall my message. */
    private void system(String me, JsonObject info) {
        int action = info.has("action") ? info.get("action").getAsInt() : 0;
        String ids = s(info, "msgIds");
        if (action == 2 && ids != null) {
            List<String> mine = pending.get(me);
            if (mine != null) {
                mine.removeAll(Arrays.asList(ids.split(",")));
            }
        } else if (action == 4 && ids != null) {
            JsonObject m = null;
            for (JsonObject x : messages) {
                if (ids.equals(s(x, "msgId"))) {
                    m = x;
                }
            }
            WebSocket conn = socket.online.get(me);
            if (m == null || !me.equals(s(m, "fromUserId"))) {
                if (conn != null) {
                    conn.send("11_" + GSON.toJson(sys(5, ids, me, null)));
                }
                return;
            }
            messages.remove(m);
            String frame = "11_" + GSON.toJson(sys(6, ids, me, "\"" + me + "\"撤回了一条消息"));
            if (conn != null) {
                conn.send(frame);
            }
            if (Objects.equals(s(m, "chatType"), "2")) {
                JsonObject g = groupOf(s(m, "sessionId"));
                if (g != null) {
                    for (JsonElement e : Store.a(g, "members")) {
                        if (!me.equals(e.getAsString())) {
                            socket.deliver(e.getAsString(), frame, null);
                        }
                    }
                }
            } else {
                socket.deliver(s(m, "sessionId"), frame, null);
            }
        }
    }

    private static JsonObject sys(int action, String msgIds, String from, String content) {
        return obj("action", action, "msgIds", msgIds, "fromUserId", from, "content", content, "createDate", now());
    }

    // ---- helpers ----


    private static List<String> ids(String commaSeparated) {
        List<String> out = new ArrayList<>();
        if (commaSeparated != null) {
            for (String id : commaSeparated.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }



    static JsonObject reply(int code, String desc) {
        return obj("code", code, "desc", desc);
    }

    static JsonObject ok(String field, Object value) {
        JsonObject o = reply(1, "成功");
        o.add(field, GSON.toJsonTree(value));
        return o;
    }

    /** The file parts of a multipart/form-data body. */
    static final class Multipart {
        static List<byte[]> files(byte[] raw, String contentType) {
            List<byte[]> out = new ArrayList<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (raw == null || b < 0) {
                return out;
            }
            byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            String sep = new String(boundary, StandardCharsets.ISO_8859_1);
            int at = text.indexOf(sep);
            while (at >= 0) {
                int next = text.indexOf(sep, at + sep.length());
                if (next < 0) {
                    break;
                }
                String part = text.substring(at + sep.length() + 2, next - 2);
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd >= 0 && part.substring(0, headEnd).contains("filename=")) {
                    out.add(part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
                }
                at = next;
            }
            return out;
        }
    }
}
