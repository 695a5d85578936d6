/*
 * Part of the loopback backend stand-in (BackendStub), not the real E3 device-management platform:
 * the /v2/device-manage paths of com.aldevia.device_manage that its jobs call, answered from the Store.
 * Calls need an "Access-Token" the stand-in issued at v2/corp_auth; an unknown one gets HTTP 403 with
 * the platform's code 4031003. Replies have the module's envelope {"code":200,"msg":"ok","data":...}.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.Store.s;

final class DeviceApi {

    private DeviceApi() {
    }

    static void register(BackendStub stub) {
        // A task result handled on site (or queued offline and uploaded later) is kept as sent.
        stub.register("v2/device-manage/task/handle", c -> {
            String member = member(c);
            if (member == null) {
                return denied();
            }
            JsonObject handled = c.body.deepCopy();
            handled.addProperty("handled_by", member);
            c.store().add("deviceHandledTasks", handled);
            JsonObject task = c.store().find("deviceTasks", "id", s(c.body, "id"));
            if (task != null) {
                task.addProperty("status", 3);
            }
            return data(null);
        });
        // Approvals matching the query's where ({"project_id": {"$eq": ..}}, {"type": {"$in": [..]}}),
        // newest first as the store keeps them, one page of offset/limit.
        stub.register("v2/device-manage/approvals", c -> {
            if (member(c) == null) {
                return denied();
            }
            JsonObject where = c.body.has("query") && c.body.getAsJsonObject("query").has("where")
                    ? c.body.getAsJsonObject("query").getAsJsonObject("where") : new JsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject approval : c.store().list("deviceApprovals")) {
                if (matches(approval, where)) {
                    found.add(approval);
                }
            }
            return data(page(found, c.body));
        });
        // The projects the member may work on (E3 authorizations).
        stub.register("v2/e3/authorizations/projects", c -> {
            if (member(c) == null) {
                return denied();
            }
            return data(page(c.store().list("deviceProjects"), c.body));
        });
    }

    private static JsonObject page(List<JsonObject> all, JsonObject body) {
        int offset = body.has("offset") ? body.get("offset").getAsInt() : 0;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : all.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            list.add(all.get(i));
        }
        return obj("count", all.size(), "list", list);
    }

    /** Every condition holds for the object; a snake_case field is kept under its camelCase name. */
    private static boolean matches(JsonObject o, JsonObject where) {
        for (Map.Entry<String, JsonElement> e : where.entrySet()) {
            StringBuilder field = new StringBuilder();
            for (String part : e.getKey().split("_")) {
                field.append(field.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
            }
            JsonElement have = o.get(field.toString());
            JsonObject cond = e.getValue().getAsJsonObject();
            if (cond.has("$eq") && !cond.get("$eq").equals(have)) {
                return false;
            }
            if (cond.has("$in") && !cond.getAsJsonArray("$in").contains(have)) {
                return false;
            }
        }
        return true;
    }

    private static String member(BackendStub.Call c) {
        String header = c.header("Access-Token");
        JsonObject token = header == null ? null : c.store().find("iotTokens", "access_token", header);
        return token == null ? null : s(token, "member_id");
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = obj("code", 200, "msg", "ok");
        reply.add("data", data);
        return reply;
    }

    private static BackendStub.Raw denied() {
        return new BackendStub.Raw(403, "application/json;charset=utf-8",
                obj("msg", "无效的 Access-Token", "code", 4031003, "status", 403).toString().getBytes(StandardCharsets.UTF_8));
    }
}
