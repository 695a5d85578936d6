package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.s;

/**
 * Screens B paths of the backend stand-in (part of the loopback server, not the real backend):
 * a report filed through bravelin/report/reportAdd.do becomes a work order of the reporting
 * staff member in the "workOrders" collection; workOrderList.do pages those orders (newest first,
 * after the given id), workOrderInfo.do / workOrderDetail.do answer one of them, and
 * workOrderDeal.do moves its status. Photo uploads: oss/sts.do hands out a short-lived key set, and
 * the OSS SDK (its endpoint pointed here through AliYunOssUpload.ENDPOINT) PUTs each photo path-style
 * to /BUCKET/KEY, as it does for an IP endpoint; the bytes are kept and answered to a GET of the same path.
 */
final class ScreensBApi {

    private ScreensBApi() {
    }

    static void register(BackendStub stub) {
        // Sources that go through BraveLinApplication.getCommonFunctionUrlPrefix() add
        // "gelinkgkeeper/" for staff of the other company, so each path answers under both.
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "bravelin/report/reportAdd.do", ScreensBApi::reportAdd);
            stub.api(prefix + "bravelin/workOrder/workOrderList.do", ScreensBApi::workOrderList);
            stub.api(prefix + "bravelin/workOrder/workOrderInfo.do", ScreensBApi::workOrderDetail);
            stub.api(prefix + "bravelin/workOrder/workOrderDetail.do", ScreensBApi::workOrderDetail);
            stub.api(prefix + "bravelin/workOrder/workOrderDeal.do", ScreensBApi::workOrderDeal);
            stub.api(prefix + "oss/sts.do", ScreensBApi::sts);
        }
        // The buckets AliYunOssUpload chooses; keys are PREFIX/TYPE/NAME.jpg.
        for (String bucket : new String[]{"xjtp", "xjosstest", "sywyzs", "sywytest"}) {
            stub.register(bucket + "/{prefix}/{type}/{name}", ScreensBApi::object);
        }
    }

    private static final java.util.Map<String, byte[]> OBJECTS = new java.util.concurrent.ConcurrentHashMap<>();

    private static Object sts(BackendStub.Call c) {
        c.user();
        JsonObject key = new JsonObject();
        key.addProperty("StatusCode", "200");
        key.addProperty("AccessKeyId", "STS." + BackendStub.randomString(16));
        key.addProperty("AccessKeySecret", BackendStub.randomString(30));
        key.addProperty("SecurityToken", BackendStub.randomString(40));
        key.addProperty("Expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .format(new Date(System.currentTimeMillis() + 3600_000L)));
        JsonObject r = ok();
        r.add("result", key);
        return r;
    }

    /** An uploaded photo: PUT keeps it, GET answers it. */
    private static Object object(BackendStub.Call c) {
        if ("PUT".equals(c.method)) {
            OBJECTS.put(c.path, c.raw);
            return new BackendStub.Raw(200, "application/xml", new byte[0]);
        }
        byte[] data = OBJECTS.get(c.path);
        return data == null ? new BackendStub.Raw(404, "application/xml", new byte[0])
                : new BackendStub.Raw(200, "image/jpeg", data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static Object reportAdd(BackendStub.Call c) {
        JsonObject u = c.user();
        if (s(c.body, "content") == null || s(c.body, "content").isEmpty()) {
            throw refuse(-1, "请填写报事内容");
        }
        JsonObject order = c.body.deepCopy();
        order.remove("head");
        order.addProperty("userId", s(u, "userId"));
        order.addProperty("status", "00");
        order.addProperty("createDate", now());
        if (!order.has("source")) {
            order.addProperty("source", "01");
        }
        c.store().add("workOrders", order);
        String id = order.get("id").getAsString();
        order.addProperty("workorderId", id);
        order.addProperty("reportNo", "BS" + id);
        JsonObject r = ok();
        JsonObject info = new JsonObject();
        info.addProperty("reportNo", "BS" + id);
        r.add("result", info);
        return r;
    }

    private static Object workOrderList(BackendStub.Call c) {
        JsonObject u = c.user();
        String userId = s(c.body, "userId") != null && !s(c.body, "userId").isEmpty() ? s(c.body, "userId") : s(u, "userId");
        String keyWord = s(c.body, "keyWord");
        String after = s(c.body, "id");
        int pageSize = c.body.has("pageSize") && c.body.get("pageSize").getAsInt() > 0 ? c.body.get("pageSize").getAsInt() : 20;
        List<JsonObject> orders = new ArrayList<>(c.store().where("workOrders", "userId", userId));
        orders.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject o : orders) {
            if (after != null && !after.isEmpty() && o.get("id").getAsLong() >= Long.parseLong(after)) {
                continue;
            }
            if (keyWord != null && !keyWord.isEmpty() && (s(o, "content") == null || !s(o, "content").contains(keyWord))) {
                continue;
            }
            if (page.size() < pageSize) {
                page.add(o);
            }
        }
        JsonObject r = ok();
        r.add("result", page);
        return r;
    }

    private static JsonObject order(BackendStub.Call c) {
        c.user();
        String id = s(c.body, "workOrderId") != null ? s(c.body, "workOrderId") : s(c.body, "workorderId");
        JsonObject o = id == null ? null : c.store().find("workOrders", "workorderId", id);
        if (o == null) {
            throw refuse(-1, "工单不存在");
        }
        return o;
    }

    private static Object workOrderDetail(BackendStub.Call c) {
        JsonObject o = order(c);
        JsonObject detail = new JsonObject();
        detail.add("workOrder", o);
        detail.add("processList", o.has("processList") ? o.get("processList") : new JsonArray());
        JsonObject r = ok();
        r.add("result", detail);
        return r;
    }

    private static Object workOrderDeal(BackendStub.Call c) {
        JsonObject o = order(c);
        String status = s(c.body, "status");
        if (status == null) {
            throw refuse(-1, "缺少状态");
        }
        o.addProperty("status", status);
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("description", s(c.body, "description"));
        step.addProperty("createDate", now());
        if (!o.has("processList")) {
            o.add("processList", new JsonArray());
        }
        o.getAsJsonArray("processList").add(step);
        return ok();
    }
}
