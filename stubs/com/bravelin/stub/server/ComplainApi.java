/*
 * Registers the complaint and sub-task handlers on the loopback server and seeds the shared
 * in-memory Store with two complaint types, two complaints for user 10001, checklist titles for
 * P001 and the gk040 workbench entry, so the data exists only while the process runs. Every
 * handler checks the caller's session through Call.user(). A complaint's status moves through
 * step, which first needs the caller to hold the complaint's current taskId and the complaint to
 * be in an allowed status.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.a;
import static com.bravelin.stub.server.Store.s;

/**
 * Customer complaints (workorder/complaintOrder/..., workorder/subComplaint/...) of the backend
 * stand-in (part of the loopback server, not the real backend). Complaints ("complaints", two seeded
 * for the first staff account) come from customers through other channels; the staff member they are
 * assigned to (dealUserId) lists, opens and handles them. Status: 03 to handle, 04 being handled,
 * 05 awaiting the customer's evaluation, 06 evaluated, 07 close requested, 08 closed. The step
 * waiting on someone is the complaint's taskId, held by taskUserId: item.do hands it only to that
 * user, and start.do / approve/pass.do / approve/refuse.do take it, append a processList entry and
 * open the next step. new/save.do drafts a sub-task for a colleague (by employee id) into the
 * complaint's subTaskList and 系统通知 sends him its card (type 68, the sub-task's id). The
 * workbench function gk040 opens ComplainManagerActivity through the
 * app's encrypted local-page address (WorkBeanUtil.goFunctionLocalPage).
 */
final class ComplainApi {

    private ComplainApi() {
    }

    static void register(BackendStub stub) {
        String p = "workorder/complaintOrder/";
        stub.api(p + "list.do", ComplainApi::list);
        stub.api(p + "item.do", ComplainApi::item);
        stub.api(p + "update/type.do", c -> {
            JsonObject o = complaint(c);
            String first = c.str("complaintFirstType"), second = c.str("complaintSecondType");
            for (JsonObject t : c.store().list("complaintTypes")) {
                if (s(t, "typeCode").equals(first)) {
                    o.addProperty("complaintFirstType", first);
                    o.addProperty("complaintFirstTypeName", s(t, "typeName"));
                    for (JsonElement e : a(t, "childTypes")) {
                        if (s(e.getAsJsonObject(), "typeCode").equals(second)) {
                            o.addProperty("complaintSecondType", second);
                            o.addProperty("complaintSecondTypeName", s(e.getAsJsonObject(), "typeName"));
                            return ok();
                        }
                    }
                }
            }
            throw refuse(-1, "投诉类型不存在");
        });
        // Starting claims the step: the handling screen goes on with the same task id.
        stub.api(p + "start.do", c -> step(c, "04", "开始处理", null, "03", "keep"));
        stub.api(p + "complate.do", c -> {
            complaint(c).add("contentRecords", a(c.body, "contentRecords"));
            return step(c, "05", "处理完成", null, "04");
        });
        stub.api(p + "forceClose.do", c -> step(c, "07", "申请强制关闭", c.str("forceCloseReason"), "04"));
        stub.api(p + "approve/pass.do", c -> step(c, "08", "同意关闭", null, "06", "07"));
        stub.api(p + "approve/refuse.do", c -> step(c, "04", "打回继续处理", c.str("forceCloseReason"), "06", "07"));
        stub.api("workorder/complaintType/bravelin/type.do", c -> {
            c.user();
            return ok(c.store().list("complaintTypes"));
        });
        stub.api("workorder/subComplaint/createNotice/flag.do", c -> {
            JsonObject o = ok();
            o.addProperty("result", !"true".equals(s(c.user(), "subTaskNoticeRead")));
            return o;
        });
        stub.api("workorder/subComplaint/createNotice/remember.do", c -> {
            c.user().addProperty("subTaskNoticeRead", "true");
            return ok();
        });
        stub.api("workorder/subComplaint/new/save.do", ComplainApi::saveSubTask);
        registerHandling(stub);

        Store st = stub.store();
        st.add("complaintTypes", obj("typeCode", "CT01", "typeName", "服务态度", "childTypes", new JsonArray()));
        a(st.find("complaintTypes", "typeCode", "CT01"), "childTypes").add(obj("typeCode", "CT0101", "typeName", "人员态度"));
        st.add("complaintTypes", obj("typeCode", "CT02", "typeName", "维修质量", "childTypes", new JsonArray()));
        a(st.find("complaintTypes", "typeCode", "CT02"), "childTypes").add(obj("typeCode", "CT0201", "typeName", "维修不及时"));
        seed(st, "客服人员电话里态度冷淡，问题没有解决", "03", "2", "");
        seed(st, "电梯维修拖了一周还没修好", "04", "1", "重复投诉");
        st.add("innerTitles", obj("projectCode", "P001", "title", "问题原因", "desc", "请填写投诉问题的原因", "required", true));
        st.add("innerTitles", obj("projectCode", "P001", "title", "改进措施", "desc", "请填写后续改进措施", "required", false));
        st.addFunction("2", "客户服务", "gk040", "投诉管理", Store.localPage("com.bravelin.client.ui.complain.ComplainManagerActivity"));
        st.grant("gk040", "ST004001", "投诉管理");
    }

