package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.s;

/**
 * Paths of maintenance steps, quality checks, patrols, warnings and office approvals on the
 * loopback backend stand-in. ptm/uploadWorkorderJobStepValue.do keeps each step
 * value that a PTM order sends (collection "ptmStepValues"), so the work order's steps can be read
 * back from the store. A PTM work order (source "05", seeded in "workOrders" for staff 10001, accepted)
 * holds its job steps in "ptmSteps"; ptm/queryWorkorderJobStep.do answers them with the values sent
 * so far. operateType holds one flag per character from index 1 (radio, photo, text, number,
 * location); index 0 is unused, as the app reads it. A quality check sent with a question opens a
 * rectification ("qualityMends", one seeded): quality/getProblemDetail.do answers it by checkId,
 * quality/submitMend.do keeps the rectifier's result and moves it to audit ("02"); quality/auditMend.do
 * passes it ("03") or returns it to the rectifier ("01") with the auditor's reason.
 * quality/getCheckSchedule.do answers one service's items of a check with their state (the fill-in
 * progress), quality/searchServiceOption.do those whose name holds the text searched.
 */
public final class ScreensB2Api {

    private ScreensB2Api() {
    }

    static void register(BackendStub stub) {
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "bravelin/ptm/uploadWorkorderJobStepValue.do", ScreensB2Api::uploadStepValues);
            stub.api(prefix + "bravelin/ptm/queryWorkorderJobStep.do", ScreensB2Api::querySteps);
            stub.api(prefix + "bravelin/user/oa/create.do", ScreensB2Api::oaCreate);
            stub.api(prefix + "bravelin/user/oa/detail.do", c -> oaDetail(c, false));
            stub.api(prefix + "bravelin/user/oa/forReadDetail.do", c -> oaDetail(c, true));
            stub.api(prefix + "bravelin/user/oa/operate.do", ScreensB2Api::oaOperate);
            stub.api(prefix + "app/bravelin/user/oa/list.do", ScreensB2Api::oaList);
            stub.api(prefix + "app/bravelin/user/oa/index.do", ScreensB2Api::oaIndex);
            stub.api(prefix + "app/bravelin/user/oa/queryEmployeeAddressList.do", c -> addressList(c, false));
            stub.api(prefix + "app/bravelin/user/queryEmployeeAddressList.do", c -> addressList(c, true));
            stub.api(prefix + "bravelin/inspect/getList.do", ScreensB2Api::patrolToday);
            stub.api(prefix + "bravelin/inspect/getHistory.do", ScreensB2Api::patrolHistory);
            stub.api(prefix + "bravelin/inspect/getDetail.do", c -> ok(route(c, s(c.body, "projectCode"))));
            stub.api(prefix + "bravelin/inspect/submit.do", ScreensB2Api::patrolSubmit);
            stub.api(prefix + "bravelin/quality/getCheckList.do", ScreensB2Api::qualityList);
            stub.api(prefix + "bravelin/quality/getServiceOption.do", ScreensB2Api::qualityOptions);
            stub.api(prefix + "bravelin/quality/getOptionDetail.do", c -> ok(option(c, s(c.body, "checkId"))));
            stub.api(prefix + "bravelin/quality/submitCheck.do", ScreensB2Api::qualitySubmit);
            stub.api(prefix + "bravelin/quality/getCheckSchedule.do", c -> ok(serviceOptions(c, "")));
            stub.api(prefix + "bravelin/quality/searchServiceOption.do", c -> ok(serviceOptions(c, s(c.body, "optionName"))));
            stub.api(prefix + "bravelin/quality/getProblemDetail.do", ScreensB2Api::problemDetail);
            stub.api(prefix + "bravelin/quality/submitMend.do", ScreensB2Api::submitMend);
            stub.api(prefix + "bravelin/quality/auditMend.do", ScreensB2Api::auditMend);
        }
        stub.api("smarthome/getMsgList.do", ScreensB2Api::warningList);
        stub.api("smarthome/dealMsg.do", ScreensB2Api::warningDeal);
        Store st = stub.store();
        JsonArray regions = new JsonArray();
        for (String r : new String[]{"大堂", "电梯厅", "地下车库"}) {
            regions.add(obj("regionName", r, "result", "01", "exceptionDesc", "", "reportNo", ""));
        }
        st.add("patrolRoutes", obj("projectCode", "P001", "inspectCode", "INS001", "building", "1栋",
                "region", "公共区域", "regionList", regions));
        st.add("warnings", obj("id", "9001", "userId", "10001", "disposeStatus", "0", "msgContent", "烟雾报警器告警",
                "houseAddress", "阳光花园1栋1201", "device", "烟雾报警器", "msgSource", "智能家居",
                "occurredTimeDesc", "2026-12-14 08:30", "remark", "",
                "houseContractVos", BackendStub.tree(java.util.Collections.singletonList(obj("jmsType", "1",
                        "relationType", "01", "userName", "王五", "mobile", "13900000001", "relationTypeDesc", "业主")))));
        JsonArray options = new JsonArray();
        options.add(obj("optionId", 1, "checkId", "801", "service", "04", "status", "01", "optionCode", "OP01",
                "optionName", "大堂地面清洁", "content", "地面无污渍、无积水", "style", "现场查看",
                "scoreStandard", "满分5分", "weight", "10%", "qualityCode", "Q001"));
        options.add(obj("optionId", 2, "checkId", "802", "service", "04", "status", "02", "optionCode", "OP02",
                "optionName", "电梯厅玻璃清洁", "content", "玻璃无手印、无污渍", "style", "现场查看",
                "scoreStandard", "满分5分", "weight", "10%", "qualityCode", "Q001", "score", "3", "question", "玻璃有手印"));
        st.add("qualityMends", obj("mendId", "701", "qualityCode", "Q001", "checkId", "802", "optionName", "电梯厅玻璃清洁",
                "question", "玻璃有手印", "checkImgUrl", "", "mendLimitDate", "2026-12-20 18:00:00", "status", "01",
                "projectName", "阳光花园", "department", "保洁部", "period", "02"));
        st.add("qualityPlans", obj("qualityCode", "Q001", "qualityId", 8, "projectName", "阳光花园", "department", "保洁部",
                "period", "02", "createDate", "2026-12-01 09:00:00", "status", "01", "options", options));
    }


    /**
     * A planned-maintenance (PTM) order with three steps (the last a photo with its location), taken by 13800000001. Kept out of the start's
     * seed, where it would stand among the work orders other tests count; the PTM test and the
     * stand-alone server (main) add it.
     */
    public static void seedPtm(Store st) {
        seedPtm(st, "01", "00010", "001001");
    }

    /** The same order with one step per operateType given (the steps' wording follows their number). */
    public static void seedPtm(Store st, String... operateTypes) {
        JsonObject ptm = st.add("workOrders", obj("source", "05", "status", "05", "userId", "10001", "dealUserId", "10001",
                "content", "2号楼生活水泵月度保养", "address", "阳光花园2号楼水泵房", "projectCode", "P001",
                "projectName", "阳光花园", "skillCode", "SK01", "serviceCode", "S02", "serviceName", "水电维修", "createDate", "2026-12-14 08:00:00",
                "appointmentBeginTime", "2026-12-15 09:00", "appointmentEndTime", "2026-12-15 18:00",
                "tools", "扳手", "materiels", "润滑油", "sceneDesc", "按保养手册逐项检查"));
        String ptmId = ptm.get("id").getAsString();
        ptm.addProperty("workorderId", ptmId);
        JsonArray process = new JsonArray();
        JsonObject row = ScreensBApi.processRow(st.find("accounts", "userId", "10001"), "05", "计划生成并接单");
        row.addProperty("createDate", "2026-12-14 08:00:00");
        row.addProperty("workorderNo", "PTM" + ptmId);
        process.add(row);
        ptm.add("processList", process);
        String[] wording = {"检查水泵运行是否正常", "记录出水压力与异常情况", "拍摄水泵房现场并定位"};
        for (int i = 0; i < operateTypes.length; i++) {
            st.add("ptmSteps", obj("workorderId", ptmId, "workorderStepId", String.valueOf(i + 1), "stepNo", String.valueOf(i + 1),
                    "description", wording[i % wording.length], "operateType", operateTypes[i]));
        }
    }

    /**
     * A reported order nobody handles yet (status 02), open to grabbing in P001, and before it a PTM one
     * (source 05); the reported one is returned. Kept out of the start's seed as the PTM order is; the grab
     * test and the stand-alone server (main) add them.
     */
    public static JsonObject seedGrab(Store st) {
        JsonObject ptm = st.add("workOrders", obj("content", "1号楼消防水泵季度保养", "address", "阳光花园1号楼消防泵房", "projectCode", "P001",
                "projectName", "阳光花园", "serviceCode", "S02", "serviceName", "水电维修", "skillCode", "ST020101", "source", "05",
                "status", "02", "sceneDesc", "按保养手册检查水泵与控制柜", "tools", "万用表", "materiels", "黄油",
                "appointmentBeginTime", "2026-12-16 09:00", "appointmentEndTime", "2026-12-16 18:00",
                "createDate", "2026-12-15 08:00:00", "processList", new JsonArray()));
        ptm.addProperty("workorderId", ptm.get("id").getAsString());
        JsonObject o = st.add("workOrders", obj("content", "5栋大堂玻璃门无法关闭", "address", "阳光花园5栋大堂", "projectCode", "P001",
                "projectName", "阳光花园", "serviceCode", "S01", "serviceName", "公共维修", "skillCode", "ST020101", "source", "01",
                "status", "02", "userId", "10002", "contactor", "李四", "contactMobile", "13800000002",
                "createDate", "2026-12-15 08:30:00", "processList", new JsonArray()));
        o.addProperty("workorderId", o.get("id").getAsString());
        return o;
    }

    private static int userId(JsonObject u) {
        return u.get("userId").getAsInt();
    }

    private static JsonObject page(BackendStub.Call c, List<JsonObject> rows) {
        int size = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20;
        int no = c.body.has("pageNo") ? Math.max(1, c.body.get("pageNo").getAsInt()) : 1;
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * size; i < rows.size() && i < no * size; i++) {
            out.add(rows.get(i));
        }
        return ok(out);
    }

    // ---- office approvals ----

    private static JsonObject oaCreate(BackendStub.Call c) {
        JsonObject u = c.user();
        JsonArray approvers = c.body.has("approvers") ? c.body.getAsJsonArray("approvers") : new JsonArray();
        if (approvers.size() == 0) {
            throw refuse(-1, "请选择审批人");
        }
        for (JsonElement a : approvers) {
            if (c.store().find("accounts", "userId", a.getAsJsonObject().get("employeeId").getAsLong()) == null) {
                throw refuse(-1, "审批人不存在");
            }
        }
        long id = c.store().nextId();
        JsonObject p = obj("processId", id, "processNo", "OA" + id, "type", s(c.body, "type"), "title", s(c.body, "title"),
                "content", s(c.body, "content"), "days", s(c.body, "days"), "startTime", s(c.body, "startTime"),
                "endTime", s(c.body, "endTime"), "img", s(c.body, "img"), "status", "01", "createBy", userId(u),
                "name", s(u, "name"), "mobile", s(u, "mobile"), "createDate", now(), "approvers", approvers, "step", 0,
                "approvals", new JsonArray(), "forRead", new JsonArray(), "readBy", new JsonArray());
        c.store().add("oaProcesses", p);
        return ok();
    }

    private static JsonObject oaProcess(BackendStub.Call c, String field) {
        JsonElement id = c.body.get(field);
        JsonObject p = id == null ? null : c.store().find("oaProcesses", "processId", id.getAsLong());
        if (p == null) {
            throw refuse(-1, "流程不存在");
        }
        return p;
    }

    /** userId of the approver whose turn it is, or -1 when the flow is not waiting for one. */
    private static int currentApprover(JsonObject p) {
        JsonArray approvers = p.getAsJsonArray("approvers");
        int step = p.get("step").getAsInt();
        return "01".equals(s(p, "status")) && step < approvers.size()
                ? approvers.get(step).getAsJsonObject().get("employeeId").getAsInt() : -1;
    }

    private static String nameOf(BackendStub.Call c, int userId) {
        JsonObject a = c.store().find("accounts", "userId", (long) userId);
        return a == null ? "" : s(a, "name");
    }

    private static boolean contains(JsonArray ids, int id) {
        return ids.contains(new JsonPrimitive(id));
    }

    private static boolean actedBy(JsonObject p, int uid) {
        for (JsonElement a : p.getAsJsonArray("approvals")) {
            if (a.getAsJsonObject().get("createBy").getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject oaRow(BackendStub.Call c, JsonObject p, int uid) {
        int cur = currentApprover(p);
        return obj("processId", p.get("processId"), "status", s(p, "status"), "approver", cur < 0 ? null : nameOf(c, cur),
                "name", s(p, "name"), "isRead", contains(p.getAsJsonArray("readBy"), uid) ? "01" : "00",
                "type", s(p, "type"), "title", s(p, "title"), "content", s(p, "content"), "createDate", s(p, "createDate"));
    }

    private static List<JsonObject> oaRows(BackendStub.Call c, int uid, String type, String status, String keyWord) {
        List<JsonObject> all = c.store().list("oaProcesses");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i);
            boolean mine = p.get("createBy").getAsInt() == uid;
            boolean approver = false;
            for (JsonElement a : p.getAsJsonArray("approvers")) {
                approver |= a.getAsJsonObject().get("employeeId").getAsInt() == uid;
            }
            boolean in;
            if ("01".equals(type)) {
                in = mine && ("03".equals(status) || "01".equals(status) == "01".equals(s(p, "status")));
            } else if ("02".equals(type)) {
                in = approver && ("03".equals(status) || ("01".equals(status) ? currentApprover(p) == uid : actedBy(p, uid)));
            } else {
                in = contains(p.getAsJsonArray("forRead"), uid);
            }
            if (in && keyWord != null && !keyWord.isEmpty()) {
                in = s(p, "processNo").contains(keyWord) || s(p, "name").contains(keyWord);
            }
            if (in) {
                rows.add(oaRow(c, p, uid));
            }
        }
        return rows;
    }

    private static JsonObject oaList(BackendStub.Call c) {
        int uid = userId(c.user());
        return page(c, oaRows(c, uid, s(c.body, "type"), s(c.body, "status"), s(c.body, "keyWord")));
    }

    /**
     * The address books: the OA one (ChoiceReviewerActivity) holds every account except the caller;
     * the colleagues' one (user/queryEmployeeAddressList.do: contacts tab, co-worker picker) holds the
     * caller too, and only the accounts registered in "projectCode" when one is sent. The user id is
     * the employeeId (the id create.do and operate.do take for approvers and readers, and the one the
     * pickers compare with the caller's); rows are ordered by the spelling the letter bar indexes
     * ("phoneticize" of the account, else "#").
     */
    private static JsonObject addressList(BackendStub.Call c, boolean withSelf) {
        JsonObject me = c.user();
        int uid = userId(me);
        String project = s(c.body, "projectCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : c.store().list("accounts")) {
            if (!withSelf && a.get("userId").getAsInt() == uid) {
                continue;
            }
            boolean inProject = false; // in the project sent, else in a region of the caller's (a builder's company is not)
            for (JsonElement r : a.has("regions") ? a.getAsJsonArray("regions") : new JsonArray()) {
                String code = s(r.getAsJsonObject(), "regionCode");
                inProject = inProject || (project == null || project.isEmpty()
                        ? Store.a(me, "regions").toString().contains("\"regionCode\":\"" + code + "\"") : project.equals(code));
            }
            if (!inProject) {
                continue;
            }
            String spell = s(a, "phoneticize");
            if (spell == null || spell.isEmpty()) {
                spell = PINYIN.containsKey(s(a, "name")) ? PINYIN.get(s(a, "name")) : "#";
            }
            rows.add(obj("employeeId", String.valueOf(a.get("userId").getAsLong()), "name", s(a, "name"),
                    "mobile", s(a, "mobile"), "positionName", s(a, "positionName"), "orgName", "客服部",
                    "phoneticize", spell, "headImg", s(a, "headImg"), "imageUrl", s(a, "imageUrl"),
                    "selfImId", s(a, "selfImId"), "rongUserId", s(a, "rongUserId"), "sex", s(a, "sex")));
        }
        rows.sort((x, y) -> s(x, "phoneticize").compareTo(s(y, "phoneticize")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return ok(out);
    }

    /** Spellings of the seeded names (no pinyin library in the stand-in). */
    private static final java.util.Map<String, String> PINYIN = new java.util.HashMap<>();

    static {
        PINYIN.put("张三", "zhangsan");
        PINYIN.put("李四", "lisi");
        PINYIN.put("王五", "wangwu");
    }

    private static JsonObject oaIndex(BackendStub.Call c) {
        int uid = userId(c.user());
        List<JsonObject> mine = oaRows(c, uid, "01", "03", null);
        List<JsonObject> toApprove = oaRows(c, uid, "02", "01", null);
        if (toApprove.isEmpty()) { // none waits: the latest I acted on, in its state (the home keeps a block a null section leaves)
            toApprove = oaRows(c, uid, "02", "02", null);
        }
        List<JsonObject> toRead = oaRows(c, uid, "03", null, null);
        return ok(obj("createBy", mine.isEmpty() ? null : mine.get(0), "byMeApproval", toApprove.isEmpty() ? null : toApprove.get(0),
                "forMeRead", toRead.isEmpty() ? null : toRead.get(0)));
    }

    private static JsonObject oaDetail(BackendStub.Call c, boolean forRead) {
        int uid = userId(c.user());
        JsonObject p = oaProcess(c, "id");
        if (forRead && !contains(p.getAsJsonArray("readBy"), uid)) {
            p.getAsJsonArray("readBy").add(uid);
        }
        JsonObject d = p.deepCopy();
        JsonArray names = new JsonArray();
        for (JsonElement a : p.getAsJsonArray("approvers")) {
            names.add(obj("approver", nameOf(c, a.getAsJsonObject().get("employeeId").getAsInt())));
        }
        d.add("approvers", names);
        String status = s(p, "status");
        boolean mine = p.get("createBy").getAsInt() == uid;
        boolean turn = currentApprover(p) == uid;
        boolean closed = "03".equals(status) || "99".equals(status);
        // Flags 1..9: edit, discard, pass, reject, transfer, communicate, answer, circulate, revoke.
        boolean[] flags = {false, mine && closed, mine && closed, turn, turn, turn, turn, false,
                "02".equals(status) && (mine || actedBy(p, uid)), mine && "01".equals(status)};
        StringBuilder operate = new StringBuilder();
        for (boolean f : flags) {
            operate.append(f ? '1' : '0');
        }
        d.addProperty("operate", operate.toString());
        d.remove("forRead");
        d.remove("readBy");
        return ok(d);
    }

    private static JsonObject oaOperate(BackendStub.Call c) {
        JsonObject u = c.user();
        int uid = userId(u);
        JsonObject p = oaProcess(c, "processId");
        String type = s(c.body, "type");
        boolean mine = p.get("createBy").getAsInt() == uid;
        boolean turn = currentApprover(p) == uid;
        JsonArray approvers = p.getAsJsonArray("approvers");
        switch (type == null ? "" : type) {
            case "01":
            case "02":
            case "03":
            case "05":
                if (!turn) {
                    throw refuse(-1, "当前不是您审批");
                }
                if ("01".equals(type)) {
                    p.addProperty("step", p.get("step").getAsInt() + 1);
                    if (p.get("step").getAsInt() >= approvers.size()) {
                        p.addProperty("status", "02");
                    }
                } else if ("02".equals(type)) {
                    p.addProperty("status", "03");
                } else if ("05".equals(type)) {
                    int to = c.body.get("turnTo").getAsInt();
                    if (c.store().find("accounts", "userId", (long) to) == null) {
                        throw refuse(-1, "转办人不存在");
                    }
                    approvers.get(p.get("step").getAsInt()).getAsJsonObject().addProperty("employeeId", to);
                }
                break;
            case "04":
                break;
            case "06":
            case "07":
            case "09":
                if (!mine) {
                    throw refuse(-1, "只有申请人可以操作");
                }
                if ("06".equals(type)) {
                    for (String f : new String[]{"title", "content", "days", "startTime", "endTime", "img"}) {
                        p.addProperty(f, s(c.body, f));
                    }
                    p.addProperty("status", "01");
                    p.addProperty("step", 0);
                } else {
                    p.addProperty("status", "07".equals(type) ? "00" : "99");
                }
                break;
            case "08":
                String forRead = s(c.body, "forRead");
                for (String id : forRead == null ? new String[0] : forRead.split(",")) {
                    if (!id.trim().isEmpty() && !contains(p.getAsJsonArray("forRead"), Integer.parseInt(id.trim()))) {
                        p.getAsJsonArray("forRead").add(Integer.parseInt(id.trim()));
                    }
                }
                break;
            default:
                throw refuse(-1, "未知操作");
        }
        p.getAsJsonArray("approvals").add(obj("approver", s(u, "name"), "lastModifyDate", now(),
                "content", s(c.body, "content"), "createBy", uid, "imgUrl", s(u, "headImg"), "type", type));
        return ok();
    }

    // ---- patrols ----

    private static JsonObject route(BackendStub.Call c, String projectCode) {
        c.user();
        JsonObject r = c.store().find("patrolRoutes", "projectCode", projectCode);
        if (r == null) {
            throw refuse(-1, "请先配置巡查路线");
        }
        return r;
    }

    private static JsonArray halves(BackendStub.Call c, String uid, String projectCode, String day) {
        JsonArray out = new JsonArray();
        for (String half : new String[]{"01", "02"}) {
            String time = "";
            for (JsonObject r : c.store().where("patrolRecords", "projectCode", projectCode)) {
                if (half.equals(s(r, "type")) && uid.equals(s(r, "userId")) && s(r, "createDate").startsWith(day)) {
                    time = s(r, "createDate");
                }
            }
            out.add(obj("type", half, "createDate", time));
        }
        return out;
    }

    private static JsonObject patrolToday(BackendStub.Call c) {
        String uid = s(c.user(), "userId");
        String project = s(c.body, "projectCode");
        String config = c.store().find("patrolRoutes", "projectCode", project) == null ? "00" : "01";
        JsonArray out = new JsonArray();
        out.add(obj("inspectConfig", config, "recordList", halves(c, uid, project, String.valueOf(s(c.body, "createDate")))));
        return ok(out);
    }

    private static JsonObject patrolHistory(BackendStub.Call c) {
        String uid = s(c.user(), "userId");
        String day = String.valueOf(s(c.body, "createDate"));
        JsonArray out = new JsonArray();
        for (JsonObject project : c.store().list("projects")) {
            String code = s(project, "regionCode");
            boolean any = false;
            for (JsonObject r : c.store().where("patrolRecords", "projectCode", code)) {
                any |= uid.equals(s(r, "userId")) && s(r, "createDate").startsWith(day);
            }
            if (any) {
                out.add(obj("projectName", s(project, "regionName"), "data", halves(c, uid, code, day)));
            }
        }
        return ok(out);
    }

    private static JsonObject patrolSubmit(BackendStub.Call c) {
        String uid = s(c.user(), "userId");
        JsonObject route = c.store().find("patrolRoutes", "inspectCode", s(c.body, "inspectCode"));
        if (route == null) {
            throw refuse(-1, "巡查路线不存在");
        }
        c.store().add("patrolRecords", obj("projectCode", s(route, "projectCode"), "inspectCode", s(route, "inspectCode"),
                "type", s(c.body, "type"), "userId", uid, "createDate", now(), "imgUrl", s(c.body, "imgUrl"),
                "regionList", c.body.get("regionList")));
        return ok();
    }

    // ---- warnings ----

    private static JsonObject warningList(BackendStub.Call c) {
        return page(c, c.store().where("warnings", "userId", s(c.user(), "userId")));
    }

    private static JsonObject warningDeal(BackendStub.Call c) {
        String uid = s(c.user(), "userId");
        JsonObject w = c.store().find("warnings", "id", s(c.body, "id"));
        if (w == null || !uid.equals(s(w, "userId"))) {
            throw refuse(-1, "告警不存在");
        }
        w.addProperty("disposeStatus", "1");
        w.addProperty("remark", s(c.body, "remark"));
        return ok();
    }

    // ---- quality checks ----

    private static JsonObject qualityList(BackendStub.Call c) {
        c.user();
        String queryType = s(c.body, "queryType");
        JsonArray rows = new JsonArray();
        int toCheck = 0;
        for (JsonObject plan : c.store().list("qualityPlans")) {
            boolean open = false;
            for (JsonElement o : plan.getAsJsonArray("options")) {
                open |= "01".equals(s(o.getAsJsonObject(), "status"));
            }
            if (open) {
                toCheck++;
            }
            if ("00".equals(queryType) && open) {
                JsonObject row = plan.deepCopy();
                row.remove("options");
                rows.add(row);
            }
        }
        int[] mends = new int[4];
        for (JsonObject m : c.store().list("qualityMends")) {
            int st = Integer.parseInt(s(m, "status"));
            mends[st]++;
            if (("01".equals(queryType) && st == 1) || ("02".equals(queryType) && st == 2)) {
                rows.add(m);
            }
        }
        return ok(obj("dataList", rows, "checkCount", String.valueOf(toCheck), "mentCount", String.valueOf(mends[1]),
                "mentAuditCount", String.valueOf(mends[2])));
    }

    private static JsonObject qualityOptions(BackendStub.Call c) {
        c.user();
        JsonObject plan = c.store().find("qualityPlans", "qualityCode", s(c.body, "qualityCode"));
        if (plan == null) {
            throw refuse(-1, "检查不存在");
        }
        JsonArray services = new JsonArray();
        for (JsonElement o : plan.getAsJsonArray("options")) {
            String service = s(o.getAsJsonObject(), "service");
            JsonObject group = null;
            for (JsonElement g : services) {
                if (service.equals(s(g.getAsJsonObject(), "service"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = obj("service", service, "optionList", new JsonArray());
                services.add(group);
            }
            group.getAsJsonArray("optionList").add(o);
        }
        return ok(services);
    }

    /** The items of one service of a check whose name holds the text (the fill-in progress with ""; the search). */
    private static JsonArray serviceOptions(BackendStub.Call c, String text) {
        c.user();
        JsonObject plan = c.store().find("qualityPlans", "qualityCode", s(c.body, "qualityCode"));
        JsonArray out = new JsonArray();
        for (JsonElement o : plan == null ? new JsonArray() : plan.getAsJsonArray("options")) {
            JsonObject item = o.getAsJsonObject();
            if (s(item, "service").equals(s(c.body, "service")) && text != null && s(item, "optionName").contains(text)) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject option(BackendStub.Call c, String checkId) {
        c.user();
        for (JsonObject plan : c.store().list("qualityPlans")) {
            for (JsonElement o : plan.getAsJsonArray("options")) {
                if (checkId != null && checkId.equals(s(o.getAsJsonObject(), "checkId"))) {
                    return o.getAsJsonObject();
                }
            }
        }
        throw refuse(-1, "检查项不存在");
    }

    private static JsonObject qualitySubmit(BackendStub.Call c) {
        String uid = s(c.user(), "userId");
        JsonObject plan = c.store().find("qualityPlans", "qualityCode", s(c.body, "qualityCode"));
        JsonObject item = null;
        for (JsonElement o : plan == null ? new JsonArray() : plan.getAsJsonArray("options")) {
            if (s(c.body, "optionCode") != null && s(c.body, "optionCode").equals(s(o.getAsJsonObject(), "optionCode"))) {
                item = o.getAsJsonObject();
            }
        }
        if (item == null) {
            throw refuse(-1, "检查项不存在");
        }
        if (!"01".equals(s(item, "status"))) {
            throw refuse(-1, "该项已检查");
        }
        for (String f : new String[]{"score", "question", "checkImgUrl"}) {
            item.addProperty(f, s(c.body, f));
        }
        item.addProperty("status", "02");
        if (s(c.body, "question") != null && !s(c.body, "question").isEmpty()) {
            c.store().add("qualityMends", obj("mendId", String.valueOf(c.store().nextId()), "qualityCode", s(plan, "qualityCode"),
                    "checkId", s(item, "checkId"), "optionName", s(item, "optionName"), "question", s(c.body, "question"),
                    "checkImgUrl", s(c.body, "checkImgUrl"), "mendLimitDate", now(), "status", "01",
                    "projectName", s(plan, "projectName"), "department", s(plan, "department"), "period", "02"));
        }
        c.store().add("qualityChecks", obj("userId", uid, "qualityCode", s(plan, "qualityCode"), "optionCode", s(item, "optionCode"),
                "score", s(c.body, "score"), "question", s(c.body, "question"), "checkImgUrl", s(c.body, "checkImgUrl"),
                "createDate", now()));
        return ok();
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

    private static Object querySteps(BackendStub.Call c) {
        c.user();
        String workorderId = s(c.body, "workOrderId");
        JsonArray out = new JsonArray();
        for (JsonObject step : c.store().where("ptmSteps", "workorderId", workorderId)) {
            JsonObject row = step.deepCopy();
            for (JsonObject v : c.store().where("ptmStepValues", "workorderId", workorderId)) {
                if (s(step, "workorderStepId").equals(s(v, "workorderStepId"))) {
                    for (String f : new String[]{"judgeValue", "textValue", "numberValue", "imgValue", "latitude", "longitude"}) {
                        if (v.has(f) && !v.get(f).isJsonNull()) {
                            row.add(f, v.get(f));
                        }
                    }
                }
            }
            out.add(row);
        }
        return ok(out);
    }

    /** Rectifications: "01" waiting for the rectifier, "02" submitted and waiting for the audit, "03" passed. */
    private static JsonObject problemDetail(BackendStub.Call c) {
        c.user();
        JsonObject m = c.store().find("qualityMends", "checkId", s(c.body, "checkId"));
        if (m == null) {
            throw refuse(-1, "问题不存在");
        }
        return ok(obj("mendInfo", m, "qualityInfo", obj("projectName", s(m, "projectName"),
                "department", s(m, "department"), "period", s(m, "period"))));
    }

    private static JsonObject submitMend(BackendStub.Call c) {
        JsonObject u = c.user();
        JsonObject m = c.store().find("qualityMends", "mendId", s(c.body, "mendId"));
        if (m == null || !"01".equals(s(m, "status"))) {
            throw refuse(-1, "该问题无需整改");
        }
        if (s(c.body, "mendResult") == null || s(c.body, "mendResult").isEmpty()) {
            throw refuse(-1, "请输入整改结果描述");
        }
        m.addProperty("mendResult", s(c.body, "mendResult"));
        m.addProperty("mendImage", s(c.body, "mendImage"));
        m.addProperty("employeeName", s(u, "name"));
        m.addProperty("mendDate", now());
        m.addProperty("status", "02");
        return ok();
    }

    /** The auditor passes a submitted rectification ("01": closed as "03") or returns it with a reason to the rectifier. */
    private static JsonObject auditMend(BackendStub.Call c) {
        JsonObject u = c.user();
        JsonObject m = c.store().find("qualityMends", "mendId", s(c.body, "mendId"));
        if (m == null || !"02".equals(s(m, "status"))) {
            throw refuse(-1, "该整改无需审核");
        }
        boolean pass = "01".equals(s(c.body, "auditStatus"));
        if (!pass && (s(c.body, "auditDesc") == null || s(c.body, "auditDesc").isEmpty())) {
            throw refuse(-1, "请输入审核不通过的原因");
        }
        m.addProperty("status", pass ? "03" : "01");
        m.addProperty("auditDesc", s(c.body, "auditDesc"));
        m.addProperty("auditor", s(u, "name"));
        m.addProperty("auditDate", now());
        return ok();
    }
}
