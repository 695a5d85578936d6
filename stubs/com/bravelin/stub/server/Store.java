/*
 * The in-memory store of the loopback backend stand-in (BackendStub): named collections of JSON
 * objects, seeded with the accounts, project, organisation and workbench functions the contract
 * names; everything the app sends is kept here and answered from here. Part of the stand-in, not
 * of the app.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static com.bravelin.stub.server.BackendStub.md5;
import static com.bravelin.stub.server.BackendStub.obj;

public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private long nextId = 1000;

    Store() {
        seed();
    }

    /** A copy of the collection's objects (the objects themselves are live). */
    public synchronized List<JsonObject> list(String collection) {
        return new ArrayList<>(coll(collection));
    }

    /** Adds the object, giving it an "id" when it has none. */
    public synchronized JsonObject add(String collection, JsonObject o) {
        if (!o.has("id")) {
            o.addProperty("id", nextId());
        }
        coll(collection).add(o);
        return o;
    }

    public synchronized boolean remove(String collection, JsonObject o) {
        return coll(collection).remove(o);
    }

    /** The first object whose field, as a string, equals value's string; or null. */
    public synchronized JsonObject find(String collection, String field, Object value) {
        List<JsonObject> l = where(collection, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized List<JsonObject> where(String collection, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(collection)) {
            if (value != null && Objects.equals(s(o, field), String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    private List<JsonObject> coll(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A field as a string (numbers and booleans by their text), or null when absent or null. */
    public static String s(JsonObject o, String field) {
        if (o == null || !o.has(field)) {
            return null;
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.isJsonNull() ? null : e.toString();
    }

    /** A field as an array (empty when absent). */
    public static JsonArray a(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(BackendStub.tree(i));
        }
        return a;
    }

    /**
     * The data the server holds at start. Accounts: status "02" (identity checked), serviceStatus
     * "02" (service checked); regions are the projects/organisations the staff member is
     * registered to, with the skills (per function code) granted there and their stations.
     */
    private void seed() {
        add("orgs", obj("regionCode", "O001", "regionName", "物业服务中心", "type", "02", "parentCode", "0001"));
        add("orgs", obj("regionCode", "O002", "regionName", "客服部", "type", "02", "parentCode", "O001"));
        add("projects", obj("regionCode", "P001", "regionName", "阳光花园", "type", "01", "orgCode", "O001",
                "commerce", "00", "address", "幸福路1号"));
        add("projects", obj("regionCode", "P002", "regionName", "翠湖苑", "type", "01", "orgCode", "O001",
                "commerce", "00", "address", "湖滨路8号"));

        add("accounts", account(10001, "13800000001", "张三", "客服主管", "im_10001", "10001", true))
                .addProperty("certificateId", "110101199001011237");
        add("accounts", account(10002, "13800000002", "李四", "客服专员", "im_10002", "10002", false))
                .addProperty("certificateId", "110101199203041230");
        JsonObject third = add("accounts", account(10003, "13800000003", "王芳", "客服专员", "im_10003", "10003", false));
        third.addProperty("certificateId", "110101199506071232");
        third.addProperty("phoneticize", "wangfang");
        a(third, "regions").get(0).getAsJsonObject().add("skillList", new JsonArray()); // a newcomer: no skills yet

        // Workbench functions: jumpUrl "http..." opens an H5 page, "" leaves the choice to the
        // function code (WorkBeanUtil.skipFunctionActivity). Parts add theirs with their group.
        addFunction("1", "常用功能", "gk014", "知识库", "https://static.property-app.example/bravelin/knowledge/home");
        addFunction("1", "常用功能", "gk035", "生日提醒", "");
        addFunction("1", "常用功能", "gk036", "访客管理", "");
        addFunction("2", "客户服务", "gk020", "房屋保修", "");
        addFunction("2", "客户服务", "gk024", "客户档案", "");
        addFunction("2", "客户服务", "gk017", "管家点赞", "");
    }

    /** A workbench function in a group; granted to accounts through their regions' skills. */
    public JsonObject addFunction(String groupId, String groupName, String functionCode, String functionName, String jumpUrl) {
        return add("functions", obj("groupId", groupId, "groupName", groupName, "functionCode", functionCode,
                "functionName", functionName, "iconUrl", "", "jumpUrl", jumpUrl));
    }

    /** Grants a skill (and so the workbench function of its code) to every account in its project P001. */
    public synchronized void grant(String functionCode, String skillCode, String skillName) {
        for (JsonObject account : coll("accounts")) {
            for (JsonElement r : a(account, "regions")) {
                if ("P001".equals(s(r.getAsJsonObject(), "regionCode"))) {
                    a(r.getAsJsonObject(), "skillList").add(obj("functionCode", functionCode, "skillCode", skillCode,
                            "skillName", skillName));
                }
            }
        }
    }

    private static JsonObject account(long userId, String mobile, String name, String position, String imId,
                                      String employeeId, boolean manager) {
        JsonArray skills = arr(
                obj("functionCode", "gk014", "skillCode", "ST001401", "skillName", "知识库"),
                obj("functionCode", "gk035", "skillCode", "ST003501", "skillName", "生日提醒"),
                obj("functionCode", "gk036", "skillCode", "ST043601", "skillName", "确认访客到访"),
                obj("functionCode", "gk020", "skillCode", "ES010102", "skillName", "房屋保修"),
                obj("functionCode", "gk024", "skillCode", "ST002401", "skillName", "客户档案"),
                obj("functionCode", "gk017", "skillCode", "ST001701", "skillName", "管家点赞"),
                obj("functionCode", "gk002", "skillCode", "ST020101", "skillName", "派单"));
        if (manager) {
            skills.add(obj("functionCode", "gk002", "skillCode", "ST020102", "skillName", "关单"));
        }
        JsonArray stations = arr(obj("functionCode", "SS0101", "functionName", "前台客服", "workStatus", "00"),
                obj("functionCode", "SS0102", "functionName", "巡楼", "workStatus", "00"));
        JsonObject project = obj("regionCode", "P001", "regionName", "阳光花园", "regionType", "01", "status", "02",
                "workStatus", "00", "commerce", "00", "isButler", manager ? "01" : "00",
                "skillList", skills, "stationList", stations);
        JsonObject org = obj("regionCode", "O002", "regionName", "客服部", "regionType", "02", "status", "02",
                "workStatus", "00", "commerce", "00", "isButler", "00", "skillList", new JsonArray(), "stationList", new JsonArray());
        return obj("id", userId, "userId", userId, "mobile", mobile, "password", md5("123456"), "name", name,
                "status", "02", "serviceStatus", "02", "skillStatus", "02", "workStatus", "00",
                "employeeId", employeeId, "positionName", position, "sex", "01", "level", 1, "expValue", 0,
                "avgScore", "5.0", "certificateType", "01", "certificateId", "",
                "imageUrl", "", "headImg", "", "selfImId", imId, "selfImToken", md5(imId), "rongUserId", imId,
                "isOutside", "0", "openid", "", "houseFitmentStatus", "00", "vaccineStatus", "00",
                "regions", arr(project, org));
    }
}