    private static void seed(Store st, String content, String status, String level, String tag) {
        JsonObject o = st.add("complaints", obj("content", content, "status", status, "level", level, "source", "01",
                "frequencyTag", tag, "imgUrl", "", "createDate", now(), "projectCode", "P001", "dealUserId", "10001",
                "taskUserId", "10001", "customer", obj("replyName", "电话回复", "address", "阳光花园1栋1201",
                        "username", "王五", "relationName", "业主", "mobile", "13900000001"),
                "processList", new JsonArray(), "subTaskList", new JsonArray(), "dealRecords", new JsonArray()));
        o.addProperty("complaintId", s(o, "id"));
        o.addProperty("processInstanceId", "PI" + s(o, "id"));
        o.addProperty("taskId", "T" + st.nextId());
        o.addProperty("statusName", statusName(status));
        o.getAsJsonArray("processList").add(obj("status", "03", "statusName", "待处理", "createDate", now(),
                "processContent", "客户投诉已派给您处理", "dealRecords", new JsonArray()));
    }

    private static String statusName(String status) {
        switch (status) {
            case "03": return "待处理";
            case "04": return "处理中";
            case "05": return "待评价";
            case "06": return "已评价";
            case "07": return "申请关闭";
            default: return "已关闭";
        }
    }

    private static JsonObject complaint(BackendStub.Call c) {
        c.user();
        JsonObject o = c.store().find("complaints", "complaintId", c.str("complaintId"));
        if (o == null) {
            throw refuse(-1, "投诉单不存在");
        }
        return o;
    }

