/*
 * Part of the loopback backend stand-in (BackendStub), not the real server:
 * customer interviews (the staff member's interview task: households to visit, 00 not yet
 * interviewed / 01 interviewed), the interview form's types and rated items, and the staff member's
 * interview records (saved 01 / submitted 02; submitting one marks its household interviewed;
 * deleting a saved one removes it); a customer's extended info (the configured fields by group with
 * their values from the customer's record, the customers of the same house, the customer's cars and
 * houses), saved field by field into that record; a customer's links to houses with their role
 * (custHouseModify.do, kept in customerHouses beside those the house editor adds) and the roles
 * offered (config "relationType").
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.s;

final class ScreensCPeopleApi {
    private ScreensCPeopleApi() {
    }

    static void register(BackendStub stub) {
        Store store = stub.store();
        store.grant("gk016", "ST001601", "客户访谈");
        store.add("interviewTasks", obj("taskId", "41001", "projectCode", "P001", "custId", "30001", "custName", "王五",
                "custAdress", "阳光花园1栋1201", "houseCode", "P001-B01-1201", "status", "00"));
        store.add("interviewTasks", obj("taskId", "41002", "projectCode", "P001", "custId", "30002", "custName", "赵六",
                "custAdress", "阳光花园1栋1202", "houseCode", "P001-B01-1202", "status", "01"));
        store.add("interviewTypes", obj("typeCode", "01", "title", "上门拜访"));
        store.add("interviewTypes", obj("typeCode", "02", "title", "电话拜访"));
        store.add("interviewTypes", obj("typeCode", "99", "title", "其他拜访"));
        store.add("interviewComments", obj("commentCode", "C01", "commentTitle", "对管家服务是否满意"));
        store.add("interviewComments", obj("commentCode", "C02", "commentTitle", "对小区环境是否满意"));

        stub.api("app/bravelin/interview/getCustomerTask.do", c -> {
            c.user();
            String project = c.str("projectCode"), status = c.str("status");
            List<JsonObject> hits = new ArrayList<>();
            int done = 0;
            for (JsonObject t : c.store().list("interviewTasks")) {
                if (project != null && !project.isEmpty() && !project.equals(s(t, "projectCode"))) {
                    continue;
                }
                if ("01".equals(s(t, "status"))) {
                    done++;
                }
                if (status == null || status.isEmpty() || status.equals(s(t, "status"))) {
                    hits.add(t);
                }
            }
            int all = 0;
            for (JsonObject t : c.store().list("interviewTasks")) {
                if (project == null || project.isEmpty() || project.equals(s(t, "projectCode"))) {
                    all++;
                }
            }
            int size = c.body.has("pageSize") && c.body.get("pageSize").getAsInt() > 0 ? c.body.get("pageSize").getAsInt() : 20;
            int page = c.body.has("pageNo") && c.body.get("pageNo").getAsInt() > 0 ? c.body.get("pageNo").getAsInt() : 1;
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
                rows.add(hits.get(i));
            }
            return ok(obj("planNumber", all, "completeNumber", done, "interviewInfoList",
                    obj("pageCount", Math.max(1, (hits.size() + size - 1) / size), "results", rows)));
        });
        stub.api("bravelin/interview/getEmployeeTask.do", c -> {
            c.user();
            int done = c.store().where("interviewTasks", "status", "01").size();
            return ok(obj("planNumber", c.store().list("interviewTasks").size(), "completeNumber", done));
        });
        // ---- interview records: status 01 saved (to be completed), 02 submitted; 00 deletes ----
        stub.api("bravelin/interview/getInterviewConfig.do", c -> {
            c.user();
            JsonObject cfg = new JsonObject();
            cfg.add("typeList", BackendStub.tree(c.store().list("interviewTypes")));
            cfg.add("commentList", BackendStub.tree(c.store().list("interviewComments")));
            return ok(cfg);
        });
        stub.api("bravelin/interview/v1/interviewSave.do", c -> {
            JsonObject u = c.user();
            JsonObject rec = c.store().find("interviews", "interviewId", c.str("interviewId"));
            if (rec != null && !s(u, "userId").equals(s(rec, "creatorId"))) {
                throw refuse(-1, "无权修改此访谈");
            }
            if (rec != null && "02".equals(s(rec, "status"))) {
                throw refuse(-1, "访谈已提交");
            }
            if (rec == null) {
                long id = c.store().nextId();
                rec = c.store().add("interviews", obj("interviewId", id, "interviewCode", "IV" + id,
                        "creatorId", s(u, "userId"), "interviewer", s(u, "name"), "createDate", now()));
            }
            for (String k : c.body.keySet()) {
                if (!k.equals("head") && !k.equals("httpUrl") && !k.equals("interviewId")) {
                    rec.add(k, c.body.get(k));
                }
            }
            if ("02".equals(s(rec, "status"))) {
                interviewed(c.store(), rec);
            }
            return ok();
        });
        stub.api("bravelin/interview/v1/interviewList.do", c -> {
            JsonObject u = c.user();
            List<JsonObject> mine = c.store().where("interviews", "creatorId", s(u, "userId"));
            int size = c.body.has("pageSize") && c.body.get("pageSize").getAsInt() > 0 ? c.body.get("pageSize").getAsInt() : 20;
            int page = c.body.has("pageNo") && c.body.get("pageNo").getAsInt() > 0 ? c.body.get("pageNo").getAsInt() : 1;
            JsonArray rows = new JsonArray();
            for (int i = mine.size() - 1 - (page - 1) * size; i >= 0 && rows.size() < size; i--) {
                rows.add(mine.get(i));
            }
            return ok(obj("pageCount", Math.max(1, (mine.size() + size - 1) / size), "results", rows));
        });
        stub.api("bravelin/interview/v1/interviewCommit.do", c -> {
            JsonObject u = c.user();
            JsonObject rec = interview(c);
            if (!s(u, "userId").equals(s(rec, "creatorId")) || "02".equals(s(rec, "status"))) {
                throw refuse(-1, "访谈已提交");
            }
            if ("00".equals(c.str("status"))) {
                c.store().remove("interviews", rec);
            } else if ("02".equals(c.str("status"))) {
                rec.addProperty("status", "02");
                interviewed(c.store(), rec);
            } else {
                throw refuse(-1, "操作类型错误");
            }
            return ok();
        });
        stub.api("bravelin/interview/v1/interviewDetail.do", c -> {
            c.user();
            return ok(interview(c));
        });
        housekeepers(stub);
        board(stub);
        extInfo(stub);
        houseLinks(stub);
    }

    /** custHouseModify.do: no custHouseId links the house, status 00 unlinks, else the role changes. */
    private static void houseLinks(BackendStub stub) {
        for (String[] r : new String[][]{{"01", "业主"}, {"02", "租户"}, {"03", "业主亲属"}, {"99", "其它"}}) {
            stub.store().add("configs", obj("parentCode", "relationType", "configCode", r[0], "configName", r[1]));
        }
        stub.api("bravelin/customer/custHouseModify.do", c -> {
            c.user();
            JsonObject cu = c.store().find("customers", "custId", c.str("custId"));
            String id = c.str("custHouseId");
            boolean given = id != null && !id.isEmpty();
            JsonObject link = given ? c.store().find("customerHouses", "custHouseId", id) : null;
            if (cu == null) {
                throw refuse(-1, "客户不存在");
            }
            if (link == null && (given || "00".equals(c.str("status")))) {
                throw refuse(-1, "记录不存在");
            }
            if ("00".equals(c.str("status"))) {
                c.store().remove("customerHouses", link);
                return ok();
            }
            if (link == null) {
                if (c.str("houseCode") == null || c.str("houseCode").isEmpty()) {
                    throw refuse(-1, "请选择房屋");
                }
                for (JsonObject h : c.store().where("customerHouses", "custId", s(cu, "custId"))) {
                    if (s(h, "houseCode").equals(c.str("houseCode"))) {
                        throw refuse(-1, "该房屋已经添加");
                    }
                }
                link = c.store().add("customerHouses", obj("custHouseId", String.valueOf(c.store().nextId()),
                        "custId", s(cu, "custId"), "custCode", s(cu, "custCode"), "houseId", c.str("houseId"),
                        "houseCode", c.str("houseCode")));
            }
            link.addProperty("relationType", c.str("relationType"));
            return ok();
        });
    }

    /** Configured extended-info fields: group code, group name, field code, field name, value type, field config. */
    private static final String[][] EXT_FIELDS = {
            {"baseInfo", "基本信息", "name", "姓名", "03", "{\"length\":\"10\"}"},
            {"baseInfo", "基本信息", "sex", "性别", "01", "{\"initValue\":[{\"name\":\"男\",\"value\":\"m\"},{\"name\":\"女\",\"value\":\"f\"}]}"},
            {"baseInfo", "基本信息", "mainMobile", "常用手机号", "03", "{\"length\":\"11\",\"type\":\"number\"}"},
            {"baseInfo", "基本信息", "certificateId", "证件号码", "03", "{\"edit\":\"false\"}"},
            {"baseInfo", "基本信息", "birthDate", "出生日期", "04", "{}"},
            {"lifeInfo", "生活信息", "profession", "职业", "03", "{\"length\":\"20\"}"},
            {"lifeInfo", "生活信息", "hobby", "兴趣爱好", "12", "{\"initValue\":[{\"value\":\"运动\"},{\"value\":\"阅读\"},{\"value\":\"旅游\"}]}"},
            {"lifeInfo", "生活信息", "liveAddr", "居住地址", "06", "{}"},
    };

    private static void extInfo(BackendStub stub) {
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "app/bravelin/customer/getCustomerExtInfoConfigAndValue.do", c -> {
                c.user();
                JsonObject cu = byCode(c);
                JsonArray groups = new JsonArray();
                JsonObject fields = null;
                for (String[] f : EXT_FIELDS) {
                    if (fields == null || !f[0].equals(s(fields, "groupCode"))) {
                        fields = obj("groupCode", f[0], "groupName", f[1]);
                        fields.add("data", obj("infoList", new JsonArray()));
                        groups.add(fields);
                    }
                    JsonObject config = JsonParser.parseString(f[5]).getAsJsonObject();
                    String value = s(cu, f[2]), shown = "";
                    for (JsonElement o : config.has("initValue") ? config.getAsJsonArray("initValue") : new JsonArray()) {
                        if (o.getAsJsonObject().has("name") && s(o.getAsJsonObject(), "value").equals(value)) {
                            shown = s(o.getAsJsonObject(), "name");
                        }
                    }
                    fields.getAsJsonObject("data").getAsJsonArray("infoList").add(obj("groupCode", f[0], "groupName", f[1],
                            "code", f[2], "name", f[3], "value", value, "showValue", shown, "valueType", f[4], "initValue", f[5]));
                }
                JsonArray same = new JsonArray(), cars = new JsonArray();
                for (JsonObject o : c.store().where("customers", "houseCode", s(cu, "houseCode"))) {
                    if (o != cu) {
                        same.add(obj("custId", s(o, "custId"), "custCode", s(o, "custCode"), "name", s(o, "name"), "mobile",
                                s(o, "mainMobile"), "sex", s(o, "sex"), "relationType", s(o, "relationType"), "isRegister", s(o, "isRegister")));
                    }
                }
                for (JsonObject car : c.store().where("customerCars", "custId", s(cu, "custId"))) {
                    cars.add(car);
                }
                groups.add(group("allCustomer", "同住客户", same, null));
                groups.add(group("carInfo", "车辆信息", cars, s(cu, "driverLicenseNo")));
                groups.add(group("houseInfo", "房屋信息", ScreensCApi.linkedHouses(c.store(), s(cu, "custId"), "name"), null));
                return ok(groups);
            });
            stub.api(prefix + "app/bravelin/customer/saveCustomerExtInfo.do", c -> {
                c.user();
                JsonObject cu = byCode(c);
                String code = c.str("code");
                boolean known = "driverLicenseNo".equals(code);
                for (String[] f : EXT_FIELDS) {
                    known |= f[2].equals(code) && !f[5].contains("\"edit\":\"false\"");
                }
                if (!known) {
                    throw refuse(-1, "该字段不可修改");
                }
                cu.addProperty(code, c.str("value"));
                return ok();
            });
        }
    }

    private static JsonObject group(String code, String name, JsonArray infoList, String driverLicenseNo) {
        JsonObject g = obj("groupCode", code, "groupName", name);
        JsonObject data = obj("driverLicenseNo", driverLicenseNo);
        data.add("infoList", infoList);
        g.add("data", data);
        return g;
    }

    private static JsonObject byCode(BackendStub.Call c) {
        JsonObject cu = c.store().find("customers", "custCode", c.str("custCode"));
        if (cu == null) {
            throw refuse(-1, "客户不存在");
        }
        return cu;
    }

    /**
     * Star-housekeeper certification: open calls (category = star 1-5), one application per staff
     * member and call (status 01 under review, 02 passed, 03 refused), each with its review log.
     */
    private static void housekeepers(BackendStub stub) {
        Store store = stub.store();
        store.add("housekeeperCalls", obj("id", 51001, "name", "2024年度星级管家认证", "category", "3",
                "applyCondition", "入职满一年，客户满意度90%以上", "content", "提交学历证书，经项目与公司两级审核",
                "startTime", "2024-01-01", "endTime", "2099-12-31"));
        store.add("companies", obj("companyCode", "SC001", "companyName", "阳光物业第一分公司"));
        store.add("companies", obj("companyCode", "SC002", "companyName", "阳光物业第二分公司"));
        stub.api("app/bravelin/company/list.do", c -> {
            c.user();
            return ok(c.store().list("companies"));
        });
        stub.api("housekeeper/applyOngoing.do", c -> {
            c.user();
            List<JsonObject> open = new ArrayList<>();
            String today = now().substring(0, 10);
            for (JsonObject call : c.store().list("housekeeperCalls")) {
                if (s(call, "startTime").compareTo(today) <= 0 && s(call, "endTime").compareTo(today) >= 0) {
                    open.add(call);
                }
            }
            return ok(open);
        });
        stub.api("housekeeper/applyDetail.do", c -> {
            JsonObject u = c.user();
            JsonObject call = c.store().find("housekeeperCalls", "id", c.str("operationId"));
            if (call == null) {
                throw refuse(-1, "认证不存在");
            }
            JsonObject d = call.deepCopy();
            d.addProperty("status", application(c.store(), u, s(call, "id")) != null ? "02" : "01");
            return ok(d);
        });
        stub.api("housekeeper/info.do", c -> {
            JsonObject u = c.user();
            List<JsonObject> mine = c.store().where("housekeeperApplies", "employeeId", s(u, "userId"));
            if (mine.isEmpty()) {
                return ok();
            }
            JsonObject last = mine.get(mine.size() - 1);
            return ok(obj("name", s(u, "name"), "star", s(last, "category"), "workingDate", s(last, "workingDate"),
                    "entryDate", s(last, "entryDate"), "education", s(last, "education")));
        });
        stub.api("housekeeper/applyCreate.do", c -> {
            JsonObject u = c.user();
            JsonObject call = c.store().find("housekeeperCalls", "id", c.str("operationId"));
            if (call == null) {
                throw refuse(-1, "认证不存在");
            }
            if (application(c.store(), u, s(call, "id")) != null) {
                throw refuse(-1, "您已报名");
            }
            if (c.str("companyCode") == null || c.store().find("companies", "companyCode", c.str("companyCode")) == null) {
                throw refuse(-1, "请选择所属公司");
            }
            JsonObject a = c.body.deepCopy();
            a.remove("head");
            a.remove("httpUrl");
            long id = c.store().nextId();
            a.addProperty("id", String.valueOf(id));
            a.addProperty("employeeId", s(u, "userId"));
            a.addProperty("name", s(call, "name"));
            a.addProperty("category", s(call, "category"));
            a.addProperty("status", "01");
            a.addProperty("createDate", now());
            c.store().add("housekeeperApplies", a);
            c.store().add("housekeeperApplyLogs", obj("applyId", String.valueOf(id), "status", "01",
                    "notes", "提交报名，等待审核", "createDate", now()));
            return ok();
        });
        stub.api("housekeeper/applyList.do", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject a : c.store().where("housekeeperApplies", "employeeId", s(u, "userId"))) {
                out.add(obj("id", s(a, "id"), "name", s(a, "name"), "category", s(a, "category"),
                        "status", s(a, "status"), "createDate", s(a, "createDate")));
            }
            return ok(out);
        });
        stub.api("housekeeper/applyLog.do", c -> {
            JsonObject u = c.user();
            JsonObject a = c.store().find("housekeeperApplies", "id", c.str("id"));
            if (a == null || !s(u, "userId").equals(s(a, "employeeId"))) {
                throw refuse(-1, "报名不存在");
            }
            return ok(c.store().where("housekeeperApplyLogs", "applyId", s(a, "id")));
        });
        stub.api("housekeeper/read.do", c -> { // the review results are marked read
            JsonObject u = c.user();
            for (JsonObject a : c.store().where("housekeeperApplies", "employeeId", s(u, "userId"))) {
                a.addProperty("read", true);
            }
            return ok();
        });
    }

    private static JsonObject application(Store store, JsonObject user, String callId) {
        for (JsonObject a : store.where("housekeeperApplies", "employeeId", s(user, "userId"))) {
            if (callId.equals(s(a, "operationId"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * The housekeeper board of a project (top50List.do): the houses, customers and their app
     * accounts counted from the store (projectHouses, customers), the work-order and fee figures
     * of its period (boardFigures), and the ranking of the staff by score (housekeeperScores).
     */
    private static void board(BackendStub stub) {
        Store store = stub.store();
        store.grant("gk018", "ST001801", "管家看板");
        store.add("boardFigures", obj("projectCode", "P001", "haveGrid", true, "rankName", "2024年第四季度",
                "top50Count", 3, "timelyAuthRate", "92.5", "timelyAcceptRate", "98", "timelyDealRate", "95.25",
                "satisfactionRate", "99", "totalCaptureRate", "87.5", "totalAdvanceRate", "12",
                "captureRateList", BackendStub.tree(new Object[]{obj("yearMonth", "2024-10", "captureRate", "80"),
                        obj("yearMonth", "2024-11", "captureRate", "85"), obj("yearMonth", "2024-12", "captureRate", "87.5")})));
        store.add("housekeeperScores", obj("userId", "10001", "company", "阳光物业第一分公司", "score", "96"));
        store.add("housekeeperScores", obj("userId", "10002", "company", "阳光物业第一分公司", "score", "88"));
        stub.api("bravelin/housekeeper/top50List.do", c -> {
            JsonObject u = c.user();
            JsonObject r = new JsonObject();
            JsonObject f = c.store().find("boardFigures", "projectCode", c.str("projectCode"));
            if (f != null) {
                for (String k : new String[]{"haveGrid", "rankName", "top50Count"}) {
                    r.add(k, f.get(k));
                }
                r.add("workorderReportForm", obj("timelyAuthRate", s(f, "timelyAuthRate"), "timelyAcceptRate",
                        s(f, "timelyAcceptRate"), "timelyDealRate", s(f, "timelyDealRate"), "satisfactionRate", s(f, "satisfactionRate")));
                r.add("captureRate", obj("totalCaptureRate", s(f, "totalCaptureRate"), "totalAdvanceRate",
                        s(f, "totalAdvanceRate"), "captureRateList", f.get("captureRateList")));
                customerFigures(c.store(), c.str("projectCode"), r);
            }
            List<JsonObject> ranked = new ArrayList<>(c.store().list("housekeeperScores"));
            ranked.sort((a, b) -> Double.compare(Double.parseDouble(s(b, "score")), Double.parseDouble(s(a, "score"))));
            JsonArray top = new JsonArray();
            for (int i = 0; i < ranked.size() && i < 50; i++) {
                JsonObject who = c.store().find("accounts", "userId", s(ranked.get(i), "userId"));
                JsonObject row = obj("rank", String.valueOf(i + 1), "company", s(ranked.get(i), "company"),
                        "employeeName", s(who, "name"), "score", s(ranked.get(i), "score"), "userHeadImgUrl", s(who, "headImg"));
                top.add(row);
                if (s(u, "userId").equals(s(ranked.get(i), "userId"))) {
                    JsonObject me = row.deepCopy();
                    me.addProperty("partInRank", true);
                    r.add("currUserInfo", me);
                }
            }
            if (!r.has("currUserInfo")) {
                r.add("currUserInfo", obj("employeeName", s(u, "name"), "score", "0", "partInRank", false, "userHeadImgUrl", s(u, "headImg")));
            }
            r.add("rankInfo", obj("name", f != null ? s(f, "rankName") : "本期排行", "rankNum", ranked.size()));
            r.add("top50List", top);
            return ok(r);
        });
    }

    /** Houses of the project, those with customers, those with a customer on the app; filled-in customer profiles. */
    private static void customerFigures(Store store, String project, JsonObject r) {
        List<JsonObject> houses = store.where("projectHouses", "projectCode", project);
        List<JsonObject> customers = store.where("customers", "projectCode", project);
        java.util.Set<String> withCustomer = new java.util.HashSet<>(), withApp = new java.util.HashSet<>();
        int onApp = 0, base = 0, full = 0;
        for (JsonObject cu : customers) {
            withCustomer.add(s(cu, "houseCode"));
            if ("01".equals(s(cu, "isRegister"))) {
                withApp.add(s(cu, "houseCode"));
                onApp++;
            }
            boolean hasBase = filled(cu, "name", "mainMobile", "sex", "certificateId");
            base += hasBase ? 1 : 0;
            full += hasBase && filled(cu, "birthday", "education", "marriage") ? 1 : 0;
        }
        int n = Math.max(1, customers.size());
        r.add("customerForm", obj("baseInfoRate", String.valueOf(100.0 * base / n), "infoRate", String.valueOf(100.0 * full / n)));
        r.add("userAuthReportForm", obj("houseCount", houses.size(), "houseAuthCount", withApp.size(),
                "custHouseCount", withCustomer.size(), "custCount", customers.size(), "userAuthCount", onApp,
                "houseUserAuthCountAvg", String.valueOf(withApp.isEmpty() ? 0.0 : (double) onApp / withApp.size()),
                "enhomeCoverage", String.valueOf(houses.isEmpty() ? 0.0 : 100.0 * withApp.size() / houses.size())));
    }

    private static boolean filled(JsonObject o, String... fields) {
        for (String f : fields) {
            if (s(o, f) == null || s(o, f).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject interview(BackendStub.Call c) {
        String code = c.str("interviewCode");
        JsonObject r = code != null ? c.store().find("interviews", "interviewCode", code)
                : c.store().find("interviews", "interviewId", c.str("interviewId"));
        if (r == null) {
            throw refuse(-1, "访谈记录不存在");
        }
        return r;
    }

    /** A submitted interview marks its household's task interviewed. */
    private static void interviewed(Store store, JsonObject rec) {
        for (JsonObject t : store.list("interviewTasks")) {
            if (s(t, "houseCode").equals(s(rec, "houseCode"))) {
                t.addProperty("status", "01");
            }
        }
    }
}
