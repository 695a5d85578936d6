package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.s;

/**
 * Paths of the screens B2 part (maintenance steps, quality checks, patrols, warnings, office
 * approvals) on the loopback backend stand-in. ptm/uploadWorkorderJobStepValue.do keeps each step
 * value that a PTM order sends (collection "ptmStepValues"), so the work order's steps can be read
 * back from the store.
 */
final class ScreensB2Api {

    private ScreensB2Api() {
    }

    static void register(BackendStub stub) {
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "bravelin/ptm/uploadWorkorderJobStepValue.do", ScreensB2Api::uploadStepValues);
        }
    }

    private static Object uploadStepValues(BackendStub.Call c) {
        JsonObject u = c.user();
        String workorderId = s(c.body, "workorderId");
        if (workorderId == null || workorderId.isEmpty()) {
            throw refuse(-1, "缺少工单");
        }
        JsonArray values = c.body.has("jobStepValue") ? c.body.getAsJsonArray("jobStepValue") : new JsonArray();
        for (JsonElement e : values) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("workorderId", workorderId);
            v.addProperty("userId", s(u, "userId"));
            c.store().add("ptmStepValues", v);
        }
        return ok();
    }
}