    /** Pages the complaints assigned to the caller (newest first) by tab status, levels and statuses. */
    private static Object list(BackendStub.Call c) {
        String me = s(c.user(), "userId");
        String status = c.str("status");
        JsonArray levels = a(c.body, "allLevelList"), statuses = a(c.body, "allStatusList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : c.store().where("complaints", "dealUserId", me)) {
            if ((status == null || status.isEmpty() || status.equals(s(o, "status")))
                    && (levels.size() == 0 || has(levels, s(o, "level")))
                    && (statuses.size() == 0 || has(statuses, s(o, "status")))) {
                found.add(0, o);
            }
        }
        int size = Math.max(1, c.body.has("size") ? c.body.get("size").getAsInt() : 10);
        int current = Math.max(1, c.body.has("current") ? c.body.get("current").getAsInt() : 1);
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(found.size(), current * size); i++) {
            JsonObject o = found.get(i);
            page.add(obj("complaintId", s(o, "complaintId"), "content", s(o, "content"), "createDate", s(o, "createDate"),
                    "frequencyTag", s(o, "frequencyTag"), "customer", o.get("customer"), "statusName", s(o, "statusName"),
                    "source", s(o, "source"), "dealUserId", s(o, "dealUserId"), "imgUrl", s(o, "imgUrl")));
        }
        return ok(obj("pageCount", (found.size() + size - 1) / size, "rowCount", found.size(), "results", page));
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static Object item(BackendStub.Call c) {
        JsonObject o = complaint(c);
        JsonObject order = new JsonObject();
        for (String f : new String[]{"status", "content", "imgUrl", "createDate", "source", "complaintFirstType",
                "complaintFirstTypeName", "complaintSecondType", "complaintSecondTypeName", "level", "complaintId",
                "processInstanceId", "projectCode"}) {
            order.addProperty(f, s(o, f));
        }
        JsonArray subs = a(o, "subTaskList");
        return ok(obj("taskId", s(c.user(), "userId").equals(s(o, "taskUserId")) ? s(o, "taskId") : null,
                "complaintOrder", order, "customer", o.get("customer"), "processList", a(o, "processList"),
                "subTaskList", subs, "subTask", subs.size() == 0 ? null : subs.get(subs.size() - 1)));
    }

    /**
     * Takes the caller's open step of a complaint in one of the given statuses and moves it on
     * (a new step opens unless from ends with "keep").
     */
    private static Object step(BackendStub.Call c, String next, String action, String reason, String... from) {
        JsonObject o = complaint(c);
        JsonObject me = c.user();
        if (!s(me, "userId").equals(s(o, "taskUserId")) || !s(o, "taskId").equals(c.str("taskId"))
                || !List.of(from).contains(s(o, "status"))) {
            throw refuse(-1, "该任务已处理");
        }
        o.addProperty("status", next);
        o.addProperty("statusName", statusName(next));
        if (!"keep".equals(from[from.length - 1])) {
            o.addProperty("taskId", "T" + c.store().nextId());
        }
        o.getAsJsonArray("processList").add(obj("status", next, "statusName", statusName(next), "createDate", now(),
                "processContent", s(me, "name") + action, "closeReason", reason, "dealRecords", new JsonArray()));
        return ok();
    }

    private static Object saveSubTask(BackendStub.Call c) {
        JsonObject o = complaint(c);
        JsonObject me = c.user();
        JsonObject staff = c.store().find("accounts", "employeeId", c.str("dealUserId"));
        if (staff == null) {
            throw refuse(-1, "处理人不存在");
        }
        if (!"04".equals(s(o, "status"))) {
            throw refuse(-1, "投诉单不在处理中");
        }
        String id = "S" + c.store().nextId();
        o.getAsJsonArray("subTaskList").add(obj("taskIdX", id, "complaintId", s(o, "complaintId"),
                "status", "01", "content", c.str("content"), "level", c.str("level"), "dealType", c.str("dealType"),
                "customerInfo", c.str("customerInfo"), "dispatchUserName", s(me, "name"), "dealUserId", s(staff, "userId"),
                "dealUserName", s(staff, "name"), "dealUserMobile", s(staff, "mobile"), "dealUserImg", s(staff, "headImg"),
                "selfImId", s(staff, "selfImId"), "time2Deal", "", "completeTime", "", "createDate", now()));
        ImApi.card(c, s(staff, "selfImId"), "投诉子任务待处理", c.str("content"), "68", id);
        return ok();
    }


