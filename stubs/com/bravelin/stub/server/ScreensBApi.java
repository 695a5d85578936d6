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
 * getProjectListByFuncCode.do answers the projects where the staff member holds a skill of the function.
 * Air-conditioner overtime applications ("acOvertimes", one seeded): getList.do pages them by status,
 * audit.do passes (to "5", awaiting the customer) or refuses ("4") one with the audited times and fee,
 * comfirm.do confirms it for the customer ("7", awaiting the overtime), overtime.do marks it done ("8").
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
        stub.api("app/bravelin/user/getProjectListByFuncCode.do", ScreensBApi::projectsByFunction);
        stub.api("gelinkgkeeper/app/bravelin/user/getProjectListByFuncCode.do", ScreensBApi::projectsByFunction);
        String ac = "gelinkgkeeper/app/bravelin/airConditionOvertime/";
        stub.api(ac + "getList.do", ScreensBApi::overtimeList);
        stub.api(ac + "audit.do", c -> {
            JsonObject o = overtime(c, "3");
            boolean pass = "1".equals(s(c.body, "auditStatus"));
            o.addProperty("status", pass ? "5" : "4");
            o.addProperty("auditReason", s(c.body, "auditReason"));
            for (String f : new String[]{"overtimeBegin", "overtimeEnd", "overtime", "fee", "feeDesc"}) {
                if (s(c.body, f) != null) {
                    o.addProperty(f, s(c.body, f));
                }
            }
            return ok();
        });
        stub.api(ac + "comfirm.do", c -> {
            JsonObject o = overtime(c, "5", "6");
            o.addProperty("status", "7");
            o.addProperty("comfirmReason", s(c.body, "comfirmReason"));
            return ok();
        });
        stub.api(ac + "overtime.do", c -> {
            overtime(c, "7").addProperty("status", "8");
            return ok();
        });
        stub.store().add("acOvertimes", BackendStub.obj("acoId", "7001", "projectCode", "P001", "status", "3",
                "houseName", "阳光花园1栋1201", "houseArea", "120", "applicantName", "王五", "applicantRelationType", "业主",
                "applicantMobile", "13900000001", "createDate", "2026-12-14 09:00:00",
                "overtimeBegin", "2026-12-15 18:00:00", "overtimeEnd", "2026-12-15 20:00:00", "overtime", "2",
                "fee", "", "feeDesc", "", "settlement", "1"));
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

    private static Object projectsByFunction(BackendStub.Call c) {
        JsonObject u = c.user();
        String code = s(c.body, "funcCode");
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : Store.a(u, "regions")) {
            JsonObject r = e.getAsJsonObject();
            if (!"01".equals(s(r, "regionType")) || !"02".equals(s(r, "status"))) {
                continue;
            }
            for (com.google.gson.JsonElement k : Store.a(r, "skillList")) {
                if (code != null && code.equals(s(k.getAsJsonObject(), "functionCode"))) {
                    out.add(BackendStub.obj("regionCode", s(r, "regionCode"), "regionName", s(r, "regionName"),
                            "commercialForm", s(r, "commerce")));
                    break;
                }
            }
        }
        JsonObject r = ok();
        r.add("result", out);
        return r;
    }

    /** The application named by acoId, which must be in one of the given states. */
    private static JsonObject overtime(BackendStub.Call c, String... states) {
        c.user();
        JsonObject o = c.store().find("acOvertimes", "acoId", s(c.body, "acoId"));
        if (o == null) {
            throw refuse(-1, "申请不存在");
        }
        if (!java.util.Arrays.asList(states).contains(s(o, "status"))) {
            throw refuse(-1, "申请状态已变更");
        }
        return o;
    }

    private static Object overtimeList(BackendStub.Call c) {
        c.user();
        String status = s(c.body, "status");
        String after = s(c.body, "acoId");
        boolean desc = !"asc".equals(s(c.body, "convertType"));
        int pageSize = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20;
        List<JsonObject> all = new ArrayList<>(c.store().list("acOvertimes"));
        all.sort((a, b) -> desc ? s(b, "createDate").compareTo(s(a, "createDate")) : s(a, "createDate").compareTo(s(b, "createDate")));
        JsonArray page = new JsonArray();
        boolean started = after == null || after.isEmpty();
        for (JsonObject o : all) {
            if (!started) {
                started = after.equals(s(o, "acoId"));
                continue;
            }
            if ((status == null || status.equals(s(o, "status"))) && page.size() < pageSize) {
                page.add(o);
            }
        }
        JsonObject r = ok();
        r.add("result", page);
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
