/*
 * Part of the loopback backend stand-in (BackendStub), not the real E3 device-management platform:
 * the /v2/device-manage (and /v2/e3, /v2/middle-platform) paths that com.aldevia.device_manage's screens
 * call, answered from the Store: tasks (list, spaces, receive, assign, handle, inspect, ensure), the
 * device ledger and what its offline download fetches, energy readings, the knowledge bank,
 * approvals, skill labels, staff and spaces. Calls need an "Access-Token" the stand-in issued at
 * v2/corp_auth; an unknown one gets HTTP 403 with the platform's code 4031003. Replies have the
 * module's envelope {"code":200,"msg":"ok","data":...}. List queries are {"offset","limit",
 * "query":{"where":{"field":{"$eq"|"$in"|"$like": ..}}}}; a condition on a field the stored object
 * does not keep is not applied.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.Store.a;
import static com.bravelin.stub.server.Store.s;

final class DeviceApi {

    private static final String DM = "v2/device-manage/";
    static final String PROJECT = "DP001";

    /** What one call does once its member is known. */
    private interface Action {
        Object run(BackendStub.Call c, String member) throws Exception;
    }

    private DeviceApi() {
    }

    static void register(BackendStub stub) {
        seed(stub.store());
        // ---- member, permissions, projects, subjects, organisation, spaces, staff, labels
        // The member itself, without the envelope (MemberInfo is the reply).
        stub.register("v2/corp/member/{member_id}", c -> {
            JsonObject account = member(c) == null ? null : c.store().find("accounts", "userId", last(c));
            return account == null ? denied() : obj("id", s(account, "userId"), "name", s(account, "name"),
                    "phone", s(account, "mobile"), "status", 1, "roles", new JsonArray(), "organizations", new JsonArray());
        });
        list(stub, "v2/middle-platform/permissions", "devicePermissions");
        list(stub, "v2/middle-platform/organizations", "deviceOrganizations");
        list(stub, DM + "projects", "deviceProjects");
        list(stub, "v2/e3/authorizations/projects", "deviceProjects");
        on(stub, DM + "subjects", (c, m) -> array(c.store().list("deviceSubjects")));
        for (String kind : new String[]{"areas", "buildings", "units", "floors", "houses"}) {
            on(stub, "v2/e3/space/" + kind, (c, m) -> page(filter(c.store().where("deviceSpaces", "kind", kind), c.body), c.body));
        }
        list(stub, DM + "staffs", "deviceStaffs");
        list(stub, DM + "skill-labels/parents", "deviceSkillLabels");
        list(stub, DM + "skill-labels", "deviceSkillLabels");

        // ---- tasks: 1 to receive, 2 received (to handle), 3 handled, 4 inspected, 5 signed off
        on(stub, DM + "task/spaces", (c, m) -> page(spaces(c, m), c.body));
        on(stub, DM + "task/manager/spaces", (c, m) -> page(spaces(c, null), c.body));
        on(stub, DM + "task/space/devices", (c, m) -> {
            Map<String, JsonObject> devices = new LinkedHashMap<>();
            for (JsonObject task : filter(c.store().list("deviceTasks"), c.body)) {
                JsonObject dev = c.store().find("ledgerDevices", "id", s(task, "deviceId"));
                if (dev != null) {
                    devices.put(s(dev, "id"), obj("id", s(dev, "id"), "name", s(dev.getAsJsonObject("device_base_info"), "device_name"),
                            "no", s(dev, "device_no"), "qrcode_id", s(dev, "dq_id"), "dt_id", s(dev, "dt_id")));
                }
            }
            return page(new ArrayList<>(devices.values()), c.body);
        });
        on(stub, DM + "tasks", (c, m) -> {
            List<JsonObject> found = new ArrayList<>();
            boolean auth = "1".equals(s(cond(c.body, "is_auth"), "$eq"));
            for (JsonObject task : filter(c.store().list("deviceTasks"), c.body)) {
                if (!auth || "1".equals(s(task, "status")) || m.equals(s(task, "receiveById"))) {
                    found.add(task);
                }
            }
            return page(found, c.body);
        });
        on(stub, DM + "tasks/receive", (c, m) -> {
            JsonArray ids = a(c.body, "ids");
            for (JsonObject task : c.store().list("deviceTasks")) {
                boolean chosen = ids.size() > 0 ? ids.contains(task.get("id"))
                        : s(task, "space_id") != null && s(task, "space_id").equals(c.str("spaceId"));
                if (chosen && "1".equals(s(task, "status"))) {
                    take(c, task, m, 2);
                }
            }
            return null;
        });
        on(stub, DM + "tasks/assign", (c, m) -> {
            for (JsonElement id : a(c.body, "taskIds")) {
                JsonObject task = c.store().find("deviceTasks", "id", id.getAsString());
                if (task != null) {
                    take(c, task, c.str("memberId"), 2);
                }
            }
            return null;
        });
        // A task result handled on site (or queued offline and uploaded later) is kept as sent.
        on(stub, DM + "task/handle", (c, m) -> {
            JsonObject handled = c.body.deepCopy();
            handled.addProperty("handled_by", m);
            c.store().add("deviceHandledTasks", handled);
            JsonObject task = c.store().find("deviceTasks", "id", c.str("id"));
            if (task != null) {
                task.addProperty("status", 3);
                task.add("realEndDate", c.body.get("realEndDate"));
                task.add("taskCheckResult", obj("checkResult", c.body.get("checkResult"), "resultChoose", c.body.get("resultChoose"),
                        "resultValue", c.body.get("resultValue"), "faultRemark", c.body.get("faultRemark"),
                        "faultReasonList", a(c.body, "faultReasonList"), "image", a(c.body, "image")));
                JsonArray helpers = new JsonArray(); // the staff added to help (添加协助人员)
                for (JsonElement id : a(c.body, "memberIds")) {
                    helpers.add(obj("id", id, "name", name(c, id.getAsString())));
                }
                task.add("otherMembers", helpers);
            }
            return null;
        });
        on(stub, DM + "tasks/inspect", (c, m) -> mark(c, a(c.body, "idList"), 4, "inspection"));
        on(stub, DM + "tasks/ensure", (c, m) -> mark(c, a(c.body, "taskIds"), 5, "ensure"));

        // ---- knowledge bank
        list(stub, DM + "knowledge/fault-phenomenons", "deviceFaultPhenomenons");
        list(stub, DM + "knowledge/fault-reasons", "deviceFaultReasons");
        list(stub, DM + "knowledge/exception-guides", "deviceGuides");
        one(stub, DM + "knowledge/exception-guide/{id}", "deviceGuides");
        list(stub, DM + "knowledge/standards", "deviceStandards");
        one(stub, DM + "knowledge/standard/{id}", "deviceStandards");
        on(stub, DM + "knowledge/count", (c, m) -> new JsonPrimitive(
                c.store().list("deviceGuides").size() + c.store().list("deviceStandards").size()));

        // The offline pack: a zip with one JSON of the guides and standards, kept as a file that
        // v2/xfile/download (IpcApi) serves.
        on(stub, DM + "knowledge/download", (c, m) -> {
            List<JsonObject> guides = c.store().list("deviceGuides");
            List<JsonObject> standards = new ArrayList<>(); // the pack names a standard's fields in camel case (OfflineStandard)
            for (JsonObject st : c.store().list("deviceStandards")) {
                standards.add(obj("tsId", s(st, "ts_id"), "dtId", s(st, "dt_id"), "isCreate", st.get("is_create"),
                        "title", s(st, "title"), "content", s(st, "content"), "updateTime", s(st, "update_time")));
            }
            JsonObject pack = obj("guide", obj("count", guides.size(), "list", array(guides)),
                    "standard", obj("count", standards.size(), "list", array(standards)));
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("knowledge.json"));
                zip.write(pack.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject file = c.store().add("ipcFiles", obj("type", "knowledge",
                    "bytes", java.util.Base64.getEncoder().encodeToString(bytes.toByteArray())));
            return obj("file_id", s(file, "id"), "file_name", "knowledge.zip", "version_time", iso(),
                    "total", guides.size() + standards.size());
        });

        // ---- ledger and what the offline download fetches
        on(stub, DM + "ledger/device/qrcode", (c, m) -> {
            for (JsonObject dev : c.store().list("ledgerDevices")) {
                if (same(dev, "id", c.str("deviceId")) || same(dev, "dq_id", c.str("dqId")) || same(dev, "qrcode_no", c.str("dqNo"))) {
                    return dev;
                }
            }
            return null;
        });
        list(stub, DM + "ledger/devices", "ledgerDevices");
        on(stub, DM + "ledger/device/associate", (c, m) -> {
            JsonObject dev = c.store().find("ledgerDevices", "id", c.str("device_id"));
            if (dev == null) {
                throw BackendStub.refuse(4041001, "设备不存在");
            }
            dev.addProperty("dq_id", c.str("dq_id"));
            return null;
        });
        on(stub, DM + "ledger/device/{id}", (c, m) -> {
            JsonObject dev = c.store().find("ledgerDevices", "id", last(c));
            if (dev == null) {
                throw BackendStub.refuse(4041001, "设备不存在");
            }
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                dev.add(e.getKey(), e.getValue());
            }
            dev.addProperty("id", last(c));
            return obj("deviceId", last(c));
        });
        on(stub, DM + "ledger/device", (c, m) -> {
            JsonObject dev = c.body.deepCopy();
            dev.remove("id");
            return obj("deviceId", s(c.store().add("ledgerDevices", dev), "id"));
        });
        on(stub, DM + "ledger/devices/batch", (c, m) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : a(c.body, "data")) {
                JsonObject dev = e.getAsJsonObject().deepCopy();
                dev.remove("id");
                c.store().add("ledgerDevices", dev);
                out.add(obj("deviceId", s(dev, "id"), "dqId", s(dev, "dq_id"), "success", 1, "resultMsg", "ok"));
            }
            return out;
        });
        list(stub, DM + "ledger/attributes", "deviceAttributes");
        on(stub, DM + "ledger/attributes/all", (c, m) -> array(c.store().list("deviceAttributes")));
        on(stub, DM + "ledger/dictionaries", (c, m) -> {
            JsonObject byCode = new JsonObject();
            for (JsonObject d : c.store().list("deviceDictionaries")) {
                if (!byCode.has(s(d, "dict_code"))) {
                    byCode.add(s(d, "dict_code"), new JsonArray());
                }
                byCode.getAsJsonArray(s(d, "dict_code")).add(d);
            }
            return byCode;
        });
        one(stub, DM + "device-type/{id}", "deviceTypes");
        list(stub, DM + "device-types", "deviceTypes");
        list(stub, DM + "ledger/iot-devices", "deviceIotDevices");
        list(stub, DM + "work-orders/history", "deviceHistoryOrders");

        // ---- energy readings: records 1 to distribute, 2 to receive, 3 in hand, 4 done
        list(stub, DM + "energy/records", "energyRecords");
        one(stub, DM + "energy/record/{id}", "energyRecords");
        list(stub, DM + "energy/record/details", "energyDetails");
        on(stub, DM + "energy/config", (c, m) -> obj("label", array(c.store().list("deviceSkillLabels"))));
        on(stub, DM + "energy/member/labels", (c, m) -> {
            JsonObject staff = c.store().find("deviceStaffs", "id", c.query.get("member_id"));
            return obj("label", staff == null ? new JsonArray() : a(staff, "labels"));
        });
        on(stub, DM + "energy/records/receive", (c, m) -> energy(c, m, 3));
        on(stub, DM + "energy/records/assign", (c, m) -> energy(c, c.str("staff_id"), 2));
        on(stub, DM + "energy/record/update", (c, m) -> {
            JsonObject record = c.store().find("energyRecords", "id", c.str("id"));
            if (record == null) {
                throw BackendStub.refuse(4041002, "任务不存在");
            }
            for (JsonElement e : a(c.body, "records")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject detail = c.store().find("energyDetails", "id", s(r, "id"));
                if (detail != null) {
                    detail.add("recordValue", r.get("record_value"));
                }
            }
            record.addProperty("status", 4);
            record.addProperty("record_by", m);
            record.addProperty("record_by_name", name(c, m));
            record.add("record_date", c.body.get("record_date"));
            return null;
        });

        // ---- approvals: status 2 pending, 3 agreed, 4 refused
        list(stub, DM + "approvals", "deviceApprovals");
        one(stub, DM + "approval/{id}", "deviceApprovals");
        on(stub, DM + "approval/update", (c, m) -> {
            JsonObject approval = c.store().find("deviceApprovals", "id", c.str("id"));
            if (approval == null) {
                throw BackendStub.refuse(4041003, "审批不存在");
            }
            approval.addProperty("status", "1".equals(c.str("arg1")) ? 3 : 4);
            approval.addProperty("finishTime", iso());
            if (!approval.has("approvalDetails") || !approval.get("approvalDetails").isJsonArray()) {
                approval.add("approvalDetails", new JsonArray());
            }
            approval.getAsJsonArray("approvalDetails").add(obj("approvalBy", m, "approvalByName", name(c, m),
                    "approvalLevel", 1, "approvalTime", now(), "remark", c.str("arg2")));
            return c.str("id"); // the app's list drops the approval it names
        });
        on(stub, DM + "approval/scrap-devices", (c, m) -> scrapList(c, "dsr_id"));
        on(stub, DM + "approval/stop-devices", (c, m) -> scrapList(c, "record_id"));
        one(stub, DM + "maintain-check/{code}", "deviceMaintainChecks");
    }

    // ---- helpers

    private static void on(BackendStub stub, String path, Action action) {
        stub.register(path, c -> {
            String member = member(c);
            if (member == null) {
                return denied();
            }
            Object result = action.run(c, member);
            JsonObject reply = obj("code", 200, "msg", "ok");
            reply.add("data", result == null ? JsonNull.INSTANCE : BackendStub.tree(result));
            return reply;
        });
    }

    private static void list(BackendStub stub, String path, String collection) {
        on(stub, path, (c, m) -> page(filter(c.store().list(collection), c.body), c.body));
    }

    private static void one(BackendStub stub, String path, String collection) {
        on(stub, path, (c, m) -> {
            JsonObject o = c.store().find(collection, "id", last(c));
            if (o == null) {
                throw BackendStub.refuse(4041000, "数据不存在");
            }
            return o;
        });
    }

    private static String last(BackendStub.Call c) {
        return c.path.substring(c.path.lastIndexOf('/') + 1);
    }

    /** The space counts of the tasks the query selects; member null counts every received task. */
    private static List<JsonObject> spaces(BackendStub.Call c, String member) {
        Map<String, JsonObject> bySpace = new LinkedHashMap<>();
        for (JsonObject task : filter(c.store().list("deviceTasks"), c.body)) {
            JsonObject space = bySpace.computeIfAbsent(s(task, "space_id"), id -> obj("space_id", id,
                    "space_name", s(task, "space_name"), "project_id", s(task, "projectId"),
                    "to_be_receive_count", 0, "todo_count", 0));
            if ("1".equals(s(task, "status"))) {
                space.addProperty("to_be_receive_count", space.get("to_be_receive_count").getAsInt() + 1);
            } else if ("2".equals(s(task, "status")) && (member == null || member.equals(s(task, "receiveById")))) {
                space.addProperty("todo_count", space.get("todo_count").getAsInt() + 1);
            }
        }
        return new ArrayList<>(bySpace.values());
    }

    private static void take(BackendStub.Call c, JsonObject task, String member, int status) {
        take(c, task, member, status, name(c, member));
    }

    private static void take(BackendStub.Call c, JsonObject task, String member, int status, String name) {
        task.addProperty("status", status);
        task.addProperty("receiveById", member);
        task.addProperty("receiveByName", name);
    }

    private static Object mark(BackendStub.Call c, JsonArray ids, int status, String what) {
        for (JsonElement id : ids) {
            JsonObject task = c.store().find("deviceTasks", "id", id.getAsString());
            if (task != null) {
                task.addProperty("status", status);
                JsonObject kept = c.body.deepCopy();
                kept.remove("idList");
                kept.remove("taskIds");
                task.add(what, kept);
            }
        }
        return null;
    }

    private static Object energy(BackendStub.Call c, String staff, int status) {
        for (JsonElement id : a(c.body, "er_ids")) {
            JsonObject record = c.store().find("energyRecords", "id", id.getAsString());
            if (record != null) {
                record.addProperty("status", status);
                record.addProperty("record_by", staff);
                record.addProperty("record_by_name", name(c, staff));
            }
        }
        return null;
    }

    private static JsonObject scrapList(BackendStub.Call c, String field) {
        JsonElement id = cond(c.body, field).get("$eq");
        JsonObject request = id == null ? null : c.store().find("deviceScrapRequests", "id", id.getAsString());
        JsonArray devices = new JsonArray();
        for (JsonElement d : a(request, "device_ids")) {
            JsonObject dev = c.store().find("ledgerDevices", "id", d.getAsString());
            if (dev != null) {
                devices.add(dev);
            }
        }
        return obj("list", devices, "remark", s(request, "remark"));
    }

    /** Now, in the platform's time form (UTC, as the module's DateUtil reads it). */
    private static String iso() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC));
    }

    private static String name(BackendStub.Call c, String member) {
        JsonObject staff = member == null ? null : c.store().find("deviceStaffs", "id", member);
        return s(staff, "name");
    }

    private static boolean same(JsonObject o, String field, String value) {
        return value != null && value.equals(s(o, field));
    }

    /** The query's where: body.query.where, or body.query itself (E3Query's form). */
    private static JsonObject where(JsonObject body) {
        JsonObject query = body.has("query") && body.get("query").isJsonObject() ? body.getAsJsonObject("query") : new JsonObject();
        return query.has("where") && query.get("where").isJsonObject() ? query.getAsJsonObject("where") : query;
    }

    private static JsonObject cond(JsonObject body, String field) {
        JsonElement e = where(body).get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<JsonObject> filter(List<JsonObject> all, JsonObject body) {
        JsonObject where = where(body);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (matches(o, where)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Every condition holds; a field is looked up as sent, in camelCase, or in the device's base info. */
    private static boolean matches(JsonObject o, JsonObject where) {
        for (Map.Entry<String, JsonElement> e : where.entrySet()) {
            if (!e.getValue().isJsonObject()) {
                continue;
            }
            String have = field(o, e.getKey());
            if (have == null) {
                continue;
            }
            JsonObject cond = e.getValue().getAsJsonObject();
            if (cond.has("$eq") && !cond.get("$eq").isJsonNull() && !have.equals(cond.get("$eq").getAsString())) {
                return false;
            }
            if (cond.has("$like") && !have.contains(cond.get("$like").getAsString())) {
                return false;
            }
            if (cond.has("$in")) {
                boolean any = false;
                for (JsonElement v : cond.getAsJsonArray("$in")) {
                    any |= !v.isJsonNull() && have.equals(v.getAsString());
                }
                if (!any) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String field(JsonObject o, String key) {
        StringBuilder camel = new StringBuilder();
        for (String part : key.split("_")) {
            camel.append(camel.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        String v = s(o, key) != null ? s(o, key) : s(o, camel.toString());
        if (v == null && o.has("device_base_info") && o.get("device_base_info").isJsonObject()) {
            v = s(o.getAsJsonObject("device_base_info"), key);
        }
        return v;
    }

    private static JsonObject page(List<JsonObject> all, JsonObject body) {
        int offset = body.has("offset") ? body.get("offset").getAsInt() : 0;
        int limit = body.has("limit") && body.get("limit").getAsInt() > 0 ? body.get("limit").getAsInt() : all.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            list.add(all.get(i));
        }
        return obj("count", all.size(), "list", list);
    }

    private static JsonArray array(List<JsonObject> all) {
        JsonArray out = new JsonArray();
        all.forEach(out::add);
        return out;
    }


    private static String member(BackendStub.Call c) {
        String header = c.header("Access-Token");
        JsonObject token = header == null ? null : c.store().find("iotTokens", "access_token", header);
        return token == null ? null : s(token, "member_id");
    }

    private static BackendStub.Raw denied() {
        return new BackendStub.Raw(403, "application/json;charset=utf-8",
                obj("msg", "无效的 Access-Token", "code", 4031003, "status", 403).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(BackendStub.tree(i));
        }
        return a;
    }

    /**
     * The platform's data at start: one project with a building and its spaces, one subject and
     * device type, two ledger devices with QR codes, the staff members (the stand-in's accounts),
     * tasks in a plant room, energy reading tasks (one to receive, one to assign), IoT devices, knowledge articles
     * and pending approvals (a scrap request, a rectification acceptance with its maintain check).
     */
    private static void seed(Store st) {
        String[] perms = {"LedgerManage::ViewDeviceInfo", "LedgerManage::DeviceList", "LedgerManage::DownloadData",
                "LedgerManage::AddDevice", "LedgerManage::BatchUpload", "LedgerManage::AssociatedDevice",
                "LedgerManage::AssociatedQrCode", "TaskManage::ViewAllTaskList", "ECCollect::TaskAssign",
                "ECCollect::TaskProcess", "ECCollect::ViewAllTaskList", "KnowledgeBank::AbnormalDealGuideList",
                "KnowledgeBank::TaskStandardList"};
        for (String p : perms) {
            st.add("devicePermissions", obj("id", p, "name", p, "path", p, "parent_id", "", "type", 2));
        }
        st.add("deviceOrganizations", obj("id", "ORG1", "name", "物业公司", "parent_id", "", "code", "ORG1", "type", 1));
        st.add("deviceOrganizations", obj("id", PROJECT, "name", "阳光花园", "parent_id", "ORG1", "code", PROJECT, "type", 2));
        // the project's root is its space root: the spaces' project_id
        st.add("deviceProjects", obj("id", PROJECT, "name", "阳光花园", "root_id", PROJECT));
        st.add("deviceSubjects", obj("id", "DS1", "name", "给排水", "children", new JsonArray())); // top level: no parent
        st.add("deviceSpaces", obj("kind", "areas", "id", "SA1", "name", "一区", "project_id", PROJECT));
        st.add("deviceSpaces", obj("kind", "buildings", "id", "SB1", "name", "1号楼", "parent_id", "SA1", "project_id", PROJECT));
        st.add("deviceSpaces", obj("kind", "floors", "id", "SF1", "name", "负一层水泵房", "parent_id", "SB1", "project_id", PROJECT));
        st.add("deviceTypes", obj("id", "DT1", "device_type_name", "生活水泵", "device_subject_name", "给排水", "ds_id", "DS1",
                "full_parent_ids", arr("DS1"), "full_parent_names", arr("给排水"),
                "device_part", arr(obj("id", "DP1", "name", "电机")), "device_attribute", arr("DA1")));
        st.add("deviceAttributes", obj("id", "DA1", "device_attribute_no", "DA1", "name", "额定功率", "type", 2, "is_empty", 1, "is_dict", 0, "dt_id", "DT1"));
        st.add("deviceDictionaries", obj("id", "DD1", "level", 1, "sort", 1, "dict_code", "device_status",
                "dict_desc", "设备状态", "item_code", 1, "item_desc", "正常"));
        // the energy readings' 分项类型 (PowerCollectionDetailActivity reads "energy_item")
        String[] items = {"照明用电", "动力用电"};
        for (int i = 0; i < items.length; i++) {
            st.add("deviceDictionaries", obj("id", "DD" + (i + 2), "level", 1, "sort", i + 1, "dict_code", "energy_item",
                    "dict_desc", "分项类型", "item_code", i + 1, "item_desc", items[i]));
        }
        for (int i = 1; i <= 2; i++) {
            st.add("ledgerDevices", obj("id", "DEV" + i, "device_type_name", "生活水泵", "ds_id", "DS1", "dt_id", "DT1",
                    "project_id", PROJECT, "project_name", "阳光花园", "device_no", "SB-00" + i, "dq_id", "DQ" + i,
                    "qrcode_no", "QR00" + i, "device_subject_name", "给排水", "is_smart", 0,
                    "device_base_info", obj("number_type", "1", "device_name", i + "号生活水泵", "brand", "格兰富", "model", "CR" + i,
                            "space_id", "SF1", "space_full_name", "1号楼负一层水泵房", "space_desc", "东侧第" + i + "台",
                            "device_num", 1, "start_dt", "2026-01-10T00:00:00.000Z", "quality_end_dt", "2028-01-10T00:00:00.000Z"),
                    "device_part", arr(obj("id", "DP1", "name", "电机"))));
        }
        for (JsonObject account : st.list("accounts")) {
            st.add("deviceStaffs", obj("id", s(account, "userId"), "name", s(account, "name"), "phone", s(account, "mobile"),
                    "projectId", PROJECT, "project_id", PROJECT, "type", 4,
                    "labels", arr(obj("id", "SL2", "name", "水电工")), "roles", new JsonArray()));
        }
        st.add("deviceSkillLabels", obj("id", "SL1", "name", "工程", "parent_id", "", "org_id", PROJECT, "child_label_ids", arr("SL2")));
        st.add("deviceSkillLabels", obj("id", "SL2", "name", "水电工", "parent_id", "SL1", "org_id", PROJECT, "child_label_ids", new JsonArray()));
        String[][] tasks = {{"T101", "DEV1", "压力检查"}, {"T102", "DEV1", "电机温度"}, {"T103", "DEV2", "压力检查"}};
        for (String[] t : tasks) {
            st.add("deviceTasks", obj("id", t[0], "taskNo", "RW-" + t[0], "name", t[2], "deviceId", t[1], "projectId", PROJECT,
                    "space_id", "SF1", "space_name", "1号楼负一层水泵房", "ds_id", "DS1", "type", 1, "status", 1,
                    "isOthers", 0, "isWorkOrder", 0, "termStatus", 0, "otherMembers", new JsonArray(),
                    "realStartDate", "2026-12-14T00:00:00.000Z", "realEndDate", "2026-12-20T00:00:00.000Z",
                    "taskCheckResult", obj("checkResult", 0, "image", new JsonArray(), "faultReasonList", new JsonArray()),
                    "taskDevice", obj("deviceName", "1".equals(t[1].substring(3)) ? "1号生活水泵" : "2号生活水泵",
                            "deviceNo", "SB-00" + t[1].substring(3), "qrCodeId", "DQ" + t[1].substring(3)),
                    "taskStandard", obj("id", "TS1", "deviceTypeId", "DT1", "deviceTypeName", "生活水泵", "devicePartId", "DP1",
                            "devicePartName", "电机", "periodName", "每日", "taskLabel", arr(obj("id", "SL2", "name", "水电工")),
                            "taskCheckInfo", obj("valueType", 1, "resultRight", "正常", "resultError", "异常",
                                    "isFaultRemark", 0, "isUploadImage", 0))));
        }
        take(null, st.find("deviceTasks", "id", "T103"), "10001", 2, "张三");
        st.add("energyRecords", obj("id", "ER1", "name", "12月抄表", "project_id", PROJECT, "status", 2,
                "record_by", null, "record_by_name", null, "record_date", null));
        st.add("energyRecords", obj("id", "ER3", "name", "公区抄表", "project_id", PROJECT, "status", 1,
                "record_by", null, "record_by_name", null, "record_date", null)); // waiting to be assigned (指派)
        for (int i = 1; i <= 2; i++) {
            st.add("energyDetails", obj("id", "ED" + i, "record_id", "ER1", "parentId", "ER1", "deviceId", "DEV" + i,
                    "deviceNo", "SB-00" + i, "qrcodeNo", "QR00" + i, "lastRecValue", 100.0 * i, "recordValue", 0,
                    "energyDevice", obj("deviceBaseInfo", obj("deviceName", i + "号电表", "spaceId", "SF1", "spaceName", "1号楼负一层水泵房"),
                            "deviceAttributes", new JsonArray())));
        }
        st.add("deviceFaultPhenomenons", obj("id", "QF1", "dt_id", "DT1", "dp_id", "DP1", "title", "水泵不出水",
                "serious", "高", "customer_experience", "停水", "device_part_name", "电机"));
        st.add("deviceFaultReasons", obj("id", "FR1", "qf_id", "QF1", "dt_id", "DT1", "dp_id", "DP1", "name", "电机缺相", "survey_degree", "易"));
        st.add("deviceGuides", obj("id", "EG1", "qf_id", "QF1", "dt_id", "DT1", "dp_id", "DP1", "title", "水泵不出水处理",
                "question_fault_title", "水泵不出水", "device_part_name", "电机", "device_type_name", "生活水泵",
                "update_time", "2026-12-01T01:00:00.000Z", "fault_reason", obj("id", "FR1", "name", "电机缺相", "survey_degree", "易"),
                "content", "检查电源三相电压，排除缺相后重启。"));
        st.add("deviceStandards", obj("id", "TS1", "dt_id", "DT1", "ts_id", "TS1", "is_create", 1, "update_time", "2026-12-01T01:00:00.000Z",
                "title", "生活水泵日常巡检标准", "content", "出口压力 0.3-0.6MPa，电机温升不超过 40℃。"));
        for (int i = 1; i <= 2; i++) { // the project's IoT devices a ledger device can be bound to (关联IoT设备)
            st.add("deviceIotDevices", obj("id", "IOT" + i, "name", i + "号水泵控制器", "mac", "A1B2C3D4E5F" + i, "product_id", "PI1",
                    "product_name", "水泵控制器", "project_id", PROJECT, "is_online", i == 1));
        }
        st.add("deviceHistoryOrders", obj("id", "HO1", "orderNo", "WX-20261201", "deviceNo", "SB-001", "title", "1号生活水泵异响维修",
                "status", 3, "commitTime", "2026-12-01T01:00:00.000Z", "finishTime", "2026-12-01T03:30:00.000Z", "dealPerson", "张三",
                "dealType", 1, "faultPart", "电机", "faultReason", "轴承磨损", "material", "轴承 1 个", "files", new JsonArray()));
        st.add("deviceScrapRequests", obj("id", "SR1", "device_ids", arr("DEV2"), "remark", "锈蚀严重"));
        st.add("deviceApprovals", obj("id", "AP1", "refId", "SR1", "projectId", PROJECT, "projectName", "阳光花园", "type", 1,
                "status", 2, "title", "2号生活水泵报废", "remark", "锈蚀严重", "createBy", "10002", "createByName", "李四",
                "createTime", "2026-12-10T02:00:00.000Z", "approvalDetails", new JsonArray(),
                "approvalRoles", arr(obj("id", "R1", "level", 1, "name", "工程主管"))));
        // a rectification acceptance (type 3) and the maintain-check record it refers to
        st.add("deviceMaintainChecks", obj("id", "MC1", "projectId", PROJECT, "projectName", "阳光花园", "firstParty", "阳光花园物业",
                "secondParty", "宏达机电", "workStartDt", "2026-11-01T01:00:00.000Z", "workEndDt", "2026-11-20T01:00:00.000Z",
                "checkDt", "2026-12-05T01:00:00.000Z", "qualityTermDt", "2027-12-05T01:00:00.000Z", "checkMoney", 12800,
                "waterElectricityMoney", obj("name", "甲方承担", "way", 1), "changeMaterial", 1, "agreementContent", 1, "changeContent", 1,
                "materialComplete", 1, "workOnTime", 1, "isCompensate", 0, "isQuality", 1, "secondPartyConclusion", "已按合同完成整改",
                "firstPartOperatorOpinion", "同意验收", "status", 1));
        st.add("deviceApprovals", obj("id", "AP2", "refId", "MC1", "projectId", PROJECT, "projectName", "阳光花园", "type", 3,
                "status", 2, "title", "水泵房整改验收", "remark", "整改完成", "createBy", "10002", "createByName", "李四",
                "createTime", "2026-12-11T02:00:00.000Z", "approvalDetails", new JsonArray(),
                "approvalRoles", arr(obj("id", "R1", "level", 1, "name", "工程主管"))));
    }
}
