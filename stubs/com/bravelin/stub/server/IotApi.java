/*
 * Part of the loopback backend stand-in (BackendStub), not the real IoT platform: the /v2 calls of
 * cn.aldevia.restful and the module index (member sign-in with corp_auth, token refresh, the
 * corporation's plugins with their function modules, and its resources), answered from the Store.
 * Signed-in calls need the "Access-Token" the stand-in issued; an unknown one gets HTTP 403 with
 * the platform's code 4031003. Error replies have the platform's form {"msg","code","status"}.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static com.bravelin.stub.server.BackendStub.md5;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.BackendStub.randomString;
import static com.bravelin.stub.server.Store.s;

final class IotApi {

    /** The corporation (property company) the staff accounts are members of on the platform. */
    static final String CORP_ID = "C001";

    private IotApi() {
    }

    static void register(BackendStub stub) {
        seed(stub.store());
        stub.register("v2/corp_auth", c -> {
            JsonObject account = c.store().find("accounts", "mobile", c.str("account"));
            String password = c.str("password");
            if (account == null || password == null || !md5(password).equals(s(account, "password"))) {
                return error(400, 4001007, "账号或密码错误");
            }
            return issue(c.store(), s(account, "userId"));
        });
        stub.register("v2/user/token/refresh", c -> {
            JsonObject token = c.store().find("iotTokens", "refresh_token", c.str("refresh_token"));
            if (token == null) {
                return error(400, 4001010, "refresh_token 错误");
            }
            c.store().remove("iotTokens", token);
            return issue(c.store(), s(token, "member_id"));
        });
        stub.register("v2/service/app/authorize-platform-apps", c -> {
            if (member(c) == null) {
                return error(403, 4031003, "无效的 Access-Token");
            }
            JsonObject query = c.body.has("query") ? c.body.getAsJsonObject("query") : new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject plugin : c.store().list("iotPlugins")) {
                if (matches(plugin, query)) {
                    list.add(plugin);
                }
            }
            return page(list, c.body);
        });
        stub.register("v2/service/project-authority/project/{project_id}/applications", c -> {
            if (member(c) == null) {
                return error(403, 4031003, "无效的 Access-Token");
            }
            String project = c.path.split("/")[4];
            JsonArray list = new JsonArray();
            for (JsonObject plugin : c.store().list("iotPlugins")) {
                if (plugin.has("project_ids") && plugin.getAsJsonArray("project_ids").contains(new JsonPrimitive(project))
                        && (c.query.get("terminal") == null || c.query.get("terminal").equals(s(plugin, "terminal")))) {
                    list.add(plugin);
                }
            }
            return obj("data", obj("count", list.size(), "list", list));
        });
        stub.register("v2/service/corp-service/resources-corp", c -> {
            if (member(c) == null) {
                return error(403, 4031003, "无效的 Access-Token");
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : c.store().list("iotResources")) {
                if ((c.query.get("terminal") == null || c.query.get("terminal").equals(s(r, "terminal")))
                        && (c.query.get("plugin") == null || c.query.get("plugin").equals(s(r, "plugin")))) {
                    list.add(r);
                }
            }
            return obj("count", list.size(), "list", list);
        });
    }

    /** A new access and refresh token for the member. */
    private static JsonObject issue(Store store, String memberId) {
        JsonObject token = obj("access_token", randomString(32), "refresh_token", randomString(32), "expire_in", 7200,
                "member_id", memberId, "corp_id", CORP_ID);
        store.add("iotTokens", token);
        JsonObject reply = token.deepCopy();
        reply.remove("id");
        return reply;
    }

    /** The member the call's Access-Token was issued to, or null. */
    private static String member(BackendStub.Call c) {
        String header = c.header("Access-Token");
        JsonObject token = header == null ? null : c.store().find("iotTokens", "access_token", header);
        return token == null ? null : s(token, "member_id");
    }

    /** Every condition {"field": {"$eq": v}} or {"$in": [..]} holds for the object. */
    private static boolean matches(JsonObject o, JsonObject query) {
        for (Map.Entry<String, JsonElement> e : query.entrySet()) {
            JsonElement have = o.get(e.getKey());
            JsonObject cond = e.getValue().getAsJsonObject();
            if (cond.has("$eq") && !same(have, cond.get("$eq"))) {
                return false;
            }
            if (cond.has("$in")) {
                boolean any = false;
                for (JsonElement v : cond.getAsJsonArray("$in")) {
                    any |= same(have, v);
                }
                if (!any) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && !a.isJsonNull() && a.getAsString().equals(b.getAsString());
    }

    private static JsonObject page(JsonArray all, JsonObject body) {
        int offset = body.has("offset") ? body.get("offset").getAsInt() : 0;
        int limit = body.has("limit") && body.get("limit").getAsInt() > 0 ? body.get("limit").getAsInt() : all.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            list.add(all.get(i));
        }
        return obj("count", all.size(), "list", list);
    }

    private static BackendStub.Raw error(int status, int code, String msg) {
        return new BackendStub.Raw(status, "application/json;charset=utf-8",
                obj("msg", msg, "code", code, "status", status).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The platform's configuration at start: the video surveillance plugin with its function modules. */
    private static void seed(Store store) {
        JsonArray modules = new JsonArray();
        modules.add(obj("module_id", "m2", "name", "事件记录", "icon", "", "order", 2, "enable", true,
                "app", obj("route", "/app/h5", "address", "/estate-h5-apps/#/native-app/video-event-list")));
        modules.add(obj("module_id", "m1", "name", "视频事件", "icon", "", "order", 1, "enable", true,
                "app", obj("route", "/app/h5", "address", "/estate-h5-apps/#/native-app/video-event")));
        // the native screens IPCRouteInterceptor maps: the multi-view monitor and one camera
        modules.add(obj("module_id", "m3", "name", "实时监控", "icon", "", "order", 3, "enable", true,
                "app", obj("route", "/ipc_second/IPCControlActivity")));
        modules.add(obj("module_id", "m4", "name", "东门入口", "icon", "", "order", 4, "enable", true,
                "app", obj("route", "/ipc_second/PlayerActivity", "form_parameter",
                        "{\"corp_id\":\"" + CORP_ID + "\",\"project_id\":\"proj1\",\"device_id\":\"101\",\"product_id\":\"ipc_product\",\"ptz_control\":\"true\"}")));
        store.add("iotPlugins", obj("id", "p1", "plugin", "VideoSecurity", "name", "视频监控", "terminal", 1,
                "platform_status", 2, "enable", true, "order", 1,
                "config", obj("application_id", "VideoSecurity", "version", "1.0", "modules", modules)));
        JsonArray projectModules = new JsonArray();
        projectModules.add(obj("module_id", "m1", "name", "视频事件", "icon", "", "order", 1, "enable", true,
                "app", obj("route", "/app/h5", "address", "/estate-h5-apps/#/native-app/video-event")));
        JsonArray projects = new JsonArray();
        projects.add("P001");
        store.add("iotPlugins", obj("id", "p2", "plugin", "VideoSecurity", "name", "项目视频监控", "terminal", 3,
                "platform_status", 2, "enable", true, "order", 2, "project_ids", projects,
                "config", obj("application_id", "VideoSecurity", "version", "1.0", "modules", projectModules)));
        // device management: the routes DeviceManagerContainer registers
        String[][] device = {{"任务管理", "/device_manage/task_manage/task_collect_list"}, {"台账扫码", "/device_manage/ledger_manage/scan_qrcode"},
                {"离线录入", "/device_manage/ledger_manage/offline_entry"}, {"能耗抄表", "/device_manage/ec_collection/task_list"},
                {"知识库", "/device_manage/knowledge_bank/index"}, {"审批管理", "/device_manage/approval_management/scrapped"}};
        JsonArray deviceModules = new JsonArray();
        for (int i = 0; i < device.length; i++) {
            deviceModules.add(obj("module_id", "d" + (i + 1), "name", device[i][0], "icon", "", "order", i + 1, "enable", true,
                    "app", obj("route", device[i][1])));
        }
        store.add("iotPlugins", obj("id", "p3", "plugin", "DeviceManage", "name", "设备管理", "terminal", 1,
                "platform_status", 2, "enable", true, "order", 3,
                "config", obj("application_id", "DeviceManage", "version", "1.0", "modules", deviceModules)));
        store.add("iotResources", obj("id", "VideoSecurity", "name", "视频事件", "plugin", "VideoSecurity",
                "plugin_id", "p1", "terminal", "1", "status", "1",
                "data", obj("route", "/app/h5", "icon", "", "title", "视频事件",
                        "parameter", "{\"url\":\"/estate-h5-apps/#/native-app/video-event\"}")));
    }
}
