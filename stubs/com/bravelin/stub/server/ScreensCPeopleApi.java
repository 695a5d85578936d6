/*
 * Part of the loopback backend stand-in (BackendStub), not the real server: client screens C,
 * customer interviews (the staff member's interview task: households to visit, 00 not yet
 * interviewed / 01 interviewed; committing an interview marks its household done).
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        stub.api("bravelin/interview/v1/interviewCommit.do", c -> {
            JsonObject u = c.user();
            JsonObject rec = c.body.deepCopy();
            rec.remove("head");
            rec.remove("httpUrl");
            rec.addProperty("interviewId", String.valueOf(c.store().nextId()));
            rec.addProperty("interviewer", s(u, "name"));
            c.store().add("interviews", rec);
            for (JsonObject t : c.store().list("interviewTasks")) {
                if (s(t, "custId").equals(s(rec, "custId")) || s(t, "houseCode").equals(s(rec, "houseCode"))) {
                    t.addProperty("status", "01");
                }
            }
            return ok();
        });
        stub.api("bravelin/interview/v1/interviewDetail.do", c -> {
            c.user();
            JsonObject r = c.store().find("interviews", "interviewId", c.str("interviewId"));
            if (r == null) {
                throw refuse(-1, "访谈记录不存在");
            }
            return ok(r);
        });
    }
}
