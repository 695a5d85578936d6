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
        // The member's approvals, newest first as the store keeps them.
        stub.register("v2/device-manage/approvals", c -> {
            if (member(c) == null) {
                return denied();
            }
            JsonArray list = new JsonArray();
            for (JsonObject approval : c.store().list("deviceApprovals")) {
                list.add(approval);
            }
            return data(obj("count", list.size(), "list", list));
        });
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
