/*
 * Part of the loopback backend stand-in (BackendStub), not the real server: the Bravelin API calls
 * on the app's start path (key handshake, login and logout, user detail, workbench functions (each
 * with a placeholder icon the stand-in draws, under /icon/) and skills, month data, work status and
 * service areas, contacts areas, message mark), the wallet,
 * experience and collection orders, my authentications, the organisations to apply to, feedback,
 * the staff of my areas, the houses to recommend, H5 function pages, staff positions on the map,
 * the door keys, pass codes and open logs, and the WeChat authorisation and binding, answered from
 * the Store and what the app sends.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bravelin.stub.server.BackendStub.md5;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.randomString;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.a;
import static com.bravelin.stub.server.Store.s;

final class UserApi {

    private static final String LOST = "登录已失效，请重新登录";

    private UserApi() {
    }

    static void register(BackendStub stub) {
        // DesKeySource: privateKey = 3 chars + key + 5 chars, md5 = MD5(key).
        stub.api("code/getPrivateKey.do", c -> {
            JsonObject r = ok();
            r.addProperty("privateKey", randomString(3) + stub.desKey() + randomString(5));
            r.addProperty("md5", md5(stub.desKey()));
            return r;
        });
        stub.api("app/bravelin/v1/user/loginBravelin.do", UserApi::login);
        stub.api("app/bravelin/user/logoutBravelin.do", c -> {
            c.user();
            stub.closeSession(s(c.head(), "sessionId"));
            return ok();
        });
        stub.api("app/bravelin/user/userDetail.do", c -> ok(detail(c.user())));
        // Each workbench function's icon: a plain placeholder the stand-in draws, a disc in a colour of the function's own.
        for (JsonObject f : stub.store().list("functions")) {
            f.addProperty("iconUrl", stub.url() + "/icon/" + s(f, "functionCode") + ".png");
        }
        stub.register("icon/{name}", c -> {
            JsonObject f = c.store().find("functions", "functionCode", c.path.substring("icon/".length()).replace(".png", ""));
            return f == null ? new BackendStub.Raw(404, "text/plain", new byte[0])
                    : new BackendStub.Raw(200, "image/png", icon(c.store().list("functions").indexOf(f)));
        });
        stub.api("app/bravelin/user/getFunctionAndSkills.do", c -> {
            JsonObject u = c.user();
            return ok(obj("functionList", functions(c.store(), u), "regionSkillList", regionSkills(u)));
        });
        stub.api("app/bravelin/user/getGroupFunctionAndSkills.do", c -> {
            JsonObject u = c.user();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : functions(c.store(), u)) {
                JsonObject f = e.getAsJsonObject();
                groups.computeIfAbsent(s(f, "groupId"), id -> obj("groupId", id, "groupName", s(f, "groupName"),
                        "functionList", new JsonArray())).getAsJsonArray("functionList").add(f);
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            return ok(obj("regionSkillList", regionSkills(u), "functionGroupList", list));
        });
        // UserPermission: the employee's fine-grained functions, the codes of the skills held (ST040201 ...).
        stub.api("gelinkgkeeper/bravelin/user/getEmployeeFunctionList.do", c -> {
            Map<String, JsonObject> codes = new LinkedHashMap<>();
            for (JsonElement r : regionSkills(c.user())) {
                for (JsonElement sk : a(r.getAsJsonObject(), "skillList")) {
                    String code = s(sk.getAsJsonObject(), "skillCode");
                    codes.putIfAbsent(code, obj("functionCode", code, "functionName", s(sk.getAsJsonObject(), "skillName")));
                }
            }
            JsonArray list = new JsonArray();
            codes.values().forEach(list::add);
            return ok(list);
        });
        stub.api("statics/getMonthData.do", UserApi::monthData);
        stub.api("app/bravelin/user/getRegisterAreaList.do", c -> {
            JsonObject u = c.user();
            JsonArray projects = new JsonArray(), orgs = new JsonArray();
            for (JsonElement e : a(u, "regions")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.remove("skillList");
                for (JsonElement st : a(r, "stationList")) { // the app's bean reads it as workStatusX
                    st.getAsJsonObject().addProperty("workStatusX", s(st.getAsJsonObject(), "workStatus"));
                }
                ("02".equals(s(r, "regionType")) ? orgs : projects).add(r);
            }
            return ok(obj("projectRegion", projects, "orgRegion", orgs));
        });
        stub.api("app/bravelin/user/workStatusUpdate.do", UserApi::workStatus);
        stub.api("app/bravelin/contacts/getAuthArea.do", c -> {
            JsonObject u = c.user();
            JsonArray projects = new JsonArray(), orgs = new JsonArray();
            for (JsonObject r : registered(u)) {
                boolean org = "02".equals(s(r, "regionType"));
                (org ? orgs : projects).add(obj("regionCode", s(r, "regionCode"), "regionName", s(r, "regionName"),
                        "type", org ? "02" : "01"));
            }
            return ok(obj("projectList", projects, "orgList", orgs));
        });
        stub.api("app/bravelin/contacts/queryByOrgCode.do", UserApi::queryByOrgCode);
        stub.api("smarthome/getMsgMark.do", c -> {
            JsonObject u = c.user();
            boolean unread = false;
            for (JsonObject w : c.store().where("warnings", "userId", s(u, "userId"))) {
                unread |= "0".equals(s(w, "disposeStatus"));
            }
            return ok(obj("iconType", unread ? "2" : "1"));
        });
        // im/v2/operation.do dispatches on the body's "path"; ImApi and ScreensAApi add the others.
        stub.api("im/v2/operation.do#getGroupList", c -> {
            String imId = s(c.user(), "selfImId");
            JsonArray groups = new JsonArray();
            for (JsonObject g : c.store().list("imGroups")) {
                if (a(g, "members").toString().contains("\"" + imId + "\"")) {
                    groups.add(g);
                }
            }
            return ok(groups);
        });
        wallet(stub);
        doors(stub);
        weChat(stub);
        // MyAuthenticationMvpActivity: each region the account applied for, with its status and skill names.
        stub.api("app/bravelin/user/myRegisterAreaList.do", c -> {
            JsonArray orgs = new JsonArray(), projects = new JsonArray();
            for (JsonElement e : a(c.user(), "regions")) {
                JsonObject r = e.getAsJsonObject();
                StringBuilder skills = new StringBuilder();
                for (JsonElement sk : a(r, "skillList")) {
                    skills.append(skills.length() == 0 ? "" : ",").append(s(sk.getAsJsonObject(), "skillName"));
                }
                ("02".equals(s(r, "regionType")) ? orgs : projects).add(obj("name", s(r, "regionName"),
                        "status", s(r, "status"), "orgSkillStr", skills.toString()));
            }
            return ok(obj("orgAreaDto", orgs, "projectAreaDto", projects));
        });
        // SelectOrganizationMvpActivity: the organisations one can apply to.
        stub.api("app/bravelin/user/getBaseAuthOrgs.do", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject o : c.store().list("orgs")) {
                out.add(obj("code", s(o, "regionCode"), "name", s(o, "regionName"), "houseType", false));
            }
            return ok(out);
        });
        // LookStaffStateActivity: the staff of the caller's approved regions, by work status or keyword.
        stub.api("app/bravelin/user/userList.do", c -> {
            List<String> mine = new java.util.ArrayList<>();
            registered(c.user()).forEach(r -> mine.add(s(r, "regionCode")));
            String status = c.str("workStatus"), key = c.str("keyWord");
            JsonArray out = new JsonArray();
            for (JsonObject acc : c.store().list("accounts")) {
                List<JsonObject> shared = registered(acc);
                shared.removeIf(r -> !mine.contains(s(r, "regionCode")));
                if (!shared.isEmpty() && (status == null || status.isEmpty() || status.equals(s(acc, "workStatus")))
                        && (key == null || key.isEmpty() || s(acc, "name").contains(key) || s(acc, "mobile").contains(key))) {
                    out.add(obj("employeeId", s(acc, "employeeId"), "userId", s(acc, "userId"), "name", s(acc, "name"),
                            "mobile", s(acc, "mobile"), "imageUrl", s(acc, "imageUrl"), "workStatus", s(acc, "workStatus"),
                            "regionCount", String.valueOf(shared.size()), "positionName", s(acc, "positionName")));
                }
            }
            return ok(out);
        });
        // Real-name verification: name, ID number and the two ID photo addresses (front,rear); the
        // account waits for review ("01").
        stub.api("bravelin/user/validUser.do", c -> {
            JsonObject u = c.user();
            String name = c.str("name"), id = c.str("certificateId"), urls = c.str("certificateUrl");
            if (name == null || name.trim().isEmpty() || id == null || !id.matches("\\d{17}[\\dXx]")) {
                throw refuse(-1, "请输入正确的姓名和身份证号");
            }
            if (urls == null || urls.split(",").length != 2 || urls.contains("null")) {
                throw refuse(-1, "请上传身份证正反面照片");
            }
            for (String f : new String[]{"name", "certificateType", "certificateId", "certificateUrl"}) {
                u.addProperty(f, c.str(f));
            }
            u.addProperty("status", "01");
            return ok();
        });
        // H5 function pages (the workbench's http functions open them in PelreRenH5Activity): the
        // pages kept in "h5Pages" (name, html), served as they are.
        stub.register("h5/{name}", c -> {
            JsonObject p = c.store().find("h5Pages", "name", c.path.substring(c.path.lastIndexOf('/') + 1));
            return new BackendStub.Raw(p == null ? 404 : 200, "text/html;charset=utf-8",
                    (p == null ? "not found" : s(p, "html")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // EmployeeMapActivity: the recorded positions ("employeePositions") of the staff in userIdStr, oldest first.
        stub.api("app/bravelin/employeeMap/getData.do", c -> {
            c.user();
            JsonArray out = new JsonArray();
            List<String> ids = java.util.Arrays.asList(String.valueOf(c.str("userIdStr")).split(","));
            for (JsonObject p : c.store().list("employeePositions")) {
                if (ids.contains(s(p, "userId"))) {
                    out.add(obj("userId", s(p, "userId"), "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                            "createDate", s(p, "createDate")));
                }
            }
            return ok(out);
        });
        // MyInvite's houses tab: the project's houses ("projectHouses"), moved in ("01") when a customer
        // of the house is on the app (isRegister "01"), else "00"; filtered by project, status and
        // "myGrid" (gridUserId), paged after the houseId cursor.
        stub.api("app/bravelin/user/recommendHouseList.do", c -> {
            String me = s(c.user(), "userId"), project = c.str("projectCode"), status = c.str("status"), id = c.str("id");
            JsonArray page = new JsonArray();
            boolean past = id == null || id.isEmpty();
            int count = 0, in = 0, size = c.str("pageSize") == null ? 20 : Integer.parseInt(c.str("pageSize"));
            for (JsonObject h : c.store().list("projectHouses")) {
                if ((project == null || project.isEmpty() || project.equals(s(h, "projectCode")))
                        && (!"myGrid".equals(c.str("showRegionFlag")) || me.equals(s(h, "gridUserId")))) {
                    String moved = "00";
                    for (JsonObject cu : c.store().where("customers", "houseCode", s(h, "houseCode"))) {
                        moved = "01".equals(s(cu, "isRegister")) ? "01" : moved;
                    }
                    count++;
                    in += "01".equals(moved) ? 1 : 0;
                    if (past && page.size() < size && (status == null || status.isEmpty() || status.equals(moved))) {
                        page.add(obj("houseId", s(h, "houseId"), "houseName", s(h, "houseName"), "status", moved));
                    }
                    past |= s(h, "houseId").equals(id);
                }
            }
            return ok(obj("count", String.valueOf(count), "registerCount", String.valueOf(in), "data", page));
        });
        // CurrentSkillsActivity: the skills the member (or the staff member asked for) is signed in
        // with, i.e. those of the approved regions they are at work in.
        stub.api("bravelin/user/signAreaAndSkillQuery.do", c -> {
            JsonObject u = c.str("userId") == null ? c.user() : c.store().find("accounts", "userId", c.str("userId"));
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject r : u == null ? new java.util.ArrayList<JsonObject>() : registered(u)) {
                if ("01".equals(s(r, "workStatus"))) {
                    JsonArray skills = new JsonArray();
                    for (JsonElement sk : a(r, "skillList")) {
                        skills.add(obj("skillCode", s(sk.getAsJsonObject(), "skillCode"),
                                "skillName", s(sk.getAsJsonObject(), "skillName"), "status", "01"));
                    }
                    out.add(obj("projectCode", s(r, "regionCode"), "projectName", s(r, "regionName"),
                            "status", s(r, "status"), "skills", skills));
                }
            }
            return ok(out);
        });
        stub.api("bravelin/feedback/feedback.do", c -> {
            if (c.str("content") == null || c.str("content").trim().isEmpty()) {
                throw refuse(-1, "意见反馈不能为空");
            }
            c.store().add("feedbacks", obj("userId", s(c.user(), "userId"), "content", c.str("content"), "time", BackendStub.now()));
            return ok();
        });
    }

    /** Password (type 01), sign-up (02), WeChat (03), SMS code (no type, "content"), or re-login with the session kept on the device. */
    private static Object login(BackendStub.Call c) {
        Store store = c.store();
        String type = c.str("type"), mobile = c.str("mobile"), password = c.str("password");
        JsonObject account;
        if ("01".equals(type)) {
            account = store.find("accounts", "mobile", mobile);
            if (account == null || password == null || !password.equalsIgnoreCase(s(account, "password"))) {
                throw refuse(-1, "手机号或密码错误");
            }
        } else if ("02".equals(type)) {
            if (mobile == null || password == null) {
                throw refuse(-1, "请输入手机号和密码");
            }
            if (store.find("accounts", "mobile", mobile) != null) {
                throw refuse(-1, "该手机号已注册");
            }
            JsonObject sms = store.find("smsCodes", "mobile", mobile);
            if (c.str("content") != null || sms == null || !s(sms, "code").equals(s(sms, "checked"))) {
                ScreensAApi.checkCode(c); // RegisteredActivity's code, or the one checkCaptcha.do passed
            }
            long id = store.nextId();
            account = store.add("accounts", obj("id", id, "userId", id, "mobile", mobile, "password", password.toLowerCase(),
                    "name", "", "status", "01", "serviceStatus", "00", "skillStatus", "00", "workStatus", "00",
                    "level", 0, "expValue", 0, "openid", c.str("wxOpenid") == null ? "" : c.str("wxOpenid"),
                    "selfImId", "im_" + id, "selfImToken", md5("im_" + id), "regions", new JsonArray()));
        } else if ("03".equals(type)) {
            account = c.str("wxOpenid") == null ? null : store.find("accounts", "openid", c.str("wxOpenid"));
            if (account == null) {
                throw refuse(-1, "该微信尚未绑定手机号");
            }
        } else if (c.str("content") != null && c.str("sessionId") == null) { // SMS-code login (LoginActivity)
            JsonObject sms = store.find("smsCodes", "mobile", mobile);
            account = store.find("accounts", "mobile", mobile);
            if (sms == null || account == null || !c.str("content").equals(s(sms, "code"))) {
                throw refuse(-1, "验证码错误");
            }
        } else {
            String sid = c.str("sessionId") != null ? c.str("sessionId") : s(c.head(), "sessionId");
            JsonObject session = sid == null ? null : store.find("sessions", "sessionId", sid);
            if (session == null || !s(session, "userId").equals(s(c.head(), "userId"))) {
                throw refuse(-10001, LOST);
            }
            account = store.find("accounts", "userId", s(session, "userId"));
            return ok(userInfo(account, sid));
        }
        account.add("lastLogin", obj("appVersion", c.str("appVersion"), "channel", c.str("channel"),
                "mobileOs", c.str("mobileOs"), "mobileVersion", c.str("mobileVersion"),
                "deviceInfo", s(c.head(), "deviceInfo"), "time", System.currentTimeMillis()));
        return ok(userInfo(account, c.stub().openSession(account)));
    }

    /** LoginResult.result: the account as the app's UserInfo, with the session. */
    private static JsonObject userInfo(JsonObject account, String sessionId) {
        JsonObject u = account.deepCopy();
        u.remove("password");
        u.remove("regions");
        u.remove("lastLogin");
        u.addProperty("sessionId", sessionId);
        u.addProperty("userName", s(account, "mobile"));
        // "01" when the member may dispatch (ST020101) / close (ST020102) work orders somewhere
        String skills = regionSkills(account).toString();
        u.addProperty("dispatchStatus", skills.contains("\"ST020101\"") ? "01" : "00");
        u.addProperty("closeStatus", skills.contains("\"ST020102\"") ? "01" : "00");
        return u;
    }

    /** GetUserDetailResult.result */
    private static JsonObject detail(JsonObject account) {
        JsonObject d = userInfo(account, null);
        d.remove("sessionId");
        JsonArray butler = new JsonArray(), codes = new JsonArray();
        for (JsonObject r : registered(account)) {
            codes.add(s(r, "regionCode"));
            butler.add(obj("projectCode", s(r, "regionCode"), "isButler", s(r, "isButler")));
        }
        d.add("butlerMap", butler);
        d.add("projectCodeList", codes);
        return d;
    }

    /** The regions the account is registered to and approved for (status "02"). */
    private static List<JsonObject> registered(JsonObject account) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : a(account, "regions")) {
            if ("02".equals(s(e.getAsJsonObject(), "status"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonArray regionSkills(JsonObject account) {
        JsonArray out = new JsonArray();
        for (JsonObject r : registered(account)) {
            out.add(obj("regionCode", s(r, "regionCode"), "regionName", s(r, "regionName"),
                    "regionType", s(r, "regionType"), "skillList", a(r, "skillList")));
        }
        return out;
    }

    /** A placeholder icon: one solid disc, its hue stepped by the golden ratio from the function's place in the list. */
    private static byte[] icon(int place) throws java.io.IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(place * 0.618034f % 1, 0.6f, 0.9f));
        g.fillOval(8, 8, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The workbench functions whose code the account holds a skill for in an approved region. */
    private static JsonArray functions(Store store, JsonObject account) {
        String skills = regionSkills(account).toString();
        JsonArray out = new JsonArray();
        for (JsonObject f : store.list("functions")) {
            if (skills.contains("\"functionCode\":\"" + s(f, "functionCode") + "\"")) {
                out.add(f.deepCopy());
            }
        }
        return out;
    }

    /**
     * Updates the work status of the regions and stations the app sent (a region the account is not
     * approved for is refused); the account works while any region does. Work periods are logged.
     */
    private static Object workStatus(BackendStub.Call c) {
        JsonObject u = c.user();
        JsonArray sent = a(c.body, "regionList");
        if (sent.size() == 0) {
            sent = a(c.body, "results");
        }
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject();
            JsonObject region = null;
            for (JsonObject r : registered(u)) {
                if (r.get("regionCode").getAsString().equals(s(in, "regionCode"))) {
                    region = r;
                }
            }
            if (region == null) {
                throw refuse(-1, "未通过该服务区域的认证：" + s(in, "regionName"));
            }
            region.addProperty("workStatus", s(in, "workStatus"));
            for (JsonElement st : a(in, "stationList")) {
                JsonObject inSt = st.getAsJsonObject();
                String status = s(inSt, "workStatus") != null ? s(inSt, "workStatus") : s(inSt, "workStatusX");
                for (JsonElement mine : a(region, "stationList")) {
                    if (s(mine.getAsJsonObject(), "functionCode").equals(s(inSt, "functionCode")) && status != null) {
                        mine.getAsJsonObject().addProperty("workStatus", status);
                    }
                }
            }
        }
        boolean working = false;
        for (JsonObject r : registered(u)) {
            working |= "01".equals(s(r, "workStatus"));
        }
        String was = s(u, "workStatus");
        u.addProperty("workStatus", working ? "01" : "00");
        long now = System.currentTimeMillis();
        if (working && !"01".equals(was)) {
            c.store().add("workLog", obj("userId", s(u, "userId"), "start", now));
        } else if (!working && "01".equals(was)) {
            for (JsonObject log : c.store().where("workLog", "userId", s(u, "userId"))) {
                if (!log.has("end")) {
                    log.addProperty("end", now);
                }
            }
        }
        return ok(s(u, "workStatus")); // WorkStatusResult.result: the status now in force
    }

    /**
     * GetMonthDataResult.result for this month: "workOrders" handled (handlerId) and "reports" made
     * (userId) by the employee, finished orders (finishTime) and their scores (score, 1-5), and
     * hours worked from the work-status log.
     */
    private static Object monthData(BackendStub.Call c) {
        JsonObject u = c.user();
        String uid = s(u, "userId");
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);
        long since = cal.getTimeInMillis(), now = System.currentTimeMillis();
        int orders = 0, finished = 0, scored = 0, reports = 0;
        double score = 0, hours = 0;
        for (JsonObject o : c.store().where("workOrders", "handlerId", uid)) {
            if (time(o, "createTime") >= since) {
                orders++;
                finished += o.has("finishTime") ? 1 : 0;
                if (o.has("score")) {
                    scored++;
                    score += o.get("score").getAsDouble();
                }
            }
        }
        for (JsonObject r : c.store().where("reports", "userId", uid)) {
            reports += time(r, "createTime") >= since ? 1 : 0;
        }
        for (JsonObject log : c.store().where("workLog", "userId", uid)) {
            long end = log.has("end") ? log.get("end").getAsLong() : now;
            hours += Math.max(0, end - Math.max(since, log.get("start").getAsLong())) / 3600000.0;
        }
        return ok(obj("workOrderCount", orders, "reportCount", reports,
                "workOrderRate", orders == 0 ? "0%" : (100 * finished / orders) + "%",
                "satisfyRate", scored == 0 ? "0%" : Math.round(score / scored * 20) + "%",
                "houseKeeperLevel", u.get("level").getAsInt(), "empiricalValue", u.get("expValue"),
                "workOrderPayCount", String.valueOf(finished), "qualityInspectionCount",
                c.store().where("qualityChecks", "userId", uid).size(),
                "workHours", Math.round(hours) + "h", "employeeType", 1, "hasAuthProject", !registered(u).isEmpty()));
    }

    private static long time(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsLong() : System.currentTimeMillis();
    }

    /** OrganizationResult.result: the people of a project ("01") or an organisation ("02"), its sub-units and chain. */
    private static Object queryByOrgCode(BackendStub.Call c) {
        c.user();
        Store store = c.store();
        String code = c.str("orgCode");
        JsonObject unit = store.find("01".equals(c.str("type")) ? "projects" : "orgs", "regionCode", code);
        if (unit == null) {
            throw refuse(-1, "组织不存在");
        }
        JsonArray subs = new JsonArray(), chain = new JsonArray(), users = new JsonArray();
        for (JsonObject o : store.where("orgs", "parentCode", code)) {
            subs.add(obj("regionCode", s(o, "regionCode"), "regionName", s(o, "regionName"), "type", "02"));
        }
        for (JsonObject p : store.where("projects", "orgCode", code)) {
            subs.add(obj("regionCode", s(p, "regionCode"), "regionName", s(p, "regionName"), "type", "01"));
        }
        for (JsonObject o = unit; o != null; o = store.find("orgs", "regionCode", s(o, "01".equals(s(o, "type")) ? "orgCode" : "parentCode"))) {
            JsonObject link = obj("regionCode", s(o, "regionCode"), "regionName", s(o, "regionName"), "type", s(o, "type"));
            JsonArray grown = new JsonArray();
            grown.add(link);
            grown.addAll(chain);
            chain = grown;
        }
        for (JsonObject acc : store.list("accounts")) {
            for (JsonObject r : registered(acc)) {
                if (code.equals(s(r, "regionCode"))) {
                    users.add(obj("id", acc.get("userId"), "userId", acc.get("userId"), "employeeId", s(acc, "employeeId"),
                            "name", s(acc, "name"), "mobile", s(acc, "mobile"), "headImg", s(acc, "headImg"),
                            "positionName", s(acc, "positionName"), "msgUserId", s(acc, "selfImId"),
                            "workStatus", s(acc, "workStatus"), "vaccineStatus", s(acc, "vaccineStatus")));
                }
            }
        }
        return ok(obj("orgList", subs, "orgChainList", chain, "userList", users));
    }

    /**
     * Wallet trades ("trades": userId, userTradeId, type "01" income / else spending, amount,
     * description, createDate), experience entries ("expLogs": userId, expDetailId, description,
     * expDate, expValue) and payment orders ("paymentOrders": userId, orderNo, serviceType, status,
     * payAmount, projectName, ...), newest first. The balance and the experience totals are summed
     * from the kept entries.
     */
    private static void wallet(BackendStub stub) {
        stub.api("bravelin/trade/getTradeLog.do", c -> {
            JsonObject u = c.user();
            List<JsonObject> trades = newestFirst(c.store().where("trades", "userId", s(u, "userId")), "createDate");
            double balance = 0;
            for (JsonObject t : trades) {
                balance += ("01".equals(s(t, "type")) ? 1 : -1) * Double.parseDouble(s(t, "amount"));
            }
            // The first page is asked by the user's id, later ones after the last trade id shown.
            return ok(obj("amount", String.format(java.util.Locale.US, "%.2f", balance),
                    "tradeLog", page(trades, "userTradeId", c.str("id"), c.body)));
        });
        stub.api("bravelin/user/queryEmployeeExp.do", c -> {
            JsonObject u = c.user();
            List<JsonObject> logs = newestFirst(c.store().where("expLogs", "userId", s(u, "userId")), "expDate");
            Calendar now = Calendar.getInstance();
            String month = String.format("%tY-%<tm", now);
            now.add(Calendar.MONTH, -1);
            String preMonth = String.format("%tY-%<tm", now);
            String threeDays = String.format("%tF", System.currentTimeMillis() - 2 * 86400000L);
            double total = 0, cur = 0, pre = 0, recent = 0;
            for (JsonObject l : logs) {
                double v = Double.parseDouble(s(l, "expValue"));
                String d = s(l, "expDate");
                total += v;
                cur += d.startsWith(month) ? v : 0;
                pre += d.startsWith(preMonth) ? v : 0;
                recent += d.substring(0, 10).compareTo(threeDays) >= 0 ? v : 0;
            }
            return ok(obj("totalExp", String.valueOf(total), "currentMonthExp", String.valueOf(cur),
                    "preMonthExp", String.valueOf(pre), "threeDaysExp", String.valueOf(recent),
                    "expDetailList", page(logs, "expDetailId", c.str("id"), c.body)));
        });
        stub.api("payment/trade/getOrderList.do", c -> {
            JsonArray orders = new JsonArray();
            for (JsonObject o : newestFirst(c.store().where("paymentOrders", "userId", s(c.user(), "userId")), "createDate")) {
                if (c.str("serviceType") == null || c.str("serviceType").equals(s(o, "serviceType"))) {
                    orders.add(o);
                }
            }
            return ok(obj("orderList", orders));
        });
        stub.api("payment/trade/getOrderDetail.do", c -> {
            c.user();
            JsonObject o = c.store().find("paymentOrders", "orderNo", c.str("orderNo"));
            if (o == null) {
                throw refuse(-1, "订单不存在");
            }
            return ok(obj("orderDetail", o));
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String dateField) {
        list.sort((x, y) -> String.valueOf(s(y, dateField)).compareTo(String.valueOf(s(x, dateField))));
        return list;
    }

    /** The page after the entry whose idField is the cursor (from the start when no entry has it). */
    private static JsonArray page(List<JsonObject> list, String idField, String cursor, JsonObject body) {
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (s(list.get(i), idField).equals(cursor)) {
                from = i + 1;
            }
        }
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        JsonArray out = new JsonArray();
        list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())).forEach(out::add);
        return out;
    }

    /**
     * Door opening: the staff member's registered projects with their skills, the Bluetooth door
     * keys of a project ("doorKeys": projectCode, guardId, guardName, macAddress, secretKey,
     * version, deviceId, supplierType "1" Lope / "2" LiFang), a pass code per staff member and
     * project (made on first request, kept in "doorPassCodes"), and the open log the app sends
     * after each try ("doorOpenLogs").
     */
    private static void doors(BackendStub stub) {
        stub.store().add("doorKeys", obj("projectCode", "P001", "guardId", "G001", "guardName", "1栋单元门",
                "macAddress", "C8:FD:19:00:00:01", "secretKey", "5a1b2c3d4e5f", "version", "2", "deviceId", 301,
                "supplierType", "1"));
        stub.api("bravelin/user/registerAreaAndSkillQuery.do", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : a(c.user(), "regions")) {
                JsonObject r = e.getAsJsonObject();
                if (c.str("status") == null || c.str("status").equals(s(r, "status"))) {
                    JsonArray skills = new JsonArray();
                    for (JsonElement sk : a(r, "skillList")) {
                        skills.add(obj("skillCode", s(sk.getAsJsonObject(), "skillCode"),
                                "skillName", s(sk.getAsJsonObject(), "skillName"), "status", s(r, "status")));
                    }
                    out.add(obj("projectCode", s(r, "regionCode"), "projectName", s(r, "regionName"),
                            "status", s(r, "status"), "skills", skills));
                }
            }
            return ok(out);
        });
        stub.api("bravelin/bluetoothDevice/getKeys.do", c -> {
            c.user();
            JsonArray keys = new JsonArray();
            for (JsonObject k : c.store().where("doorKeys", "projectCode", c.str("projectCode"))) {
                keys.add(obj("keyType", "01", "blueToothDeviceVo", k));
            }
            return ok(obj("keys", keys));
        });
        stub.api("bravelin/bluetoothDevice/getPassCode.do", c -> {
            JsonObject u = c.user();
            if (c.str("projectCode") == null || c.store().where("doorKeys", "projectCode", c.str("projectCode")).isEmpty()) {
                return ok(); // no doors in this project: no pass code
            }
            JsonObject code = null;
            for (JsonObject p : c.store().where("doorPassCodes", "userId", s(u, "userId"))) {
                code = c.str("projectCode").equals(s(p, "projectCode")) ? p : code;
            }
            if (code == null) {
                code = c.store().add("doorPassCodes", obj("userId", s(u, "userId"), "projectCode", c.str("projectCode"),
                        "passCode", "DP" + randomString(10), "created", BackendStub.now()));
            }
            return ok(obj("passCode", s(code, "passCode")));
        });
        stub.api("bravelin/bluetoothDevice/addOpenLog.do", c -> {
            JsonObject log = c.body.deepCopy();
            log.remove("head");
            log.addProperty("userId", s(c.user(), "userId"));
            log.addProperty("time", BackendStub.now());
            c.store().add("doorOpenLogs", log);
            return ok();
        });
    }

    /**
     * WeChat sign-in. The stand-in also plays WeChat's side of the authorisation: the code the
     * WeChat app hands back stands for one WeChat user (kept in "wechatUsers" on first use) with
     * its openid; isBind "01" when an account holds that openid. bindWechat.do checks the SMS code
     * and puts the openid on the account of the mobile (-10003 when no account has that mobile).
     */
    private static void weChat(BackendStub stub) {
        stub.api("wechat/getAuthToken.do", c -> {
            String code = c.str("code");
            if (code == null || code.isEmpty()) {
                throw refuse(-1, "微信授权失败");
            }
            JsonObject wx = c.store().find("wechatUsers", "code", code);
            if (wx == null) {
                wx = c.store().add("wechatUsers", obj("code", code, "openid", "o" + md5(code).substring(0, 27),
                        "nickname", "微信用户" + code.substring(0, Math.min(4, code.length())), "headimgurl", ""));
            }
            boolean bound = c.store().find("accounts", "openid", s(wx, "openid")) != null;
            return ok(obj("openid", s(wx, "openid"), "nickname", s(wx, "nickname"), "headimgurl", s(wx, "headimgurl"),
                    "isBind", bound ? "01" : "00"));
        });
        stub.api("bravelin/user/bindWechat.do", c -> {
            JsonObject sms = c.str("mobile") == null ? null : c.store().find("smsCodes", "mobile", c.str("mobile"));
            if (sms == null || !s(sms, "code").equals(c.str("content"))) {
                throw refuse(-1, "验证码错误");
            }
            JsonObject account = c.store().find("accounts", "mobile", c.str("mobile"));
            if (account == null) {
                throw refuse(-10003, "手机号未注册");
            }
            account.addProperty("openid", c.str("wxOpenid"));
            return ok();
        });
    }
}
