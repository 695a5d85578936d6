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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static com.bravelin.stub.server.BackendStub.md5;
import static com.bravelin.stub.server.BackendStub.obj;

/**
 * Keeps named lists of JSON objects in one map, creating a list the first time any method names
 * it, and fills them at construction with organisations, projects, accounts whose regions carry
 * skill and station lists, and workbench functions. Queries compare a field's string form with
 * String.valueOf of the value, so a number and its text match the same object, while a null value
 * matches nothing. Objects added without an "id" get one from a counter that starts at 1001. The
 * lists handed out are fresh copies, but the objects in them are the stored ones, so changes
 * callers make to them stay in the store. Function addresses from localPage are the
 * 3DES/CBC-encrypted, Base64-encoded class name and extra names, with the extra values appended in
 * plain text after a comma.
 */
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
                "commerce", "00", "address", "幸福路1号", "merchantId", "M001")); // takes payment by QR code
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
        // The builder of the warranties' sub-orders (queryDealUser's 赵工): house warranty as 承建方 (ES010103, userType 03), in its company.
        JsonObject builder = account(20001, "13900000021", "赵工", "承建人员", "im_20001", "20001", false);
        builder.add("regions", arr(obj("regionCode", "C001", "regionName", "城建装饰工程公司", "regionType", "02", "status", "02",
                "workStatus", "00", "commerce", "00", "isButler", "00", "stationList", new JsonArray(),
                "skillList", arr(obj("functionCode", "gk020", "skillCode", "ES010103", "skillName", "房屋保修")))));
        add("accounts", builder);

        // Workbench functions: jumpUrl "http..." opens an H5 page, "" leaves the choice to the
        // function code (WorkBeanUtil.skipFunctionActivity). Each is added with its group.
        addFunction("1", "常用功能", "gk014", "知识库", "https://static.property-app.example/bravelin/knowledge/home");
        addFunction("1", "常用功能", "gk035", "生日提醒", "");
        addFunction("1", "常用功能", "gk036", "访客管理", "");
        addFunction("2", "客户服务", "gk020", "房屋保修", "");
        addFunction("2", "客户服务", "gk024", "客户档案", "");
        addFunction("2", "客户服务", "gk017", "管家点赞", "");
        addFunction("1", "常用功能", "gk012", "新MEEP", "");
        addFunction("1", "常用功能", "gk013", "集团智能", "");
        addFunction("1", "常用功能", "gk026", "集团智能（外勤）", "");
        addFunction("1", "常用功能", "gk022", "查看设施设备使用协议", "");
        addFunction("1", "常用功能", "gk028", "微信小程序", "");
        addFunction("1", "常用功能", "gk034", "片区排班", "");
        // The other features open their first screen through a local-page address (names from
        // WorkBeanUtil's older overload where it has one, else the screen's title).
        String client = "com.bravelin.client.ui.";
        addFunction("2", "客户服务", "gk006", "客户服务", localPage(client + "customer.CustomerNewSearchActivity"));
        addFunction("2", "客户服务", "gk007", "在建报告提交", localPage(client + "underunityhouseview.UnderHouseUnityViewActivity"));
        addFunction("2", "客户服务", "gk009", "车场管理", localPage(client + "parking.CommonBravelinSelectSignAreasActivity"));
        addFunction("2", "客户服务", "gk010", "客户拜访", localPage(client + "customerlog.CustomerLogListActivity"));
        addFunction("2", "客户服务", "gk016", "客服访谈", localPage(client + "customerinterview.CustomerInterviewHomeActivity"));
        addFunction("2", "客户服务", "gk018", "管家看板", localPage(client + "housekeeperboard.HouseKeeperBoardActivity"));
        addFunction("2", "客户服务", "gk039", "管家查询", localPage(client + "housekeeper.HousekeeperListActivity"));
        addFunction("2", "客户服务", "gk025", "房屋配对", "");
        addFunction("2", "客户服务", "gk041", "邮包代收", localPage(client + "parcel.CollectionParcelActivity"));
        addFunction("2", "客户服务", "gk015", "我的邀约", localPage(client + "invite.MyInviteActivity"));
        addFunction("2", "客户服务", "gk029", "邀请客户", localPage(client + "invite.InviteClientsActivity"));
        addFunction("2", "客户服务", "gk030", "通行码信息", localPage(client + "access.CommunityAccessActivity", "code", "PC20240105"));
        addFunction("3", "我的工作", "gk003", "我的工作", localPage(client + "main.MyWorkListActivity"));
        addFunction("3", "我的工作", "gk004", "我的任务", localPage(client + "user.MyTasksActivity"));
        addFunction("3", "我的工作", "gk001", "报事", localPage(client + "report.ReportAddActivity"));
        addFunction("3", "我的工作", "gk005", "品质检查", localPage(client + "qualitycheck.NewQualitycheckHomeActivity"));
        addFunction("3", "我的工作", "gk019", "巡检记录", localPage(client + "patrolrecord.PatrolRecordActivity"));
        addFunction("3", "我的工作", "gk008", "发文流程", localPage(client + "officeautomation.OfficeAutomationInputActivity"));
        addFunction("3", "我的工作", "ST040201", "离职检查", localPage(client + "discharged.NewDischargedCheckActivity"));
        addFunction("3", "我的工作", "gk011", "宅配服务", localPage(client + "distribution.DistributionListActivity"));
        addFunction("3", "我的工作", "ST040205", "空调加时", localPage(client + "addtime.airconditioner.AirConditionerAddTimeListActivity"));
        addFunction("3", "我的工作", "gk021", "认证管理", localPage(client + "authentication.AuthenticationListActivity"));
        addFunction("3", "我的工作", "gk023", "查看人员状态", localPage(client + "mission.LookStaffStateActivity"));
        addFunction("3", "我的工作", "gk031", "个人信息", localPage(client + "user.center.UserMessageActivity"));
        addFunction("3", "我的工作", "gk032", "意见反馈", localPage(client + "user.FeedbackActivity"));
        addFunction("3", "我的工作", "gk033", "签入技能", localPage(client + "main.CurrentSkillsActivity"));
        addFunction("3", "我的工作", "gk038", "我服务的项目", localPage(client + "user.ServiceAreaActivity"));
        // Device management opens the platform's module grid of its screens (IotApi's DeviceManage plugin), as a module does.
        addFunction("4", "设备管理", "gk042", "设备管理", localPage("cn.aldevia.moudle.index.ModuleIndexActivity", "identifier", "DeviceManage"));
        addFunction("5", "视频监控", "gk048", "视频监控", localPage("cn.aldevia.moudle.index.ModuleIndexActivity", "identifier", "VideoSecurity"));
        addFunction("5", "视频监控", "gk049", "实时监控", localPage("cn.aldevia.ipc.player.second.multicast.IPCControlActivity"));
    }

    /** A workbench function in a group; granted to accounts through their regions' skills. */
    public JsonObject addFunction(String groupId, String groupName, String functionCode, String functionName, String jumpUrl) {
        return add("functions", obj("groupId", groupId, "groupName", groupName, "functionCode", functionCode,
                "functionName", functionName, "iconUrl", "", "jumpUrl", jumpUrl));
    }

    /**
     * A workbench address that opens a screen of the app by class name, with string extras given as
     * name, value pairs: the app decrypts "Class_name1_name2,0" with its local-page key (3DES/CBC,
     * Base64), reads the values after the next comma ("value1-value2") and starts the class it names.
     */
    static String localPage(String className, String... extras) {
        StringBuilder names = new StringBuilder(className), values = new StringBuilder();
        for (int i = 0; i < extras.length; i += 2) {
            names.append('_').append(extras[i]);
            values.append(i == 0 ? "," : "-").append(extras[i + 1]);
        }
        try {
            byte[] key = new byte[24], k = "YOUR_H5_DES_KEY".getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < key.length; i++) {
                key[i] = k[i % k.length];
            }
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key)),
                    new IvParameterSpec("01234567".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal((names + ",0").getBytes(StandardCharsets.UTF_8))) + values;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
                obj("functionCode", "gk002", "skillCode", "ST020101", "skillName", "派单"),
                obj("functionCode", "gk012", "skillCode", "ST001201", "skillName", "新MEEP"),
                obj("functionCode", "gk013", "skillCode", "ST001301", "skillName", "集团智能"),
                obj("functionCode", "gk026", "skillCode", "ST002601", "skillName", "集团智能（外勤）"),
                obj("functionCode", "gk022", "skillCode", "ST002201", "skillName", "查看设施设备使用协议"),
                obj("functionCode", "gk028", "skillCode", "ST002801", "skillName", "微信小程序"),
                obj("functionCode", "gk034", "skillCode", "ST003401", "skillName", "片区排班"),
                // the skills of the local-page functions (Store.seed) and those their screens ask for
                obj("functionCode", "gk006", "skillCode", "ST000601", "skillName", "客户服务"),
                obj("functionCode", "gk007", "skillCode", "ST000701", "skillName", "在建报告提交"),
                obj("functionCode", "gk039", "skillCode", "ST003901", "skillName", "管家查询"),
                obj("functionCode", "gk025", "skillCode", "ST002501", "skillName", "房屋配对"),
                obj("functionCode", "gk041", "skillCode", "ST004101", "skillName", "邮包代收"),
                obj("functionCode", "gk015", "skillCode", "ST001501", "skillName", "推广助手"),
                obj("functionCode", "gk029", "skillCode", "ST002901", "skillName", "邀请客户"),
                obj("functionCode", "gk030", "skillCode", "ST003001", "skillName", "通行码信息"),
                obj("functionCode", "gk003", "skillCode", "ST000301", "skillName", "我的工作"),
                obj("functionCode", "gk004", "skillCode", "ST000401", "skillName", "我的任务"),
                obj("functionCode", "gk001", "skillCode", "ST000101", "skillName", "报事"),
                obj("functionCode", "gk005", "skillCode", "ST000501", "skillName", "品质检查"),
                obj("functionCode", "gk019", "skillCode", "ST001901", "skillName", "管家巡查"),
                obj("functionCode", "gk008", "skillCode", "ST000801", "skillName", "发文流程"),
                obj("functionCode", "ST040201", "skillCode", "ST040201", "skillName", "物品放行（管家）"),
                obj("functionCode", "gk011", "skillCode", "ST001101", "skillName", "宅配服务"),
                obj("functionCode", "ST040204", "skillCode", "ST040204", "skillName", "空调加时协助确认"),
                obj("functionCode", "ST040205", "skillCode", "ST040205", "skillName", "空调加时续时"),
                obj("functionCode", "gk023", "skillCode", "ST002301", "skillName", "查看人员状态"),
                obj("functionCode", "gk031", "skillCode", "ST003101", "skillName", "个人信息"),
                obj("functionCode", "gk032", "skillCode", "ST003201", "skillName", "意见反馈"),
                obj("functionCode", "gk033", "skillCode", "ST003301", "skillName", "签入技能"),
                obj("functionCode", "gk038", "skillCode", "ST003801", "skillName", "我服务的项目"),
                obj("functionCode", "gk042", "skillCode", "ST004201", "skillName", "设备管理"),
                obj("functionCode", "gk048", "skillCode", "ST004801", "skillName", "视频监控"),
                obj("functionCode", "gk049", "skillCode", "ST004901", "skillName", "实时监控"));
        if (manager) {
            skills.add(obj("functionCode", "gk002", "skillCode", "ST020102", "skillName", "关单"));
            // the manager's: checking residents' authentications (ST020103), approving overtime
            skills.add(obj("functionCode", "gk021", "skillCode", "ST020103", "skillName", "认证管理"));
            skills.add(obj("functionCode", "ST040203", "skillCode", "ST040203", "skillName", "空调加时审核"));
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