    /**
     * Handling records the customer sees (complaintDeal/record.do, getOuterDealRecords.do), the
     * project's inner checklist titles (getInnerTitles.do), and the colleague's side of a sub-task:
     * its detail (getById.do, naming the complaint's handler, who assigned it), accepting it (01 to 02)
     * and finishing it with the checklist filled (complate.do, 02 to 03; getSubDealRecords.do reads the
     * filled list back).
     */
    private static void registerHandling(BackendStub stub) {
        String d = "workorder/complaintDeal/";
        stub.api(d + "getOuterDealRecords.do", c -> ok(a(complaint(c), "dealRecords")));
        stub.api(d + "record.do", c -> {
            JsonObject o = complaint(c);
            JsonObject r = null;
            for (JsonElement e : a(o, "dealRecords")) {
                if (s(e.getAsJsonObject(), "contentId").equals(c.str("contentId"))) {
                    r = e.getAsJsonObject();
                }
            }
            if (r == null) {
                r = obj("contentId", "R" + c.store().nextId(), "complaintId", s(o, "complaintId"), "processId", s(o, "taskId"));
                a(o, "dealRecords").add(r);
            }
            r.addProperty("content", c.str("content"));
            r.addProperty("imgUrl", c.str("imgUrl"));
            r.addProperty("createDate", now());
            return ok();
        });
        stub.api(d + "getInnerTitles.do", c -> {
            c.user();
            JsonArray titles = new JsonArray();
            for (JsonObject t : c.store().where("innerTitles", "projectCode", c.str("projectCode"))) {
                titles.add(obj("title", s(t, "title"), "desc", s(t, "desc"), "required", t.get("required"),
                        "state", 0, "content", "", "imgUrl", ""));
            }
            return ok(titles);
        });
        stub.api(d + "getSubDealRecords.do", c -> {
            JsonObject task = subTask(c, c.str("subTaskId"), false);
            return ok(task.has("contentVos") ? List.of(obj("contentVos", task.get("contentVos"))) : List.of());
        });
        String sub = "workorder/subComplaint/";
        stub.api(sub + "getById.do", c -> {
            JsonObject task = subTask(c, c.str("id"), true);
            JsonObject o = c.store().find("complaints", "complaintId", s(task, "complaintId"));
            JsonObject order = obj("complaintId", s(o, "complaintId"), "content", s(o, "content"), "imgUrl", s(o, "imgUrl"),
                    "createDate", s(o, "createDate"), "source", s(o, "source"), "projectCode", s(o, "projectCode"));
            JsonObject handler = c.store().find("accounts", "userId", s(o, "dealUserId"));
            return ok(obj("dealUserName", s(handler, "name"), "dealUserMobile", s(handler, "mobile"),
                    "content", s(task, "content"), "createDate", s(task, "createDate"), "status", s(task, "status"),
                    "complaintId", s(o, "complaintId"), "complaintOrder", order, "customer", o.get("customer")));
        });
        stub.api(sub + "accept.do", c -> {
            JsonObject task = subTask(c, c.str("id"), true);
            if (!"01".equals(s(task, "status"))) {
                throw refuse(-1, "该任务已接受");
            }
            task.addProperty("status", "02");
            task.addProperty("time2Deal", now());
            return ok();
        });
        stub.api(sub + "complate.do", c -> {
            JsonObject task = subTask(c, c.str("subTaskId"), true);
            if (!"02".equals(s(task, "status"))) {
                throw refuse(-1, "任务未在处理中");
            }
            task.addProperty("status", "03");
            task.addProperty("completeTime", now());
            task.add("contentVos", a(c.body, "contentRecords"));
            return ok();
        });
    }

    /** The sub-task with that id; with mine, only its handler may act on it. */
    private static JsonObject subTask(BackendStub.Call c, String id, boolean mine) {
        JsonObject me = c.user();
        for (JsonObject o : c.store().list("complaints")) {
            for (JsonElement e : a(o, "subTaskList")) {
                JsonObject task = e.getAsJsonObject();
                if (s(task, "taskIdX").equals(id)) {
                    if (mine && !s(me, "userId").equals(s(task, "dealUserId"))) {
                        throw refuse(-1, "不是您的任务");
                    }
                    return task;
                }
            }
        }
        throw refuse(-1, "任务不存在");
    }
}
