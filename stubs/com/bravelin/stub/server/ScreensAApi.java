/*
 * Part of the loopback backend stand-in (BackendStub), not the real server:
 * announcements (pages by cursor, detail, marked read per user, the page itself under
 * /oss/anno/), residents' house authentications (pending and not-passed lists, detail, pass,
 * not pass with a reason, review from a message), visitors (today's passes and the
 * self-registrations waiting for review per project; a confirmed one becomes today's pass) and IM groups through im/v2/operation.do (create,
 * join, kick, quit, rename, detail). Everything is kept in the Store: a passed or refused
 * authentication leaves the pending list; a group's members are the IM ids the app sends in
 * "selfImId" (comma-separated: the members to add or to kick; the caller is the head's user).
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.a;
import static com.bravelin.stub.server.Store.s;

final class ScreensAApi {

    private ScreensAApi() {
    }

    static void register(BackendStub stub) {
        seed(stub);
        account(stub);
        // ---- announcements ----
        stub.api("anno/annoListQuery.do", c -> {
            c.user();
            String after = c.str("id");
            int size = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20;
            List<JsonObject> all = c.store().list("announcements");
            JsonArray page = new JsonArray();
            boolean started = after == null || after.isEmpty() || "0".equals(after);
            for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) { // newest first
                if (started) {
                    page.add(all.get(i));
                }
                started |= s(all.get(i), "annoId").equals(after);
            }
            return ok(page);
        });
        stub.api("anno/findAnnoById.do", c -> {
            c.user();
            return ok(anno(c, c.str("id")));
        });
        stub.api("anno/addAnnoRead.do", c -> {
            JsonObject u = c.user();
            JsonObject a = anno(c, c.str("id"));
            for (JsonObject r : c.store().where("annoReads", "annoId", s(a, "annoId"))) {
                if (s(r, "userId").equals(s(u, "userId"))) {
                    return ok();
                }
            }
            c.store().add("annoReads", obj("annoId", s(a, "annoId"), "userId", s(u, "userId"), "date", now()));
            return ok();
        });
        stub.register("oss/anno/{id}", c -> {
            String id = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".html", "");
            JsonObject a = c.store().find("announcements", "annoId", id);
            String html = a == null ? "<html><body>not found</body></html>"
                    : "<html><head><meta charset=\"utf-8\"></head><body><h3>" + s(a, "title") + "</h3><p>"
                    + s(a, "content") + "</p></body></html>";
            return new BackendStub.Raw(a == null ? 404 : 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // ---- residents' house authentication (under both common-function prefixes) ----
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            String p = prefix + "app/bravelin/customer/";
            stub.api(p + "unauthenticated.do", c -> page(c, "01"));
            stub.api(p + "authenticatedNo.do", c -> page(c, "03"));
            stub.api(p + "toAuthenticate.do", c -> {
                c.user();
                JsonObject h = auth(c, c.str("id"));
                return ok(obj("userInfo", obj("userName", s(h, "userName"), "mobile", s(h, "mobile"),
                                "certificateType", s(h, "certificateType"), "certificateId", s(h, "certificateId")),
                        "houseInfo", obj("houseName", s(h, "houseName"), "relationType", s(h, "relationType"),
                                "createDate", s(h, "createDate")),
                        "userInfos", others(c, h)));
            });
            stub.api(p + "toAuthenticatedNo.do", c -> {
                c.user();
                return ok(detail(c, auth(c, c.str("id"))));
            });
            // The message's detail screen (MessageToAuthenticationDetailsActivity) reads its status
            // apart from the lists: "03" waits for review (通过/不通过), "01" passed, any other refused.
            stub.api(p + "authMessage.do", c -> {
                c.user();
                JsonObject d = detail(c, auth(c, c.str("id")));
                String status = s(d, "status");
                d.addProperty("status", "01".equals(status) ? "03" : "02".equals(status) ? "01" : "02");
                return ok(d);
            });
            stub.api(p + "checkYes.do", c -> review(c, c.str("id"), "02", null));
            stub.api(p + "checkNo.do", c -> review(c, c.str("userHouseId"), "03", c.str("unpassReason")));
            stub.api(p + "check.do", c -> review(c, c.str("userHouseLogId"), c.str("status"), c.str("unpassReason")));
        }
        // ---- visitors: today's passes and self-registrations of a project, review, one pass ----
        stub.api("ghome/pass/getTodayVisitor.do", c -> {
            c.user();
            String project = c.str("projectCode");
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            JsonArray passes = new JsonArray();
            for (JsonObject p : c.store().where("visitorPasses", "projectCode", project)) {
                if (today.equals(s(p, "visitDate"))) {
                    passes.add(p);
                }
            }
            JsonArray waiting = new JsonArray();
            for (JsonObject r : c.store().where("visitorRegisters", "projectCode", project)) {
                if ("01".equals(s(r, "status"))) {
                    waiting.add(r);
                }
            }
            return ok(obj("visitorPass", passes, "visitorRegister", waiting));
        });
        stub.api("ghome/pass/registerReview.do", c -> {
            c.user();
            JsonObject r = c.store().find("visitorRegisters", "tid", c.str("registerId"));
            if (r == null || !"01".equals(s(r, "status"))) {
                throw refuse(-1, "登记不存在或已审核");
            }
            r.addProperty("status", c.str("status"));
            r.addProperty("reviewReason", c.str("reviewReason"));
            if ("02".equals(c.str("status"))) { // a confirmed registration is today's visit, not yet arrived ("01")
                c.store().add("visitorPasses", obj("passId", String.valueOf(c.store().nextId()), "projectCode",
                        s(r, "projectCode"), "keyType", "02", "name", s(r, "visitorName"), "sex", s(r, "sex"),
                        "mobile", s(r, "visitorMobile"), "userName", s(r, "userName"), "houseName", s(r, "houseName"),
                        "visitDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                        "createDate", s(r, "createDate"), "status", "01", "focus", s(r, "focus")));
            }
            return ok();
        });
        stub.api("ghome/pass/getPass.do", c -> {
            c.user();
            JsonObject p = c.store().find("visitorPasses", "passId", c.str("passId"));
            if (p == null) {
                throw refuse(-1, "通行证不存在");
            }
            return ok(p);
        });
        stub.api("ghome/pass/letPass.do", c -> { // the guard confirms the visitor has arrived
            c.user();
            JsonObject p = c.store().find("visitorPasses", "passId", c.str("passId"));
            if (p == null || !"01".equals(s(p, "status"))) {
                throw refuse(-1, "通行证不存在或不可用");
            }
            p.addProperty("status", "02");
            p.addProperty("modifyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            return ok();
        });
        // ---- IM groups: im/v2/operation.do by "path" (getGroupList is UserApi's) ----
        stub.api("im/v2/operation.do#create", c -> {
            JsonObject u = c.user();
            String name = c.str("groupName");
            if (name == null || name.trim().isEmpty()) {
                throw refuse(-1, "群名称不能为空");
            }
            String id = "G" + c.store().nextId();
            JsonArray members = new JsonArray();
            members.add(s(u, "selfImId"));
            addMembers(c, members, c.str("selfImId"));
            addMembers(c, members, c.str("userIdStr"));
            c.store().add("imGroups", obj("groupId", id, "groupName", name, "image", "", "creater", s(u, "selfImId"),
                    "members", members, "size", members.size()));
            return ok(id);
        });
        stub.api("im/v2/operation.do#join", c -> {
            JsonObject g = member(c);
            addMembers(c, a(g, "members"), c.str("selfImId"));
            addMembers(c, a(g, "members"), c.str("userIdStr"));
            g.addProperty("size", a(g, "members").size());
            return ok();
        });
        stub.api("im/v2/operation.do#kick", c -> {
            JsonObject u = c.user();
            JsonObject g = member(c);
            if (!s(g, "creater").equals(s(u, "selfImId"))) {
                throw refuse(-1, "只有群主可以移除成员");
            }
            removeMembers(g, c.str("selfImId"));
            return ok("success");
        });
        stub.api("im/v2/operation.do#quit", c -> {
            JsonObject u = c.user();
            JsonObject g = member(c);
            removeMembers(g, s(u, "selfImId"));
            if (a(g, "members").size() == 0) {
                c.store().remove("imGroups", g);
                return ok("02"); // 解散: the group is gone
            } else if (s(g, "creater").equals(s(u, "selfImId"))) {
                g.addProperty("creater", a(g, "members").get(0).getAsString());
            }
            return ok("01"); // 退群
        });
        stub.api("im/v2/operation.do#refresh", c -> {
            JsonObject g = member(c);
            if (c.str("groupName") != null && !c.str("groupName").trim().isEmpty()) {
                g.addProperty("groupName", c.str("groupName"));
            }
            if (c.str("image") != null) {
                g.addProperty("image", c.str("image"));
            }
            return ok();
        });
        stub.api("im/v2/operation.do#groupDetail", c -> {
            JsonObject g = member(c);
            JsonArray people = new JsonArray();
            for (JsonElement m : a(g, "members")) {
                JsonObject acc = c.store().find("accounts", "selfImId", m.getAsString());
                if (acc != null) {
                    people.add(obj("userId", s(acc, "userId"), "employeeId", s(acc, "employeeId"), "name", s(acc, "name"),
                            "mobile", s(acc, "mobile"), "selfImId", s(acc, "selfImId"), "imageUrl", s(acc, "imageUrl"),
                            "positionName", s(acc, "positionName"), "type", m.getAsString().equals(s(g, "creater")) ? "1" : "0"));
                }
            }
            return ok(obj("groupDetail", obj("code", s(g, "groupId"), "name", s(g, "groupName"), "image", s(g, "image"),
                    "creater", s(g, "creater")), "memebers", people));
        });
    }

    /**
     * Accounts and "mine" screens: SMS codes (the code is kept per mobile, never returned; the call
     * that uses it checks it), forgotten and changed passwords, profile changes, account cancellation,
     * system messages, the skill catalogue, projects by keyword, applying for a
     * project's services (pending review, status "01"), inviting customers (their houses by mobile, then recommending chosen ones) and community pass codes.
     */
    private static void account(BackendStub stub) {
        Store store = stub.store();
        String[][] skills = {{"ST0101", "居家保洁", "HOME"}, {"ST0102", "家电维修", "HOME"},
                {"ST0201", "公共绿化", "PUBLIC"}, {"ST0202", "秩序维护", "PUBLIC"}};
        for (String[] k : skills) {
            store.add("skillCatalog", obj("skillCode", k[0], "skillName", k[1], "parentCode", k[2]));
        }
        store.add("visitorPasses", obj("passId", String.valueOf(store.nextId()), "passCode", "PC20240105",
                "projectCode", "P001", "keyType", "02", "name", "周访客", "sex", "01", "mobile", "13900000021",
                "userName", "王小明", "houseName", "阳光花园1栋101", "createDate", "2024-01-05 10:00",
                "visitDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), "status", "01"));
        store.add("messages", obj("msgId", "1", "userId", "10001", "msgType", "02", "msgTitle", "系统公告",
                "msgContent", "关于小区消防演练的通知", "msgObject", "1", "readStatus", "01", "createDate", "2024-01-05 09:00"));
        stub.api("app/bravelin/v1/user/getValidCode.do", c -> {
            String mobile = c.str("mobile"), type = c.str("type");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw refuse(-1, "请输入正确的手机号码");
            }
            boolean known = c.store().find("accounts", "mobile", mobile) != null;
            // no type from a signed-in staff member: a code for the new mobile of ChangePhoneActivity
            boolean changing = (type == null || type.isEmpty()) && c.store().find("sessions", "sessionId", s(c.head(), "sessionId")) != null;
            if (("03".equals(type) || changing) && known) {
                throw refuse(-1, "该手机号已注册");
            }
            // no type is also the SMS login's, the older registration's and the WeChat binding's request: any mobile gets a code
            if ("02".equals(type) && !known) {
                throw refuse(-1, "该手机号未注册");
            }
            String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
            JsonObject sms = c.store().find("smsCodes", "mobile", mobile);
            if (sms == null) {
                sms = c.store().add("smsCodes", obj("mobile", mobile));
            }
            sms.addProperty("code", code);
            sms.addProperty("type", type);
            System.out.println("SMS to " + mobile + ": " + code); // as the SMS would reach the phone
            return ok();
        });
        stub.api("app/bravelin/v1/user/checkCaptcha.do", c -> {
            // the sign-up that follows (RegisterMvpActivity, then SetPsdMvpActivity) sends no code
            c.store().find("smsCodes", "mobile", checkCode(c)).addProperty("checked", c.str("content"));
            return ok();
        });
        stub.api("app/bravelin/user/forgetpassword.do", c -> {
            JsonObject acc = c.store().find("accounts", "mobile", checkCode(c));
            if (acc == null) {
                throw refuse(-1, "该手机号未注册");
            }
            acc.addProperty("password", newPassword(c));
            return ok();
        });
        stub.api("app/bravelin/user/resetpassword.do", c -> {
            JsonObject acc = c.user();
            if (c.str("oldPassword") == null || !c.str("oldPassword").equalsIgnoreCase(s(acc, "password"))) {
                throw refuse(-10004, "原密码不正确");
            }
            acc.addProperty("password", newPassword(c));
            return ok();
        });
        stub.api("bravelin/user/userModify.do", c -> {
            JsonObject acc = c.user();
            if (c.str("mobile") != null) {
                checkCode(c);
            }
            for (String f : new String[]{"sex", "mobile", "imageUrl", "individualSign", "email", "specialty"}) {
                if (c.str(f) != null) {
                    acc.addProperty(f, c.str(f));
                }
            }
            return ok();
        });
        stub.api("bravelin/user/getEmployeeStatus.do", c -> ok(s(c.user(), "status")));
        stub.api("bravelin/user/cancel.do", c -> {
            JsonObject acc = c.user();
            if (c.str("certificateId") == null || !c.str("certificateId").equals(s(acc, "certificateId"))) {
                throw refuse(-1, "身份证号不正确");
            }
            acc.addProperty("status", "04"); // cancellation applied for, waiting for review
            return ok();
        });
        stub.api("gmc/msg/msgListQuery.do", c -> {
            String userId = s(c.user(), "userId"), after = c.str("id");
            int size = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20;
            List<JsonObject> all = c.store().where("messages", "userId", userId);
            JsonArray page = new JsonArray();
            boolean started = after == null || after.isEmpty() || "0".equals(after);
            for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) { // newest first
                if (started) {
                    page.add(all.get(i));
                }
                started |= s(all.get(i), "msgId").equals(after);
            }
            return ok(page);
        });
        stub.api("bravelin/user/skillListQuery.do", c -> {
            c.user();
            JsonArray list = new JsonArray();
            c.store().where("skillCatalog", "parentCode", c.str("parentCode")).forEach(list::add);
            return ok(list);
        });
        stub.api("app/bravelin/user/addEmployeeServiceArea.do", c -> { // waits for the project's review
            JsonObject acc = c.user();
            if (a(c.body, "regionList").size() == 0) {
                throw refuse(-1, "请选择项目");
            }
            if (!acc.has("regions")) {
                acc.add("regions", new JsonArray());
            }
            for (JsonElement e : a(c.body, "regionList")) {
                String code = s(e.getAsJsonObject(), "regionCode");
                if (code == null || a(acc, "regions").toString().contains("\"regionCode\":\"" + code + "\"")) {
                    throw refuse(-1, "已申请过该项目");
                }
                a(acc, "regions").add(obj("regionCode", code, "regionName", s(e.getAsJsonObject(), "regionName"),
                        "companyName", s(e.getAsJsonObject(), "companyName"), "positionName", s(e.getAsJsonObject(), "positionName"),
                        "regionType", "01", "status", "01", "workStatus", "00", "commerce", "00", "isButler", "00",
                        "skillList", new JsonArray(), "stationList", new JsonArray()));
            }
            return ok();
        });
        for (String path : new String[]{"house/getProjects.do", "house/getNearProject.do"}) { // by keyword; every project is "near"
            stub.api(path, c -> {
                String key = c.str("keyWord") == null ? "" : c.str("keyWord");
                JsonArray list = new JsonArray();
                for (JsonObject p : c.store().list("projects")) {
                    if (s(p, "regionName").contains(key)) {
                        list.add(obj("code", s(p, "regionCode"), "name", s(p, "regionName"), "shortName", s(p, "regionName"),
                                "address", s(p, "address"), "houseType", true));
                    }
                }
                return ok(list);
            });
        }
        stub.api("app/bravelin/user/recommendUserQuery.do", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonObject h : c.store().where("houseAuths", "mobile", c.str("mobile"))) {
                boolean done = c.store().find("recommends", "userHouseId", s(h, "userHouseId")) != null;
                list.add(obj("userHouseId", s(h, "userHouseId"), "houseName", s(h, "houseName"),
                        "recdStatus", done ? "02" : "01", "recdDesc", done ? "已推荐" : "可推荐"));
            }
            return ok(list);
        });
        stub.api("app/bravelin/user/newRecommendUser.do", c -> {
            JsonObject u = c.user();
            String ids = c.str("ids") == null ? "" : c.str("ids");
            int n = 0;
            for (String id : ids.split(",")) {
                JsonObject h = id.trim().isEmpty() ? null : c.store().find("houseAuths", "userHouseId", id.trim());
                if (h != null && c.store().find("recommends", "userHouseId", id.trim()) == null) {
                    c.store().add("recommends", obj("userHouseId", id.trim(), "houseName", s(h, "houseName"),
                            "mobile", s(h, "mobile"), "userId", s(u, "userId"), "createDate", now(),
                            "recommendDate", String.valueOf(System.currentTimeMillis()), "status", "01"));
                    n++;
                }
            }
            if (n == 0) {
                throw refuse(-1, "请选择可推荐的房屋");
            }
            return ok();
        });
        // MyInvite's "my invitations": the caller's recommendations (status "01" under review), filtered by the
        // house's project, status and recommendDate (ms) within fromDate..toDate ("yyyy-MM-dd HH:mm:ss"),
        // paged after the userHouseId cursor "id"; count is all that match.
        stub.api("app/bravelin/user/newRecommendUserList.do", c -> {
            String me = s(c.user(), "userId"), project = c.str("projectCode"), status = c.str("status"), id = c.str("id");
            int size = c.str("pageSize") == null ? 20 : Integer.parseInt(c.str("pageSize"));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            JsonArray page = new JsonArray();
            boolean past = id == null || id.isEmpty();
            int count = 0;
            for (JsonObject r : c.store().where("recommends", "userId", me)) {
                JsonObject h = c.store().find("houseAuths", "userHouseId", s(r, "userHouseId"));
                String when = day.format(new Date(Long.parseLong(s(r, "recommendDate"))));
                if ((project == null || project.isEmpty() || project.equals(s(h, "projectCode")))
                        && (status == null || status.isEmpty() || status.equals(s(r, "status")))
                        && (c.str("fromDate") == null || c.str("fromDate").isEmpty() || when.compareTo(c.str("fromDate")) >= 0)
                        && (c.str("toDate") == null || c.str("toDate").isEmpty() || when.compareTo(c.str("toDate")) <= 0)) {
                    count++;
                    if (past && page.size() < size) {
                        page.add(obj("userHouseId", s(r, "userHouseId"), "houseName", s(r, "houseName"), "userName", s(h, "userName"),
                                "mobile", s(r, "mobile"), "recommendDate", s(r, "recommendDate"), "status", s(r, "status")));
                    }
                    past |= s(r, "userHouseId").equals(id);
                }
            }
            return ok(obj("count", count, "data", page));
        });
        stub.api("ghome/pass/scanPassCode.do", c -> {
            c.user();
            return ok(pass(c));
        });
        stub.api("ghome/pass/openDoor.do", c -> { // release: the pass is used up
            c.user();
            JsonObject p = pass(c);
            if (!"01".equals(s(p, "status"))) {
                throw refuse(-1, "通行码不可用");
            }
            p.addProperty("status", "02");
            return ok();
        });
    }

    /** The mobile whose last SMS code the call's "content" matches. */
    static String checkCode(BackendStub.Call c) {
        JsonObject sms = c.str("mobile") == null ? null : c.store().find("smsCodes", "mobile", c.str("mobile"));
        if (sms == null || !s(sms, "code").equals(c.str("content"))) {
            throw refuse(-1, "验证码错误");
        }
        return c.str("mobile");
    }

    private static String newPassword(BackendStub.Call c) {
        String p = c.str("password");
        if (p == null || !p.equalsIgnoreCase(c.str("repeatPassword"))) {
            throw refuse(-1, "两次密码不一致");
        }
        return p.toLowerCase();
    }

    private static JsonObject pass(BackendStub.Call c) {
        JsonObject p = c.str("passCode") == null ? null : c.store().find("visitorPasses", "passCode", c.str("passCode"));
        if (p == null) {
            throw refuse(-1, "通行码不存在");
        }
        return p;
    }

    private static void seed(BackendStub stub) {
        Store store = stub.store();
        String[][] annos = {
                {"1", "关于小区消防演练的通知", "01", "本周六上午9点在小区广场进行消防演练，请各岗位提前准备。"},
                {"2", "春节值班安排", "02", "春节期间值班表已发布，请按时到岗。"}};
        for (String[] a : annos) {
            store.add("announcements", obj("annoId", a[0], "title", a[1], "type", a[2], "content", a[3],
                    "publishDate", "2024-01-0" + a[0] + " 09:00", "annoUrl", stub.url() + "/oss/anno/" + a[0] + ".html"));
        }
        String[][] houses = {
                {"王小明", "13900000011", "阳光花园1栋101", "01"},
                {"赵丽", "13900000012", "阳光花园2栋202", "02"},
                {"孙强", "13900000013", "阳光花园3栋303", "01"}};
        for (String[] h : houses) {
            store.add("houseAuths", obj("userHouseId", store.nextId(), "userName", h[0], "mobile", h[1],
                    "certificateType", "01", "certificateId", "11010119900101123" + h[1].charAt(10), "houseName", h[2],
                    "relationType", h[3], "projectCode", "P001", "createDate", "20240105093000", "channel", "01",
                    "status", "01"));
        }
        store.grant("gk036", "ST043602", "确认访客登记");
        store.add("visitorRegisters", obj("tid", store.nextId(), "projectCode", "P001", "visitorName", "周访客",
                "sex", "01", "visitorMobile", "13900000021", "visitorReason", "探亲", "userName", "王小明",
                "houseName", "阳光花园1栋101", "createDate", "2024-01-05 10:00", "status", "01",
                "focus", "[{\"focusName\":\"随行人员\",\"itemList\":[\"1人\"]}]"));
    }

    /** One page (pageNo from 1) of the authentications in the given status, matching keyWord. */
    private static JsonObject page(BackendStub.Call c, String status) {
        c.user();
        int no = c.body.has("pageNo") ? Math.max(1, c.body.get("pageNo").getAsInt()) : 1;
        int size = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20;
        String key = c.str("keyWord") == null ? "" : c.str("keyWord");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject h : c.store().where("houseAuths", "status", status)) {
            if (s(h, "userName").contains(key) || s(h, "houseName").contains(key) || s(h, "mobile").contains(key)) {
                hits.add(h);
            }
        }
        JsonArray results = new JsonArray();
        for (int i = (no - 1) * size; i < hits.size() && results.size() < size; i++) {
            JsonObject h = hits.get(i);
            results.add(obj("userHouseId", h.get("userHouseId"), "userName", s(h, "userName"), "houseName", s(h, "houseName"),
                    "createDate", s(h, "createDate"), "status", s(h, "status")));
        }
        return ok(obj("results", results));
    }

    private static JsonObject review(BackendStub.Call c, String id, String status, String reason) {
        JsonObject u = c.user();
        JsonObject h = auth(c, id);
        if (!"01".equals(s(h, "status"))) {
            throw refuse(-1, "该认证已审核");
        }
        if (!"02".equals(status) && !"03".equals(status)) {
            throw refuse(-1, "审核状态错误");
        }
        if ("03".equals(status) && (reason == null || reason.trim().isEmpty())) {
            throw refuse(-1, "请填写不通过原因");
        }
        h.addProperty("status", status);
        h.addProperty("unpassReason", reason);
        h.addProperty("authBy", s(u, "name"));
        h.addProperty("authByMobile", s(u, "mobile"));
        h.addProperty("authDate", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        return ok();
    }

    private static JsonObject auth(BackendStub.Call c, String id) {
        JsonObject h = id == null ? null : c.store().find("houseAuths", "userHouseId", id);
        if (h == null) {
            throw refuse(-1, "认证记录不存在");
        }
        return h;
    }

    private static JsonObject detail(BackendStub.Call c, JsonObject h) {
        JsonObject d = h.deepCopy();
        d.add("userInfos", others(c, h));
        return d;
    }

    /** The other people authenticated to the same house. */
    private static JsonArray others(BackendStub.Call c, JsonObject h) {
        JsonArray out = new JsonArray();
        for (JsonObject o : c.store().where("houseAuths", "houseName", s(h, "houseName"))) {
            if (o != h && "02".equals(s(o, "status"))) {
                out.add(obj("userName", s(o, "userName"), "mobile", s(o, "mobile"), "relationType", s(o, "relationType")));
            }
        }
        return out;
    }

    private static JsonObject anno(BackendStub.Call c, String id) {
        JsonObject a = id == null ? null : c.store().find("announcements", "annoId", id);
        if (a == null) {
            throw refuse(-1, "公告不存在");
        }
        return a;
    }

    /** The group of the call, which the caller must be a member of. */
    private static JsonObject member(BackendStub.Call c) {
        JsonObject u = c.user();
        JsonObject g = c.str("groupId") == null ? null : c.store().find("imGroups", "groupId", c.str("groupId"));
        if (g == null) {
            throw refuse(-1, "群组不存在");
        }
        if (!a(g, "members").toString().contains("\"" + s(u, "selfImId") + "\"")) {
            throw refuse(-1, "您不在该群组中");
        }
        return g;
    }

    /** Comma-separated IM ids (or user / rong ids) of accounts the store holds. */
    private static void addMembers(BackendStub.Call c, JsonArray members, String userIdStr) {
        if (userIdStr == null) {
            return;
        }
        for (String id : userIdStr.split(",")) {
            JsonObject acc = c.store().find("accounts", "selfImId", id.trim());
            if (acc == null) {
                acc = c.store().find("accounts", "userId", id.trim());
            }
            if (acc == null) {
                acc = c.store().find("accounts", "rongUserId", id.trim());
            }
            if (acc != null && !members.toString().contains("\"" + s(acc, "selfImId") + "\"")) {
                members.add(s(acc, "selfImId"));
            }
        }
    }

    private static void removeMembers(JsonObject g, String userIdStr) {
        if (userIdStr == null) {
            return;
        }
        JsonArray kept = new JsonArray();
        List<String> gone = new ArrayList<>();
        for (String id : userIdStr.split(",")) {
            gone.add(id.trim());
        }
        for (JsonElement m : a(g, "members")) {
            if (!gone.contains(m.getAsString())) {
                kept.add(m);
            }
        }
        g.add("members", kept);
        g.addProperty("size", kept.size());
    }

}
