/*
 * Part of the loopback backend stand-in (NOT the real server): the IoT platform's video
 * surveillance paths that cn.aldevia.ipc.player.second calls (organisations, projects, device
 * groups and their cameras, favourites, event types, video events and their timeline, uploads of
 * captures, and the camera's stream / PTZ / playback calls). Everything is kept in the Store;
 * replies are the platform's envelope {"code":0,"msg":"success","data":...}; errors are HTTP 4xx
 * with {"code","msg"}. Calls need an Access-Token header.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.Store.s;

final class IpcApi {
    private static final String VS = "v3/service/video-surveillance/";

    private IpcApi() {
    }

    /** Registers a path whose handler may fail with a platform error reply. */
    private static void on(BackendStub stub, String path, BackendStub.Handler h) {
        stub.register(path, c -> {
            try {
                return h.handle(c);
            } catch (Failure f) {
                return f.reply;
            }
        });
    }

    static void register(BackendStub stub) {
        seed(stub.store());
        on(stub, "v2/corp/organizations", c -> {
            check(c);
            // This path answers the list itself, without the envelope.
            return page(c, filter(c, c.store().list("ipcOrganizations")));
        });
        on(stub, "v2/realty-master-data/authorizations/projects", c -> data(c, page(c, filter(c, c.store().list("ipcProjects")))));
        on(stub, VS + "projects/device/device-groups", c -> data(c, page(c, filter(c, c.store().list("ipcDeviceGroups")))));
        for (JsonObject g : stub.store().list("ipcDeviceGroups")) {
            on(stub, VS + "project/" + s(g, "project_id") + "/device/device-group-mapping/" + s(g, "id") + "/devices", IpcApi::groupDevices);
        }
        for (JsonObject p : stub.store().list("ipcProjects")) {
            on(stub, VS + "project/" + s(p, "id") + "/video-event", IpcApi::addVideoEvent);
        }
        on(stub, VS + "favorite/query", c -> {
            check(c);
            JsonObject user = favoriteFolder(c);
            return data(c, page(c, List.of(user)));
        });
        on(stub, VS + "favorite/devices", c -> {
            JsonObject folder = favoriteFolder(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : Store.a(folder, "device_ids")) {
                JsonObject d = c.store().find("ipcDevices", "device_id", id.getAsString());
                if (d != null) {
                    out.add(d);
                }
            }
            return data(c, page(c, out));
        });
        on(stub, VS + "device/into/favorite", c -> {
            JsonObject folder = folder(c);
            JsonObject first = null;
            for (JsonElement id : Store.a(c.body, "device_ids")) {
                JsonObject d = c.store().find("ipcDevices", "device_id", id.getAsString());
                if (d == null) {
                    throw error(404, 4041008, "设备不存在");
                }
                if (!Store.a(folder, "device_ids").contains(id)) {
                    Store.a(folder, "device_ids").add(id);
                }
                first = first == null ? d : first;
            }
            return data(c, first);
        });
        on(stub, VS + "device/remove/favorite", c -> {
            JsonObject folder = folder(c);
            for (JsonElement id : Store.a(c.body, "device_ids")) {
                Store.a(folder, "device_ids").remove(id);
            }
            return data(c, null);
        });
        on(stub, VS + "corp/event-types", c -> data(c, page(c, c.store().list("ipcEventTypes"))));
        on(stub, VS + "projects/video-events", c -> data(c, page(c, filter(c, events(c)))));
        on(stub, VS + "projects/video-events/byTimerShaft", c -> {
            // One entry per day that has events ("yyyy-MM-dd", as the app parses it), the latest first.
            Map<String, JsonArray> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject e : filter(c, events(c))) {
                long t = e.get("create_date").getAsLong();
                String day = java.time.Instant.ofEpochMilli(t).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
                byDay.computeIfAbsent(day, k -> new JsonArray()).add(e);
            }
            JsonArray out = new JsonArray();
            byDay.forEach((d, list) -> out.add(obj("timer_shatf", d, "events", list)));
            return data(c, out);
        });
        // Captures (with their type in "content") and device-management photos (no query) alike; the
        // reply carries the stored file in the names both clients read.
        on(stub, "v2/xfile/upload", c -> {
            check(c);
            String content = c.query.get("content");
            JsonObject param = content == null ? new JsonObject()
                    : BackendStub.GSON.fromJson(new String(Base64.getUrlDecoder().decode(content), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject file = c.store().add("ipcFiles", obj("type", s(param, "type"), "bytes", Base64.getEncoder().encodeToString(c.raw)));
            String id = s(file, "id");
            String url = c.stub().url() + "/v2/xfile/download?id=" + id;
            return obj("file_id", id, "download_url", url, "id", id, "downloadUrl", url);
        });
        on(stub, "v2/xfile/download", c -> {
            JsonObject file = c.store().find("ipcFiles", "id", c.query.get("id"));
            if (file == null) {
                throw error(404, 4041017, "数据不存在");
            }
            return new BackendStub.Raw(200, "image/jpeg", Base64.getDecoder().decode(s(file, "bytes")));
        });
        // The camera side: a stream is opened per call (callId) and its PTZ moves are kept.
        on(stub, "v3/business/middle/device/startstream", c -> stream(c, "live"));
        on(stub, "v3/business/middle/device/playBack", c -> stream(c, "playback"));
        on(stub, "v3/business/middle/device/ptz", c -> {
            JsonObject call = c.store().find("ipcStreams", "callId", s(input(c), "callId"));
            if (call == null && s(input(c), "callId") == null) {
                // The live player sends no callId: the move goes to the device's open live stream.
                for (JsonObject st : c.store().where("ipcStreams", "device_id", s(c.body, "deviceId"))) {
                    if ("live".equals(s(st, "kind"))) {
                        call = st;
                    }
                }
            }
            if (call == null) {
                throw error(404, 4041008, "设备不存在");
            }
            JsonObject input = input(c);
            call.addProperty("ptz", input.has("ptz_command") ? s(input, "ptz_command") : "stop");
            c.store().add("ipcPtzMoves", obj("callId", s(call, "callId"), "device_id", s(call, "device_id"), "ptz", s(call, "ptz")));
            return data(c, obj("callId", s(call, "callId")));
        });
        on(stub, VS + "things/service_invoke", c -> {
            check(c);
            JsonObject inputs = c.body.has("inputs") ? c.body.getAsJsonObject("inputs") : new JsonObject();
            c.store().add("ipcServiceCalls", obj("service", s(c.body, "service"), "inputs", inputs));
            JsonObject output = new JsonObject();
            if (String.valueOf(s(c.body, "service")).contains("stream") || String.valueOf(s(c.body, "service")).contains("playback")) {
                output.addProperty("url", "rtmp://127.0.0.1/live/" + s(inputs, "device_id"));
                output.addProperty("callId", "call" + c.store().nextId());
            }
            return obj("code", 200, "thing_id", s(c.body, "thing_id"), "version", s(c.body, "version"), "xnms", s(c.body, "xnms"), "output", output);
        });
    }

    private static Object addVideoEvent(BackendStub.Call c) {
        check(c);
        String projectId = c.path.split("/")[4];
        JsonObject device = c.store().find("ipcDevices", "device_id", s(c.body, "device_id"));
        if (s(c.body, "event_type_id") == null || device == null) {
            throw error(400, 4001001, "参数验证错误");
        }
        long now = System.currentTimeMillis();
        JsonObject event = c.store().add("ipcVideoEvents", obj("project_id", projectId,
                "device_id", device.get("device_id").getAsInt(), "device_name", s(device, "name"),
                "product_id", s(device, "product_id"), "event_type_id", s(c.body, "event_type_id"),
                "event_name", s(c.body, "event_name"), "event_desc", s(c.body, "event_desc"),
                "pic_url", s(c.body, "pic_url"), "exist_pic", s(c.body, "pic_url") != null,
                "exist_video", false, "event_state", 1, "publish_source", c.body.has("publish_source") ? c.body.get("publish_source").getAsInt() : 4,
                "create_date", now, "playback_start_time", now - 60000, "playback_end_time", now));
        event.addProperty("id", s(event, "id"));
        return data(c, s(event, "id"));
    }

    private static Object groupDevices(BackendStub.Call c) {
        String[] p = c.path.split("/");
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject d : c.store().where("ipcDevices", "project_id", p[4])) {
            if (p[7].equals(s(d, "group_id"))) {
                devices.add(d);
            }
        }
        return data(c, page(c, filter(c, devices)));
    }

    private static Object stream(BackendStub.Call c, String kind) {
        check(c);
        String deviceId = s(c.body, "deviceId");
        JsonObject device = c.store().find("ipcDevices", "device_id", deviceId);
        if (device == null) {
            throw error(404, 4041008, "设备不存在");
        }
        JsonObject opt = c.body.has("opt") && c.body.get("opt").isJsonObject() ? c.body.getAsJsonObject("opt") : new JsonObject();
        JsonObject input = opt.has("input") ? opt.getAsJsonObject("input") : new JsonObject();
        String callId = s(input, "callId");
        if (callId == null) {
            callId = "call" + c.store().nextId();
            c.store().add("ipcStreams", obj("callId", callId, "device_id", deviceId, "kind", kind));
        }
        // Streams come from the video-link domain model (the module's default), which keeps PTZ.
        return data(c, obj("callId", callId, "model", "videoTmlDomainModel", "online_state", device.get("is_online").getAsBoolean() ? 1 : 0,
                "video_flv_url", "http://127.0.0.1:" + c.stub().port() + "/stream/" + kind + "/" + deviceId + ".flv"));
    }

    /** The request's opt.input object (empty when absent). */
    private static JsonObject input(BackendStub.Call c) {
        JsonObject opt = c.body.has("opt") && c.body.get("opt").isJsonObject() ? c.body.getAsJsonObject("opt") : new JsonObject();
        return opt.has("input") && opt.get("input").isJsonObject() ? opt.getAsJsonObject("input") : new JsonObject();
    }

    private static List<JsonObject> events(BackendStub.Call c) {
        return c.store().list("ipcVideoEvents");
    }

    /** The signed-in user's favourites folder (one per access token's user; created on first use). */
    private static JsonObject favoriteFolder(BackendStub.Call c) {
        check(c);
        JsonObject folder = c.store().find("ipcFavorites", "owner", "corp");
        if (folder == null) {
            folder = c.store().add("ipcFavorites", obj("owner", "corp", "name", "我的收藏", "device_ids", new JsonArray()));
            folder.addProperty("id", s(folder, "id"));
        }
        return folder;
    }

    private static JsonObject folder(BackendStub.Call c) {
        JsonObject folder = favoriteFolder(c);
        if (!s(folder, "id").equals(s(c.body, "id"))) {
            throw error(404, 4041017, "收藏夹不存在");
        }
        return folder;
    }

    /** Applies the request's "query" ({field: {$eq|$like|$in: value}}) to the objects. */
    private static List<JsonObject> filter(BackendStub.Call c, List<JsonObject> items) {
        JsonObject query = c.body.has("query") && c.body.get("query").isJsonObject() ? c.body.getAsJsonObject("query") : new JsonObject();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> q : query.entrySet()) {
                JsonObject cond = q.getValue().getAsJsonObject();
                String have = s(item, q.getKey());
                if (cond.has("$eq")) {
                    keep &= String.valueOf(cond.get("$eq").getAsString()).equals(have);
                } else if (cond.has("$like")) {
                    keep &= have != null && have.contains(cond.get("$like").getAsString());
                } else if (cond.has("$in")) {
                    boolean any = false;
                    for (JsonElement v : cond.getAsJsonArray("$in")) {
                        any |= v.getAsString().replace("\"", "").equals(have);
                    }
                    keep &= any;
                }
            }
            if (keep) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject page(BackendStub.Call c, List<JsonObject> items) {
        int offset = c.body.has("offset") ? c.body.get("offset").getAsInt() : 0;
        int limit = c.body.has("limit") && c.body.get("limit").getAsInt() > 0 ? c.body.get("limit").getAsInt() : items.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < items.size() && i < offset + limit; i++) {
            list.add(items.get(i));
        }
        return obj("count", items.size(), "list", list);
    }

    private static JsonObject data(BackendStub.Call c, Object data) {
        check(c);
        return obj("code", 0, "msg", "success", "data", data);
    }

    /** The platform refuses calls without an access token (403, code 4031002). */
    private static void check(BackendStub.Call c) {
        String token = c.header("Access-Token");
        if (token == null || token.isEmpty()) {
            throw error(403, 4031002, "无方问管理员AccessToken");
        }
        // The token must be one the IoT sign-in (IotApi) issued.
        if (c.store().find("iotTokens", "access_token", token) == null) {
            throw error(403, 4031003, "无效的 Access-Token");
        }
    }

    private static RuntimeException error(int status, int code, String msg) {
        return new Failure(new BackendStub.Raw(status, "application/json;charset=utf-8",
                obj("code", code, "msg", msg).toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** An error reply of the platform (HTTP status other than 200). */
    static final class Failure extends RuntimeException {
        final BackendStub.Raw reply;

        Failure(BackendStub.Raw reply) {
            this.reply = reply;
        }
    }

    /** The platform's data at start: one organisation, its project, two device groups, cameras, video events. */
    private static void seed(Store store) {
        store.add("ipcOrganizations", obj("id", "org1", "name", "物业服务中心", "parent_id", null, "type", "1", "enable", true));
        store.add("ipcProjects", obj("id", "proj1", "name", "阳光花园", "organization_id", "org1", "space_root_id", "proj1"));
        store.add("ipcDeviceGroups", obj("id", "grp1", "group_name", "大门", "project_id", "proj1", "default", true));
        store.add("ipcDeviceGroups", obj("id", "grp2", "group_name", "地下车库", "project_id", "proj1", "default", false));
        store.add("ipcDevices", camera("101", "东门入口", "grp1", "大门", true, true));
        store.add("ipcDevices", camera("102", "西门入口", "grp1", "大门", false, false));
        store.add("ipcDevices", camera("201", "车库A区", "grp2", "地下车库", true, false));
        store.add("ipcEventTypes", obj("id", "et1", "name", "消防通道占用"));
        store.add("ipcEventTypes", obj("id", "et2", "name", "垃圾堆放"));
        // Six events of 东门入口 yesterday (the camera found them, no picture), the latest first, each with its minute of video.
        java.time.LocalDateTime yesterday = java.time.LocalDate.now().minusDays(1).atTime(20, 0);
        for (int i = 1; i <= 6; i++) {
            long t = yesterday.minusMinutes(i * 97L).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            JsonObject e = store.add("ipcVideoEvents", obj("project_id", "proj1", "device_id", 101, "device_name", "东门入口",
                    "product_id", "ipc_product", "event_type_id", i % 2 == 0 ? "et2" : "et1", "event_name", i % 2 == 0 ? "垃圾堆放" : "消防通道占用",
                    "event_desc", null, "pic_url", null, "exist_pic", false, "exist_video", false, "event_state", i <= 2 ? 1 : 3,
                    "publish_source", 1, "create_date", t, "playback_start_time", t - 30000, "playback_end_time", t + 30000));
            e.addProperty("id", s(e, "id"));
        }
    }

    private static JsonObject camera(String id, String name, String group, String groupName, boolean online, boolean ptz) {
        return obj("id", id, "device_id", id, "name", name, "product_id", "ipc_product", "project_id", "proj1",
                "group_id", group, "group_name", groupName, "is_online", online, "ptz_control", ptz,
                "camera_type", "ipc", "device_pic", null);
    }
}
