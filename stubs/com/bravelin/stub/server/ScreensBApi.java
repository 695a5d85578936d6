/*
 * Registers handlers on a loopback server that imitates the app's backend: work orders and
 * reports, grab-pool and hand-over steps, house warranties and their sub-orders, item release
 * orders, shop deliveries, air-conditioner overtime applications, payment orders and photo
 * uploads. Every answer is computed from JSON records in the shared in-memory store, seeded here,
 * and handlers change those records in place. The rules it applies are its own, so they show
 * nothing about how the real backend decides. The object-storage and key-issuing paths imitate
 * Alibaba Cloud OSS and STS only as far as the SDK needs for an upload to succeed.
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.s;

/**
 * Work-order paths of the backend stand-in (part of the loopback server, not the real backend):
 * a report filed through bravelin/report/reportAdd.do becomes a work order of the reporting
 * staff member in the "workOrders" collection; workOrderList.do pages those orders (a dispatcher's
 * 全部工单, 待指派 and 待审核 tabs: those of the projects he dispatches; newest first, after the given id), workOrderInfo.do / workOrderDetail.do answer one of them, and
 * workOrderDeal.do moves its status. Photo uploads: oss/sts.do hands out a short-lived key set, and
 * the OSS SDK (AliYunOssUpload.ENDPOINT = http://localhost:PORT: a host name that is no OSS domain is
 * taken as the bucket's own domain) PUTs each photo to /KEY; the bytes are kept and answered to a GET of
 * the same path. (An IP endpoint would go path-style, but the SDK then sends a null Host header.)
 * getProjectListByFuncCode.do answers the projects where the staff member holds a skill of the function
 * (or the skill itself, as 代客报修's house picker names it).
 * Air-conditioner overtime applications ("acOvertimes", one seeded): getList.do pages them by status,
 * audit.do passes (to "5", awaiting the customer) or refuses ("4") one with the audited times, fee and settlement,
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
        registerOrdersAndReports(stub);
        stub.api("app/bravelin/user/getProjectListByFuncCode.do", ScreensBApi::projectsByFunction);
        stub.api("gelinkgkeeper/app/bravelin/user/getProjectListByFuncCode.do", ScreensBApi::projectsByFunction);
        String ac = "gelinkgkeeper/app/bravelin/airConditionOvertime/";
        stub.api(ac + "getList.do", ScreensBApi::overtimeList);
        stub.api(ac + "audit.do", c -> {
            JsonObject o = overtime(c, "3");
            boolean pass = "1".equals(s(c.body, "auditStatus"));
            o.addProperty("status", pass ? "5" : "4");
            o.addProperty("auditReason", s(c.body, "auditReason"));
            for (String f : new String[]{"overtimeBegin", "overtimeEnd", "overtime", "fee", "feeDesc", "settlement"}) {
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
        // The project's staff verify, confirm for the customer and apply overtime, and verify and release items.
        stub.store().grant("gk0402", "ST040203", "空调加时审核");
        stub.store().grant("gk0402", "ST040204", "空调加时代确认");
        stub.store().grant("gk0402", "ST040205", "空调加时续时");
        stub.store().grant("gk0401", "ST040201", "物品放行审核");
        stub.store().grant("gk0401", "ST040202", "物品放行");
        stub.store().add("acOvertimes", BackendStub.obj("acoId", "7001", "projectCode", "P001", "status", "3",
                "houseName", "阳光花园1栋1201", "houseArea", "120", "applicantName", "王五", "applicantRelationType", "业主",
                "applicantMobile", "13900000001", "createDate", "2026-12-14 09:00:00",
                "overtimeBegin", "2026-12-15 18:00:00", "overtimeEnd", "2026-12-15 20:00:00", "overtime", "2",
                "fee", "", "feeDesc", "", "settlement", "1"));
        registerWarrantyAndRelease(stub);
        registerDelivery(stub);
        registerTypesAndPayment(stub);
        // The key prefixes AliYunOssUpload chooses; keys are PREFIX/TYPE/NAME.jpg.
        for (String prefix : new String[]{"enjoy-oss", "gelink-oss"}) {
            stub.register(prefix + "/{type}/{name}", ScreensBApi::object);
        }
    }

    // ---- Business types of a work order's feedback, and payment by QR code ----
    // Config resources ("configs": parentCode, configCode, configName, flag, unit; a non-empty flag
    // marks a type that is chosen, not opened) answer config/getResource.do by parentCode; the work
    // types of a service ("workTypes": serviceCode, parentCode "root" at the top, workTypeCode,
    // workTypeName, unit) answer getWorkType.do by parent, or by name (types without children).
    // Payment orders ("paymentOrders", as UserApi lists them): createOrder.do opens one (01
    // waiting) for a work order, payOrder.do gives its QR code (a URL of this server: a GET of it is
    // the customer paying, 02, which finishes a work order waiting for payment, 18), getOrderStatus.do tells its state, cancelOrder.do cancels it (03),
    // getOrderByServiceNo.do finds the one of a work order.

    static void registerTypesAndPayment(BackendStub stub) {
        stub.api("config/getResource.do", c -> {
            c.user();
            return BackendStub.ok(c.store().where("configs", "parentCode", s(c.body, "parentCode")));
        });
        stub.api("bravelin/workOrder/getWorkType.do", c -> {
            c.user();
            String parent = s(c.body, "parentCode");
            String name = s(c.body, "name");
            JsonArray out = new JsonArray();
            for (JsonObject t : c.store().where("workTypes", "serviceCode", s(c.body, "serviceCode"))) {
                boolean children = !c.store().where("workTypes", "parentCode", s(t, "workTypeCode")).isEmpty();
                boolean hit = name != null && !name.isEmpty() ? !children && s(t, "workTypeName").contains(name)
                        : String.valueOf(parent == null ? "root" : parent).equals(s(t, "parentCode"));
                if (hit) {
                    JsonObject copy = t.deepCopy();
                    copy.addProperty("childrenFlag", children);
                    out.add(copy);
                }
            }
            return BackendStub.ok(out);
        });
        stub.store().add("configs", BackendStub.obj("parentCode", "hrpType", "configCode", "HRP01", "configName", "有偿维修", "flag", ""));
        stub.store().add("configs", BackendStub.obj("parentCode", "HRP01", "configCode", "HRP0101", "configName", "更换水龙头", "flag", "1", "unit", "个"));
        stub.store().add("workTypes", BackendStub.obj("serviceCode", "S02", "parentCode", "root", "workTypeCode", "WT1", "workTypeName", "水电维修"));
        stub.store().add("workTypes", BackendStub.obj("serviceCode", "S02", "parentCode", "WT1", "workTypeCode", "WT101", "workTypeName", "更换灯管", "unit", "根"));
        stub.store().add("workTypes", BackendStub.obj("serviceCode", "S02", "parentCode", "WT1", "workTypeCode", "WT102", "workTypeName", "疏通下水管", "unit", "次"));

        stub.api("payment/trade/createOrder.do", c -> {
            JsonObject u = c.user();
            JsonObject data = com.google.gson.JsonParser.parseString(String.valueOf(s(c.body, "dataContent"))).getAsJsonObject();
            JsonObject project = c.store().find("projects", "regionCode", s(c.body, "projectCode"));
            long id = c.store().nextId();
            JsonObject o = c.store().add("paymentOrders", BackendStub.obj("userId", s(u, "userId"), "orderNo", "PO" + id,
                    "serviceType", s(c.body, "serviceType"), "projectCode", s(c.body, "projectCode"), "houseCode", s(c.body, "houseCode"),
                    "projectName", project == null ? "" : s(project, "regionName"), "serviceOrderNo", s(data, "orderNo"),
                    "workorderId", s(data, "workorderId"), "productName", s(data, "productName"), "orderDesc", s(data, "orderDesc"),
                    "payAmount", s(data, "amount"), "status", "01", "createDate", now(),
                    "expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 1_800_000L))));
            return BackendStub.ok(BackendStub.obj("orderNo", s(o, "orderNo")));
        });
        stub.api("payment/trade/payOrder.do", c -> {
            JsonObject o = payment(c);
            if (!"01".equals(s(o, "status"))) {
                throw refuse(-1, "订单已支付或已取消");
            }
            o.addProperty("qrUrl", c.stub().url() + "/pay/" + s(o, "orderNo"));
            o.addProperty("responseData", s(o, "qrUrl"));
            return BackendStub.ok(BackendStub.obj("outTradeNo", s(o, "orderNo"), "qrUrl", s(o, "qrUrl"), "expireTime", s(o, "expireTime")));
        });
        stub.api("payment/trade/getOrderStatus.do", c -> BackendStub.ok(BackendStub.obj("orderStatus", s(payment(c), "status"))));
        stub.api("payment/trade/cancelOrder.do", c -> {
            JsonObject o = payment(c);
            if (!"01".equals(s(o, "status"))) {
                throw refuse(-1, "订单已支付或已取消");
            }
            o.addProperty("status", "03");
            return ok();
        });
        stub.api("payment/trade/getOrderByServiceNo.do", c -> {
            c.user();
            JsonObject o = c.store().find("paymentOrders", "serviceOrderNo", s(c.body, "serviceOrderNo"));
            return o == null ? ok() : BackendStub.ok(BackendStub.obj("orderDetail", o));
        });
        stub.register("pay/{orderNo}", c -> {
            JsonObject o = c.store().find("paymentOrders", "orderNo", c.path.substring(c.path.lastIndexOf('/') + 1));
            if (o != null && "01".equals(s(o, "status"))) {
                o.addProperty("status", "02");
                JsonObject order = c.store().find("workOrders", "workorderId", s(o, "workorderId"));
                if (order != null && "18".equals(s(order, "status"))) {
                    order.addProperty("status", "08"); // paid: the work order is finished
                }
            }
            return new BackendStub.Raw(o == null ? 404 : 200, "text/plain", new byte[0]);
        });
    }

    private static JsonObject payment(BackendStub.Call c) {
        c.user();
        JsonObject o = c.store().find("paymentOrders", "orderNo", s(c.body, "orderNo"));
        if (o == null) {
            throw refuse(-1, "订单不存在");
        }
        return o;
    }

    // ---- House warranty (api/housewarranty/...) and item release (onlineWork / articlePass) ----
    // Warranties ("warranties") carry their processList and sub-orders ("subWarranties", each with
    // its own processList). Main status: 02 new, 03 being handled (subStatus 01 no sub-order, 03 a
    // sub-order open, 08 a rejected sub-order to close, 09 all sub-orders done), 07 finished
    // (awaiting the customer's evaluation), 09 closed. Sub-order: 02 to accept, 03 to visit (30
    // refused), 04 handling (40 refused), 05 plan to review (50/51), 06 to check (60 failed), 08
    // done, 09 closed. Release orders ("onlineWorks", one seeded): 01 to take, 02 to verify,
    // 03 to release, 04 released, 07 verify refused, 08 release refused.

    static void registerWarrantyAndRelease(BackendStub stub) {
        String w = "api/housewarranty/";
        stub.api(w + "list", ScreensBApi::warrantyList);
        stub.api(w + "detail", c -> {
            JsonObject o = warranty(c);
            JsonObject sub = "03".equals(s(c.body, "userType")) // the builder sees its sub-order's number, state and steps
                    ? c.store().find("subWarranties", "houseWarrantyNo", s(o, "houseWarrantyNo")) : null;
            if (sub != null) {
                JsonObject mine = o.deepCopy();
                for (String f : new String[]{"subHouseWarrantyId", "subHouseWarrantyNo", "status"}) {
                    mine.add(f, sub.get(f));
                }
                return BackendStub.ok(BackendStub.obj("houseWarranty", mine, "processList", Store.a(sub, "processList"),
                        "subHouseWarrantyList", new JsonArray()));
            }
            return BackendStub.ok(BackendStub.obj("houseWarranty", o, "processList", Store.a(o, "processList"),
                    "subHouseWarrantyList", subList(c, o)));
        });
        stub.api(w + "add", ScreensBApi::warrantyAdd);
        stub.api(w + "deal", ScreensBApi::warrantyDeal);
        stub.api(w + "modify", c -> {
            JsonObject o = warranty(c);
            for (String f : new String[]{"estimatedFinishTime", "warrantyTypeId", "warrantyTypeName", "subWarrantyTypeId", "subWarrantyTypeName"}) {
                if (s(c.body, f) != null && !s(c.body, f).isEmpty()) {
                    o.addProperty(f, s(c.body, f));
                }
            }
            if (s(c.body, "warrantyTypeId") != null) {
                o.addProperty("isWarrantyTypeModify", "1");
            }
            return ok();
        });
        stub.api(w + "warrantyType/queryByHouse", c -> {
            c.user();
            return BackendStub.ok(c.store().list("warrantyTypes"));
        });
        stub.api(w + "warrantyType/query", c -> {
            c.user();
            return BackendStub.ok(c.store().list("warrantyTypes"));
        });
        stub.api(w + "warrantyParamConfig/getAppointmentTime", c -> {
            c.user();
            JsonArray days = new JsonArray();
            for (int d = 1; d <= 3; d++) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + d * 86_400_000L));
                JsonArray ranges = new JsonArray();
                for (String[] r : new String[][]{{"09:00", "12:00"}, {"14:00", "18:00"}}) {
                    ranges.add(BackendStub.obj("show", r[0] + "-" + r[1], "begin", date + " " + r[0] + ":00", "end", date + " " + r[1] + ":00"));
                }
                days.add(BackendStub.obj("date", date, "dateShow", date, "timeRange", ranges));
            }
            return BackendStub.ok(days);
        });
        stub.api(w + "queryDealUser", c -> {
            c.user();
            return BackendStub.ok(c.store().list("warrantyBuilders"));
        });
        stub.api(w + "queryTransferUser", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject a : c.store().list("accounts")) { // the land side's staff (ES010102)
                if (Store.a(a, "regions").toString().contains("\"ES010102\"")) {
                    out.add(BackendStub.obj("employeeId", s(a, "userId"), "name", s(a, "name"), "mobile", s(a, "mobile"), "imageUrl", s(a, "imageUrl")));
                }
            }
            return BackendStub.ok(out);
        });
        stub.api(w + "queryDutyCompany", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject b : c.store().list("warrantyBuilders")) {
                out.add(BackendStub.obj("companyCode", s(b, "companyCode"), "companyName", s(b, "companyName")));
            }
            return BackendStub.ok(out);
        });
        stub.api(w + "subHouseWarranty/add", ScreensBApi::subWarrantyAdd);
        stub.api(w + "subHouseWarranty/detail", c -> {
            c.user();
            JsonObject sub = c.store().find("subWarranties", "subHouseWarrantyNo", s(c.body, "subHouseWarrantyNo"));
            if (sub == null) {
                throw refuse(-1, "承建单不存在");
            }
            return BackendStub.ok(BackendStub.obj("subHouseWarranty", sub, "processList", Store.a(sub, "processList")));
        });
        stub.api(w + "subHouseWarranty/deal", ScreensBApi::subWarrantyDeal);
        stub.store().add("warrantyTypes", BackendStub.obj("warrantyTypeId", "31", "warrantyTypeCode", "WT01", "warrantyTypeName", "墙面渗水", "expireDate", "2030-12-31", "isOverDate", false,
                "subType", java.util.List.of(BackendStub.obj("parentId", 31, "warrantyTypeId", 311, "warrantyTypeName", "外墙渗水"), BackendStub.obj("parentId", 31, "warrantyTypeId", 312, "warrantyTypeName", "卫生间渗水"))));
        stub.store().add("warrantyTypes", BackendStub.obj("warrantyTypeId", "32", "warrantyTypeCode", "WT02", "warrantyTypeName", "门窗维修", "expireDate", "2030-12-31", "isOverDate", false,
                "subType", java.util.List.of(BackendStub.obj("parentId", 32, "warrantyTypeId", 321, "warrantyTypeName", "窗户漏风"), BackendStub.obj("parentId", 32, "warrantyTypeId", 322, "warrantyTypeName", "门锁损坏"))));
        stub.store().add("warrantyBuilders", BackendStub.obj("employeeId", "20001", "name", "赵工", "mobile", "13900000021", "imageUrl", "",
                "companyCode", "C001", "companyName", "城建装饰工程公司"));
        stub.store().add("warranties", BackendStub.obj("houseWarrantyId", 501, "houseWarrantyNo", "HW501", "projectCode", "P001",
                "projectName", "阳光花园", "houseCode", "H0101", "address", "阳光花园1栋101", "content", "卫生间墙面渗水",
                "imgUrl", "", "warrantyTypeId", 31, "warrantyTypeName", "墙面渗水", "status", "02", "reportUserType", "01",
                "contactor", "王五", "contactMobile", "13900000001", "appointmentVisitTime", "2026-12-16 09:00-12:00",
                "isWarrantyTypeModify", "0", "createDate", "2026-12-14 09:00:00",
                "processList", new JsonArray()));

        for (String p : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(p + "app/bravelin/articlePass/list.do", c -> {
                c.user();
                return BackendStub.ok(page(c.store().list("onlineWorks"), null, s(c.body, "lastId"), 20));
            });
            stub.api(p + "app/bravelin/articlePass/inHandList.do", c -> {
                c.user();
                // The overview's three sections: to take (01), to verify (02), to release (03).
                JsonObject out = BackendStub.obj("toAcceptList", new JsonArray(), "toAuditList", new JsonArray(), "toFinishList", new JsonArray());
                for (JsonObject o : c.store().list("onlineWorks")) {
                    String list = "01".equals(s(o, "status")) ? "toAcceptList" : "02".equals(s(o, "status")) ? "toAuditList"
                            : "03".equals(s(o, "status")) ? "toFinishList" : null;
                    if (list != null) {
                        out.getAsJsonArray(list).add(o);
                    }
                }
                return BackendStub.ok(out);
            });
            stub.api(p + "bravelin/onlineWork/info.do", c -> {
                JsonObject o = release(c);
                JsonObject r = o.deepCopy();
                r.add("dealList", Store.a(o, "processList"));
                return BackendStub.ok(r);
            });
            stub.api(p + "bravelin/onlineWork/detailList.do", c -> BackendStub.ok(Store.a(release(c), "detailList")));
            stub.api(p + "bravelin/onlineWork/deal.do", c -> {
                JsonObject o = release(c);
                String to = s(c.body, "status");
                String from = s(o, "status");
                boolean ok = "02".equals(to) ? "01".equals(from) : ("03".equals(to) || "07".equals(to)) && "02".equals(from);
                if (!ok) {
                    throw refuse(-1, "放行单状态已变更");
                }
                releaseStep(c, o, to, s(c.body, "description"));
                return ok();
            });
            stub.api(p + "bravelin/onlineWork/noPassing.do", c -> {
                JsonObject o = release(c);
                releaseStep(c, o, "08", s(c.body, "description"));
                return ok();
            });
            stub.api(p + "bravelin/onlineWork/finish.do", c -> {
                JsonObject o = release(c);
                if (!"03".equals(s(o, "status"))) {
                    throw refuse(-1, "放行单状态已变更");
                }
                for (String f : new String[]{"licensePlate", "driverLicenseNo", "imgUrl"}) {
                    if (s(c.body, f) != null) {
                        o.addProperty(f, s(c.body, f));
                    }
                }
                if (c.body.has("detailList")) {
                    o.add("releasedList", c.body.get("detailList"));
                } else if (c.body.has("executeList")) { // the business screen's counted items
                    o.add("releasedList", c.body.get("executeList"));
                }
                releaseStep(c, o, "04", s(c.body, "description"));
                return ok();
            });
            stub.api(p + "bravelin/onlineWork/list.do", c -> {
                c.user();
                String status = s(c.body, "status");
                List<JsonObject> all = c.store().list("onlineWorks");
                if ("asc".equals(s(c.body, "convertType"))) {
                    java.util.Collections.reverse(all);
                }
                return BackendStub.ok(page(all, status, s(c.body, "id"), c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20));
            });
        }
        stub.api("ghome/user/getHouseOwner.do", c -> {
            c.user();
            JsonArray owners = new JsonArray();
            owners.add(BackendStub.obj("name", "王五", "mobile", "13900000001", "relationType", "01"));
            return BackendStub.ok(owners);
        });
        JsonArray things = new JsonArray();
        things.add(BackendStub.obj("onlineWorkDetailId", 1, "onlineWorkId", 601, "onlineWorkNo", "OLW601", "mainContent", "冰箱", "extraContent", "1", "imgUrl", ""));
        things.add(BackendStub.obj("onlineWorkDetailId", 2, "onlineWorkId", 601, "onlineWorkNo", "OLW601", "mainContent", "纸箱", "extraContent", "3", "imgUrl", ""));
        stub.store().add("onlineWorks", BackendStub.obj("id", 601, "onlineWorkId", 601, "onlineWorkNo", "OLW601", "projectCode", "P001",
                "onlineWorkType", "00", "status", "01", "typeName", "阳光花园1栋101", "addr", "阳光花园1栋101", "houseCode", "H0101",
                "houseName", "阳光花园1栋101",
                "relationType", "01", "contactor", "王五", "mobile", "13900000001", "userId", "30001",
                "appointmentEndTime", "2026-12-20 18:00:00", "createDate", "2026-12-14 10:00:00", "detailList", things,
                "processList", new JsonArray()));
    }

    // ---- Home delivery of shop orders (app/bravelin/gshop/...) ----
    // Orders ("gshopOrders", one seeded) carry their products and handling steps. Status: 00 new,
    // 01 accepted, 02 on the way, 03 paused, 04 delivered, 05 evaluated, 07 after-sales, 08
    // after-sales done, 09 cancelled. The list's tabs ask for 01 (to accept), 02 (being handled)
    // and 03 (done). The staff member of the order's project handles it (serviceSkill).

    static void registerDelivery(BackendStub stub) {
        stub.api("app/bravelin/gshop/order/list.do", c -> {
            c.user();
            String tab = s(c.body, "status");
            String key = s(c.body, "keyWord");
            int size = c.body.has("pageSize") && c.body.get("pageSize").getAsInt() > 0 ? c.body.get("pageSize").getAsInt() : 20;
            int no = c.body.has("pageNo") ? Math.max(1, c.body.get("pageNo").getAsInt()) : 1;
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject o : c.store().list("gshopOrders")) {
                String st = s(o, "status");
                boolean inTab = tab == null || tab.isEmpty() || ("01".equals(tab) ? "00".equals(st)
                        : "02".equals(tab) ? "01 02 03 07".contains(st) : "04 05 08 09".contains(st));
                if (inTab && (key == null || key.isEmpty() || s(o, "orderNo").contains(key) || s(o, "address").contains(key))) {
                    hits.add(o);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (no - 1) * size; i < hits.size() && i < no * size; i++) {
                JsonObject o = hits.get(i);
                page.add(BackendStub.obj("orderNo", s(o, "orderNo"), "address", s(o, "address"), "deliveryTime", s(o, "deliveryTime"),
                        "thumbUrl", "", "totalProductCount", String.valueOf(Store.a(o, "details").size()), "status", s(o, "status")));
            }
            return BackendStub.ok(BackendStub.obj("results", page));
        });
        stub.api("app/bravelin/gshop/orderdetail/queryOrderDetailProcess.do", c -> {
            JsonObject u = c.user();
            JsonObject o = gshopOrder(c);
            boolean skill = false;
            for (com.google.gson.JsonElement r : Store.a(u, "regions")) {
                skill |= s(o, "projectCode").equals(s(r.getAsJsonObject(), "regionCode"));
            }
            return BackendStub.ok(BackendStub.obj("details", Store.a(o, "details"), "processes", Store.a(o, "processes"),
                    "user", o.has("user") ? o.get("user") : null,
                    "order", BackendStub.obj("orderNo", s(o, "orderNo"), "createDate", s(o, "createDate"),
                            "appointmentTimeType", s(o, "deliveryTime"), "note", s(o, "note")),
                    "address", BackendStub.obj("consigneeName", s(o, "consigneeName"), "mobile", s(o, "mobile"), "address", s(o, "address")),
                    "orderPrice", s(o, "orderPrice"), "serviceSkill", skill, "status", s(o, "status")));
        });
        stub.api("app/bravelin/gshop/orderdetail/saveHandleProcess.do", c -> {
            JsonObject u = c.user();
            JsonObject o = gshopOrder(c);
            String to = s(c.body, "status");
            String from = s(o, "status");
            boolean ok = "01".equals(to) ? "00".equals(from) : "02".equals(to) ? "01".equals(from) || "03".equals(from)
                    : ("03".equals(to) || "04".equals(to)) ? "02".equals(from) : "08".equals(to) && "07".equals(from);
            if (!ok) {
                throw refuse(-1, "订单状态已变更");
            }
            o.addProperty("status", to);
            o.add("user", BackendStub.obj("imageUrl", s(u, "imageUrl"), "mobile", s(u, "mobile"), "employeeId", s(u, "userId"),
                    "projectCode", s(o, "projectCode")));
            JsonArray steps = new JsonArray();
            steps.add(BackendStub.obj("status", to, "createDate", now(), "note", s(c.body, "note"), "imgUrl", s(c.body, "imgUrl")));
            steps.addAll(Store.a(o, "processes"));
            o.add("processes", steps);
            return ok();
        });
        stub.api("gshop/order/getEvaluate.do", c -> {
            JsonObject o = gshopOrder(c);
            return BackendStub.ok(o.has("evaluate") ? o.get("evaluate") : BackendStub.obj("productsEvaluate", new JsonArray()));
        });
        JsonArray products = new JsonArray();
        products.add(BackendStub.obj("productName", "有机大米 5kg", "buyCount", "1", "thumbUrl", ""));
        products.add(BackendStub.obj("productName", "桶装水 18.9L", "buyCount", "2", "thumbUrl", ""));
        JsonArray steps = new JsonArray();
        steps.add(BackendStub.obj("status", "00", "createDate", "2026-12-14 08:30:00", "note", "业主下单", "imgUrl", ""));
        stub.store().add("gshopOrders", BackendStub.obj("orderNo", "GS70001", "projectCode", "P001", "status", "00",
                "address", "阳光花园1栋101", "consigneeName", "王五", "mobile", "13900000001", "deliveryTime", "今天 09:00-12:00",
                "createDate", "2026-12-14 08:30:00", "note", "放门口即可", "orderPrice", "88.00", "details", products,
                "processes", steps));
        // A delivered order the customer has evaluated (05): the evaluation the detail's 查看评价 shows.
        JsonArray evaluated = new JsonArray();
        evaluated.add(BackendStub.obj("productName", "有机大米 5kg", "buyCount", "1", "thumbUrl", ""));
        JsonArray done = new JsonArray();
        done.add(BackendStub.obj("status", "05", "createDate", "2026-12-13 19:00:00", "note", "业主已评价", "imgUrl", ""));
        done.add(BackendStub.obj("status", "04", "createDate", "2026-12-13 11:00:00", "note", "已送达", "imgUrl", ""));
        done.add(BackendStub.obj("status", "00", "createDate", "2026-12-13 08:00:00", "note", "业主下单", "imgUrl", ""));
        JsonArray stars = new JsonArray();
        stars.add(BackendStub.obj("thumbUrl", "", "content", "大米新鲜，包装完好", "stars", 5));
        stub.store().add("gshopOrders", BackendStub.obj("orderNo", "GS70002", "projectCode", "P001", "status", "05",
                "address", "阳光花园2栋302", "consigneeName", "赵六", "mobile", "13900000003", "deliveryTime", "昨天 09:00-12:00",
                "createDate", "2026-12-13 08:00:00", "note", "", "orderPrice", "56.00", "details", evaluated, "processes", done,
                "evaluate", BackendStub.obj("productsEvaluate", stars, "satisfactionStars", 5, "deliveryTimeStars", 4)));
    }

    private static JsonObject gshopOrder(BackendStub.Call c) {
        c.user();
        JsonObject o = c.store().find("gshopOrders", "orderNo", s(c.body, "orderNo"));
        if (o == null) {
            throw refuse(-1, "订单不存在");
        }
        return o;
    }

    /** Objects after the one with id `after` (all when empty), of the status (any when null or empty), at most n. */
    private static JsonArray page(List<JsonObject> all, String status, String after, int n) {
        JsonArray out = new JsonArray();
        boolean started = after == null || after.isEmpty() || "0".equals(after);
        for (JsonObject o : all) {
            if (!started) {
                started = after.equals(s(o, "onlineWorkId"));
                continue;
            }
            if ((status == null || status.isEmpty() || status.equals(s(o, "status"))) && out.size() < n) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject release(BackendStub.Call c) {
        c.user();
        JsonObject o = c.store().find("onlineWorks", "onlineWorkId", s(c.body, "onlineWorkId"));
        if (o == null) {
            throw refuse(-1, "放行单不存在");
        }
        return o;
    }

    private static void releaseStep(BackendStub.Call c, JsonObject o, String status, String notes) {
        JsonObject u = c.user();
        o.addProperty("status", status);
        o.addProperty("reason", notes);
        o.getAsJsonArray("processList").add(BackendStub.obj("status", status, "dealNotes", notes, "createDate", now(),
                "userType", "02", "userId", s(u, "userId"), "userName", s(u, "name"), "userImg", s(u, "imageUrl")));
    }

    /** Puts the step first in the object's processList (the timeline shows the latest on top). */
    private static void prepend(JsonObject o, JsonObject step) {
        JsonArray list = new JsonArray();
        list.add(step);
        list.addAll(Store.a(o, "processList"));
        o.add("processList", list);
    }

    private static JsonObject warranty(BackendStub.Call c) {
        c.user();
        String no = s(c.body, "houseWarrantyNo");
        JsonObject o = no != null && !no.isEmpty() ? c.store().find("warranties", "houseWarrantyNo", no)
                : c.store().find("warranties", "houseWarrantyId", s(c.body, "houseWarrantyId"));
        if (o == null) {
            throw refuse(-1, "保修单不存在");
        }
        return o;
    }

    private static JsonArray subList(BackendStub.Call c, JsonObject main) {
        JsonArray out = new JsonArray();
        for (JsonObject sub : c.store().where("subWarranties", "houseWarrantyNo", s(main, "houseWarrantyNo"))) {
            JsonObject copy = sub.deepCopy();
            copy.remove("processList");
            out.add(copy);
        }
        return out;
    }

    private static void warrantyStep(BackendStub.Call c, JsonObject o, String status) {
        JsonObject u = c.user();
        String log = s(u, "name") + ("02".equals(status) ? "代客提交了保修单" : "处理保修单");
        prepend(o, BackendStub.obj("houseWarrantyId", o.get("houseWarrantyId"),
                "houseWarrantyNo", s(o, "houseWarrantyNo"), "userId", s(u, "userId"), "userName", s(u, "name"),
                "userType", s(c.body, "userType"), "userMobile", s(u, "mobile"), "userImg", s(u, "imageUrl"), "status", status,
                "dealNotes", s(c.body, "dealNotes"), "imgUrl", s(c.body, "imgUrl"), "dealLog", log, "dealLog2", log,
                "dealLog3", log, "createDate", now()));
        o.addProperty("status", status); // after its record, as in subStep
    }

    private static Object warrantyList(BackendStub.Call c) {
        JsonObject u = c.user();
        String status = s(c.body, "status");
        int size = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20;
        int no = c.body.has("pageNo") ? Math.max(1, c.body.get("pageNo").getAsInt()) : 1;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : c.store().list("warranties")) {
            // The builder (userType 03) sees the warranties with a sub-order of theirs, in the sub-order's state:
            // its tabs are 02 to accept, 03 under way, 07 done (08, 09) or refused (30, 40).
            JsonObject sub = null;
            for (JsonObject e : c.store().where("subWarranties", "houseWarrantyNo", s(o, "houseWarrantyNo"))) {
                sub = s(u, "userId").equals(s(e, "dealUserId")) ? e : sub;
            }
            boolean builder = "03".equals(s(c.body, "userType"));
            String st = builder && sub != null ? s(sub, "status") : s(o, "status");
            String tab = !builder || "02".equals(st) ? st : "08 09 30 40".contains(st) ? "07" : "03";
            if ((!builder || sub != null) && (status == null || status.isEmpty() || status.equals(tab))) {
                JsonObject copy = o.deepCopy();
                copy.remove("processList");
                copy.addProperty("status", st);
                all.add(0, copy);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * size; i < all.size() && i < no * size; i++) {
            out.add(all.get(i));
        }
        return BackendStub.ok(out);
    }

    private static Object warrantyAdd(BackendStub.Call c) {
        c.user();
        if (s(c.body, "content") == null || s(c.body, "content").isEmpty()) {
            throw refuse(-1, "请填写报修内容");
        }
        JsonObject o = c.body.deepCopy();
        o.remove("head");
        long id = c.store().nextId();
        o.addProperty("houseWarrantyId", id);
        o.addProperty("houseWarrantyNo", "HW" + id);
        o.addProperty("createDate", now());
        o.addProperty("isWarrantyTypeModify", "0");
        o.add("processList", new JsonArray());
        warrantyStep(c, o, "02");
        c.store().add("warranties", o);
        return ok();
    }

    private static Object warrantyDeal(BackendStub.Call c) {
        JsonObject o = warranty(c);
        String type = s(c.body, "type");
        String status = s(o, "status");
        if ("01".equals(type) && "02".equals(status)) {
            o.addProperty("subStatus", "01");
            o.addProperty("acceptDate", now());
            warrantyStep(c, o, "03");
        } else if ("09".equals(type) && !"09".equals(status) && !"07".equals(status) && !"08".equals(status)) {
            o.addProperty("closeDate", now());
            o.addProperty("closeUserName", s(c.user(), "name"));
            warrantyStep(c, o, "09");
        } else if ("08".equals(type) && "03".equals(status) && "09".equals(s(o, "subStatus"))) {
            o.addProperty("finishDealDate", now());
            o.addProperty("finishDesc", s(c.body, "dealNotes"));
            o.addProperty("dutyCompanyCode", s(c.body, "dutyCompanyCode"));
            o.addProperty("dutyCompanyName", s(c.body, "dutyCompanyName"));
            warrantyStep(c, o, "07");
        } else if ("02".equals(type) && s(c.body, "dealUserId") != null) {
            for (String f : new String[]{"dealUserId", "dealUserName", "dealUserMobile"}) {
                o.addProperty(f, s(c.body, f));
            }
            warrantyStep(c, o, status);
        } else {
            throw refuse(-1, "保修单状态已变更");
        }
        return ok();
    }

    private static Object subWarrantyAdd(BackendStub.Call c) {
        c.user();
        JsonArray subs = Store.a(c.body, "subHouseWarrantyList");
        if (subs.size() == 0) {
            throw refuse(-1, "请选择承建人员");
        }
        for (com.google.gson.JsonElement e : subs) {
            JsonObject sub = e.getAsJsonObject().deepCopy();
            JsonObject main = c.store().find("warranties", "houseWarrantyNo", s(sub, "houseWarrantyNo"));
            if (main == null || !"03".equals(s(main, "status"))) {
                throw refuse(-1, "保修单状态已变更");
            }
            long id = c.store().nextId();
            sub.addProperty("subHouseWarrantyId", id);
            sub.addProperty("subHouseWarrantyNo", "SHW" + id);
            sub.addProperty("createDate", now());
            sub.add("processList", new JsonArray());
            c.store().add("subWarranties", sub);
            subStep(c, sub, "02");
            main.addProperty("subStatus", "03");
        }
        return ok();
    }

    private static void subStep(BackendStub.Call c, JsonObject sub, String status) {
        JsonObject u = c.user();
        prepend(sub, BackendStub.obj("subHouseWarrantyId", sub.get("subHouseWarrantyId"),
                "subHouseWarrantyNo", s(sub, "subHouseWarrantyNo"), "userId", s(u, "userId"), "userName", s(u, "name"),
                "userMobile", s(u, "mobile"), "userImg", s(u, "imageUrl"), "status", status, "dealNotes", s(c.body, "dealNotes"),
                "imgUrl", s(c.body, "imgUrl"), "dealLog2", s(u, "name") + "处理承建单", "createDate", now()));
        sub.addProperty("status", status); // after its record, which a reader seeing the status finds
        // The main order's subStatus follows its sub-orders.
        JsonObject main = c.store().find("warranties", "houseWarrantyNo", s(sub, "houseWarrantyNo"));
        boolean open = false;
        boolean refused = false;
        for (JsonObject o : c.store().where("subWarranties", "houseWarrantyNo", s(sub, "houseWarrantyNo"))) {
            String st = s(o, "status");
            refused |= "30".equals(st) || "40".equals(st);
            open |= !"08".equals(st) && !"09".equals(st) && !"30".equals(st) && !"40".equals(st);
        }
        main.addProperty("subStatus", open ? "03" : refused ? "08" : "09");
    }

    private static Object subWarrantyDeal(BackendStub.Call c) {
        c.user();
        JsonObject sub = c.store().find("subWarranties", "subHouseWarrantyNo", s(c.body, "subHouseWarrantyNo"));
        if (sub == null) {
            throw refuse(-1, "承建单不存在");
        }
        boolean pass = "1".equals(s(c.body, "pass"));
        String from = s(sub, "status");
        String to;
        switch (String.valueOf(s(c.body, "type"))) {
            case "03": to = "02".equals(from) ? (pass ? "03" : "30") : null; break;
            case "04": to = "03".equals(from) ? (pass ? "04" : "40") : null; break;
            case "05": to = "".equals(s(c.body, "pass")) || s(c.body, "pass") == null
                    ? ("04".equals(from) || "50".equals(from) ? "05" : null) : "05".equals(from) ? (pass ? "51" : "50") : null; break;
            case "08": to = "51".equals(from) || "60".equals(from) ? "06" : null; break;
            case "06": to = "06".equals(from) ? (pass ? "08" : "60") : null; break;
            case "09": to = pass ? "09" : "02"; break;
            default: to = null;
        }
        if (to == null) {
            throw refuse(-1, "承建单状态已变更");
        }
        if ("06".equals(s(c.body, "type")) && pass) {
            for (String f : new String[]{"score", "evaDesc", "evaImgUrl", "timeoutType"}) {
                if (s(c.body, f) != null) {
                    sub.addProperty(f, s(c.body, f));
                }
            }
        }
        subStep(c, sub, to);
        return ok();
    }

    private static final java.util.Map<String, byte[]> OBJECTS = new java.util.concurrent.ConcurrentHashMap<>();

    private static Object sts(BackendStub.Call c) {
        c.user();
        JsonObject key = new JsonObject();
        key.addProperty("StatusCode", "200");
        // The key set is random text, not credentials from Alibaba Cloud STS, so it works only
        // against this server, which never checks it.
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
        // Any PUT is stored without checking the request's signature or the key set from sts,
        // unlike OSS, which rejects a request whose signature does not match.
        if ("PUT".equals(c.method)) {
            OBJECTS.put(c.path, c.raw);
            // The PUT answer carries an empty body and no ETag header, unlike OSS, which returns
            // the stored object's ETag.
            return new BackendStub.Raw(200, "application/xml", new byte[0]);
        }
        byte[] data = OBJECTS.get(c.path);
        // A missing object gives 404 with an empty body, unlike OSS, whose 404 carries an XML
        // error document with the NoSuchKey code.
        return data == null ? new BackendStub.Raw(404, "application/xml", new byte[0])
                : new BackendStub.Raw(200, "image/jpeg", data);
    }


    private static Object reportAdd(BackendStub.Call c) {
        JsonObject u = c.user();
        if (s(c.body, "content") == null || s(c.body, "content").isEmpty()) {
            throw refuse(-1, "请填写报事内容");
        }
        JsonObject order = c.body.deepCopy();
        order.remove("head");
        order.addProperty("userId", s(u, "userId"));
        order.addProperty("status", "02");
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
                if (code != null && (code.equals(s(k.getAsJsonObject(), "functionCode")) || code.equals(s(k.getAsJsonObject(), "skillCode")))) {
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
        String type = s(c.body, "status");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : c.store().list("workOrders")) {
            if ("SCRAMBLE".equals(type) ? inPool(o, s(c.body, "projectCode"))
                    : "PERSONAL".equals(type) ? userId.equals(s(o, "dealUserId")) // my tasks: the orders I handle
                    : "ALL".equals(type) || "DISPATCHING".equals(type) || "CHECKING".equals(type) // a dispatcher's tabs
                    ? dispatches(u, o) && inTab(type, s(o, "status"))
                    : (userId.equals(s(o, "userId")) || userId.equals(s(o, "dealUserId"))) && inTab(type, s(o, "status"))) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject o : orders) {
            if (after != null && !after.isEmpty() && !"0".equals(after) && o.get("id").getAsLong() >= Long.parseLong(after)) {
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
        o.addProperty("buttonFlag", buttonFlag(o, c.user()));
        detail.add("workOrder", o);
        JsonArray process = new JsonArray(); // each row names its order's number
        for (com.google.gson.JsonElement e : Store.a(o, "processList")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("workorderNo", "WO" + s(o, "workorderId"));
            process.add(row);
        }
        detail.add("processList", process);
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
        // The order takes the app's state for the step sent: handed back (00) or failed at its return visit (36),
        // it waits to be assigned (04); passed (26), it is finished (08); finished with payment by QR code, it
        // waits for the customer to pay (18).
        String to = "00".equals(status) || "36".equals(status) ? "04" : "26".equals(status) ? "08"
                : "08".equals(status) && "03".equals(s(c.body, "payType")) ? "18" : status;
        o.addProperty("status", to);
        for (String f : new String[]{"description", "price", "imgUrl", "payType", "workTypeCode", "workTypeName", "workCount", "hrpType", "hrpTypeName"}) {
            if (c.body.has(f) && !c.body.get(f).isJsonNull()) {
                o.add(f, c.body.get(f));
            }
        }
        if (status.compareTo("08") >= 0 && !o.has("finishDate")) {
            o.addProperty("finishDate", now());
        }
        JsonObject step = processRow(c.user(), "00".equals(status) ? to : status, s(c.body, "description"));
        if (!o.has("processList")) {
            o.add("processList", new JsonArray());
        }
        o.getAsJsonArray("processList").add(step);
        return ok();
    }

    // ---- Work orders (grab pool, buttons, efficiency) and my reports (search, cancel, complain) ----
    // Order status, the app's (WorkStateConversionUtil): 02 new (in the grab pool while no one handles
    // it), 03 dispatched, 04 declined or handed back, 05 accepted, 06 in service, 07 paused, 08 finished,
    // 16 waiting for its return visit, 18 waiting for payment, 11 closed, 00 cancelled. A report is the work order it
    // became: reportForMe.do answers the reporter's orders, reportCancel.do cancels one still new
    // ("00" cancelled), reportComplain.do keeps the complaint on it.

    static void registerOrdersAndReports(BackendStub stub) {
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "bravelin/workOrder/scrambleWorkOrder.do", ScreensBApi::scramble);
            stub.api(prefix + "bravelin/workOrder/getScrambleDetail.do", c -> {
                JsonObject u = c.user();
                JsonObject o = order(c);
                JsonObject w = o.deepCopy();
                w.remove("processList");
                // The grab screens read the order's status: 02 still open, 00 cancelled by the reporter, any other taken.
                return BackendStub.ok(BackendStub.obj("workOrder", w, "dispatchFlag", dispatches(u, o) ? "01" : "00"));
            });
            stub.api(prefix + "bravelin/report/reportForMe.do", ScreensBApi::reportsForMe);
            stub.api(prefix + "bravelin/report/reportDetail.do", c -> {
                JsonObject o = myReport(c);
                JsonArray steps = new JsonArray();
                for (com.google.gson.JsonElement e : Store.a(o, "processList")) {
                    JsonObject step = e.getAsJsonObject().deepCopy();
                    step.addProperty("statusStr", orderStatusName(s(step, "status")));
                    steps.add(step);
                }
                return BackendStub.ok(BackendStub.obj("report", o, "processList", steps));
            });
            stub.api(prefix + "bravelin/report/reportCancel.do", c -> {
                JsonObject o = myReport(c);
                if (!"02".equals(s(o, "status"))) {
                    throw refuse(-1, "报事已受理，无法取消");
                }
                o.addProperty("status", "00");
                o.addProperty("cancelReason", s(c.body, "reason"));
                return ok();
            });
            stub.api(prefix + "bravelin/report/reportComplain.do", c -> {
                JsonObject o = myReport(c);
                if (s(c.body, "content") == null || s(c.body, "content").isEmpty()) {
                    throw refuse(-1, "请填写投诉内容");
                }
                if (!o.has("complaints")) {
                    o.add("complaints", new JsonArray());
                }
                o.getAsJsonArray("complaints").add(BackendStub.obj("content", s(c.body, "content"), "createDate", now()));
                return ok();
            });
            stub.api(prefix + "bravelin/project/getCanPayFlag.do", c -> {
                c.user();
                JsonObject p = c.store().find("projects", "regionCode", s(c.body, "projectCode"));
                String merchant = p == null || s(p, "merchantId") == null ? "" : s(p, "merchantId");
                String open = merchant.isEmpty() ? "00" : "01";
                return BackendStub.ok(BackendStub.obj("canPayFlag", open, "facePayFlag", open, "wxFlag", open,
                        "aliFlag", open, "merchantId", merchant));
            });
            // The report types of a project ("projectServices": projectCode, parentCode "BRAVELIN" at
            // the top, serviceCode, serviceName, price), by parent, at most pageSize of them.
            stub.api(prefix + "bravelin/project/projectServiceList.do", c -> {
                c.user();
                int size = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : 20;
                JsonArray out = new JsonArray();
                for (JsonObject t : c.store().where("projectServices", "projectCode", s(c.body, "projectCode"))) {
                    if (s(t, "parentCode").equals(s(c.body, "parentCode")) && out.size() < size) {
                        out.add(t);
                    }
                }
                return BackendStub.ok(BackendStub.obj("serviceList", out));
            });
            stub.api(prefix + "bravelin/workOrder/getWorkOrderType.do", c -> {
                c.user();
                return BackendStub.ok(c.store().where("workTypes", "serviceCode", s(c.body, "serviceCode")));
            });
        }
        for (String project : new String[]{"P001", "P002"}) {
            stub.store().add("projectServices", BackendStub.obj("projectCode", project, "parentCode", "BRAVELIN", "serviceCode", "S00", "serviceName", "维修服务", "price", "0"));
            stub.store().add("projectServices", BackendStub.obj("projectCode", project, "parentCode", "S00", "serviceCode", "S01", "serviceName", "公共维修", "price", "0"));
            stub.store().add("projectServices", BackendStub.obj("projectCode", project, "parentCode", "S00", "serviceCode", "S02", "serviceName", "水电维修", "price", "30"));
            // a service whose feedback picks its type from config/getResource.do (SelectTypeActivity)
            stub.store().add("projectServices", BackendStub.obj("projectCode", project, "parentCode", "S00", "serviceCode", "ET010108", "serviceName", "入户有偿维修", "price", "0"));
        }
        stub.api("app/bravelin/scrambleOrder/queryConfig.do", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : Store.a(u, "regions")) {
                JsonObject r = e.getAsJsonObject();
                if ("01".equals(s(r, "regionType")) && "02".equals(s(r, "status"))) {
                    out.add(BackendStub.obj("regionCode", s(r, "regionCode"), "regionName", s(r, "regionName")));
                }
            }
            return BackendStub.ok(out);
        });
        stub.api("app/bravelin/project/detail.do", c -> {
            c.user();
            JsonObject p = c.store().find("projects", "regionCode", s(c.body, "projectCode"));
            if (p == null) {
                throw refuse(-1, "项目不存在");
            }
            return BackendStub.ok(p);
        });
        stub.api("app/bravelin/statics/getMonthDataDetail.do", ScreensBApi::monthData);
        registerHandOver(stub);
    }

    // ---- Handing a work order on: to a colleague (skill user list, dispatch), to the property
    // developer (assign types, assignEstate), or closing a finished one with a rating (the handler's
    // profile, workOrderEvaluate). ----

    static void registerHandOver(BackendStub stub) {
        stub.store().add("assignTypes", BackendStub.obj("key", 1, "val", "房屋质量问题（地产保修）"));
        stub.store().add("assignTypes", BackendStub.obj("key", 2, "val", "交付前遗留问题"));
        stub.api("app/bravelin/workOrder/workOrderSkillUserList.do", c -> {
            c.user();
            String type = s(c.body, "type"), skill = s(c.body, "skillCode"), key = s(c.body, "keyWord");
            JsonArray out = new JsonArray();
            for (JsonObject a : c.store().list("accounts")) {
                boolean match = false;
                for (com.google.gson.JsonElement e : Store.a(a, "regions")) {
                    JsonObject r = e.getAsJsonObject();
                    if (s(r, "regionCode").equals(s(c.body, "projectCode"))) {
                        match = !"01".equals(type) || skill == null || skill.isEmpty()
                                || Store.a(r, "skillList").toString().contains("\"" + skill + "\"");
                    }
                }
                if (match && ("02".equals(type) ? "00".equals(s(a, "workStatus")) : true)
                        && (key == null || key.isEmpty() || s(a, "name").contains(key))) {
                    // The work-order screens take a staff member's employeeId as the user id (StaffDetailActivity
                    // parses it as a number and asks for that user's profile and orders).
                    out.add(BackendStub.obj("employeeId", s(a, "userId"), "name", s(a, "name"), "mobile", s(a, "mobile"),
                            "imageUrl", s(a, "imageUrl"), "dealingStatus", "00"));
                }
            }
            return BackendStub.ok(out);
        });
        stub.api("bravelin/workOrder/workOrderDispatch.do", c -> {
            JsonObject o = order(c);
            JsonObject staff = c.store().find("accounts", "userId", s(c.body, "dealUserId"));
            if (staff == null) {
                throw refuse(-1, "处理人不存在");
            }
            o.addProperty("dealUserId", s(staff, "userId"));
            o.addProperty("dealUserName", s(staff, "name"));
            handOverStep(c, o, "03", s(c.user(), "name") + "指派给" + s(staff, "name"));
            // the staff member's 工单消息 (UserMessageActivity: 51 opens the order's detail, 52 a PTM order's)
            c.store().add("messages", BackendStub.obj("msgId", String.valueOf(c.store().nextId()), "userId", s(staff, "userId"),
                    "msgType", "05".equals(s(o, "source")) ? "52" : "51", "msgTitle", "工单指派", "msgContent", s(o, "content"),
                    "msgObject", s(o, "workorderId"), "readStatus", "01", "createDate", now()));
            return ok();
        });
        // An order already with the developer (assignType set) offers no types: the screen asks for
        // a reason instead (opType 0), and the order comes back from the developer.
        stub.api("bravelin/workOrder/getAssignType.do", c -> {
            JsonObject o = order(c);
            boolean withDeveloper = s(o, "assignType") != null && !s(o, "assignType").isEmpty();
            return BackendStub.ok(withDeveloper ? new JsonArray() : BackendStub.tree(c.store().list("assignTypes")));
        });
        stub.api("bravelin/workOrder/assignEstate.do", c -> {
            JsonObject o = order(c);
            boolean back = "0".equals(s(c.body, "opType"));
            o.addProperty("assignType", back ? null : s(c.body, "assignType"));
            o.addProperty("rollbackReason", s(c.body, "rollbackReason"));
            handOverStep(c, o, s(o, "status"), back ? s(c.body, "rollbackReason") : "转派地产");
            return ok();
        });
        stub.api("bravelin/user/userProfile.do", c -> {
            c.user();
            JsonObject a = c.store().find("accounts", "userId", s(c.body, "userId"));
            if (a == null) {
                throw refuse(-1, "用户不存在");
            }
            return BackendStub.ok(BackendStub.obj("userInfo", BackendStub.obj("name", s(a, "name"), "avgScore", s(a, "avgScore"),
                    "mobile", s(a, "mobile"), "imageUrl", s(a, "imageUrl"), "positionName", s(a, "positionName"),
                    "workStatus", s(a, "workStatus"),
                    "workOrderCount", String.valueOf(c.store().where("workOrders", "dealUserId", s(a, "userId")).size()))));
        });
        // A staff member's page: the projects they are registered to, and whether the caller may
        // follow staff on the map (project managers, isButler "01").
        stub.api("app/bravelin/user/geRegisterAreas.do", c -> {
            c.user();
            JsonObject a = c.store().find("accounts", "userId", s(c.body, "userId"));
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : a == null ? new JsonArray() : Store.a(a, "regions")) {
                JsonObject r = e.getAsJsonObject();
                if ("01".equals(s(r, "regionType"))) {
                    out.add(BackendStub.obj("regionCode", s(r, "regionCode"), "regionName", s(r, "regionName"),
                            "status", s(r, "status"), "workStatus", s(r, "workStatus")));
                }
            }
            return BackendStub.ok(out);
        });
        stub.api("bravelin/employeeLocus/isLocus.do", c -> {
            boolean manager = false;
            for (com.google.gson.JsonElement e : Store.a(c.user(), "regions")) {
                manager |= "01".equals(s(e.getAsJsonObject(), "isButler"));
            }
            return BackendStub.ok(manager);
        });
        stub.api("bravelin/workOrder/workOrderEvaluate.do", c -> {
            JsonObject o = order(c);
            if (!"08".equals(s(o, "status"))) {
                throw refuse(-1, "工单未完成，无法关闭");
            }
            o.addProperty("score", s(c.body, "score"));
            o.addProperty("evaluateContent", s(c.body, "content"));
            handOverStep(c, o, "11", s(c.body, "content"));
            return ok();
        });
    }

    private static void handOverStep(BackendStub.Call c, JsonObject o, String status, String description) {
        o.addProperty("status", status);
        if (!o.has("processList")) {
            o.add("processList", new JsonArray());
        }
        o.getAsJsonArray("processList").add(processRow(c.user(), status, description));
    }

    /** A timeline row of a work order: type 01 (a handling step, 02 a reminder) by the staff member who made it. */
    static JsonObject processRow(JsonObject user, String status, String description) {
        return BackendStub.obj("type", "01", "status", status, "description", description, "createDate", now(),
                "userId", s(user, "userId"), "userMobile", s(user, "mobile"), "userImg", s(user, "imageUrl"));
    }

    /** Whether the user holds the dispatch skill (ST020101) in the order's project. */
    private static boolean dispatches(JsonObject user, JsonObject o) {
        boolean dispatch = false;
        for (com.google.gson.JsonElement e : Store.a(user, "regions")) {
            dispatch |= s(e.getAsJsonObject(), "regionCode").equals(s(o, "projectCode"))
                    && Store.a(e.getAsJsonObject(), "skillList").toString().contains("\"ST020101\"");
        }
        return dispatch;
    }

        private static boolean inPool(JsonObject o, String projectCode) {
        return "02".equals(s(o, "status")) && (s(o, "dealUserId") == null || s(o, "dealUserId").isEmpty())
                && (projectCode == null || projectCode.isEmpty() || projectCode.equals(s(o, "projectCode")));
    }

    /** The tabs of my work orders (MainViewPagerAdapter's types) by order status. */
    private static boolean inTab(String type, String status) {
        if (type == null || type.isEmpty() || "ALL".equals(type) || "PERSONAL".equals(type)) {
            return true;
        }
        switch (type) {
            case "DISPATCHING":
                return "02".equals(status) || "04".equals(status);
            case "PENDING":
                return "03".equals(status);
            case "DEALING":
                return "05".equals(status) || "06".equals(status) || "07".equals(status);
            case "CLOSING":
                return "08".equals(status);
            case "CHECKING":
                return "16".equals(status);
            case "FINISH":
                return "08".equals(status) || "11".equals(status);
            default:
                return type.equals(status);
        }
    }

    /**
     * WorkOrderDetailActivity's buttonFlag: character i shows button i (1 accept, 2 decline, 3 start,
     * 5 pause, 6 finish, 7 cash or QR payment of an order waiting for payment, 8 assign, 9 return,
     * 10 close, 11 the return visit of an order waiting for it, to the dispatchers of its project (the
     * app's 待审核 tab is theirs), 12 hand to the developer); the last character is never read.
     */
    private static String buttonFlag(JsonObject o, JsonObject user) {
        char[] f = "00000000000000".toCharArray();
        String st = s(o, "status"), me = s(user, "userId");
        boolean mine = me != null && me.equals(s(o, "dealUserId"));
        f[11] = "16".equals(st) && dispatches(user, o) ? '1' : '0';
        if ("02".equals(st) || "04".equals(st)) {
            f[8] = '1';
            f[12] = '1';
        } else if (mine && "03".equals(st)) {
            f[1] = '1';
            f[2] = '1';
        } else if (mine && "05".equals(st)) {
            f[3] = '1';
            f[9] = '1';
        } else if (mine && ("06".equals(st) || "07".equals(st))) {
            f[5] = "06".equals(st) ? '1' : '0';
            f[6] = '1';
        } else if (mine && "18".equals(st)) {
            f[7] = '1';
        } else if (!mine && "08".equals(st)) {
            f[10] = '1';
        }
        return new String(f);
    }

    private static Object scramble(BackendStub.Call c) {
        JsonObject u = c.user();
        JsonObject o = order(c);
        if (!inPool(o, null)) {
            throw refuse(-1, "手慢了，工单已被抢");
        }
        String dealUser = s(c.body, "dealUserId") == null || s(c.body, "dealUserId").isEmpty() ? s(u, "userId") : s(c.body, "dealUserId");
        JsonObject staff = c.store().find("accounts", "userId", Long.parseLong(dealUser));
        o.addProperty("dealUserId", dealUser);
        o.addProperty("dealUserName", staff == null ? "" : s(staff, "name"));
        o.addProperty("dealType", s(c.body, "dealType"));
        o.addProperty("status", "05");
        if (!o.has("processList")) {
            o.add("processList", new JsonArray());
        }
        o.getAsJsonArray("processList").add(processRow(staff == null ? u : staff, "05", "抢单"));
        return ok();
    }

    private static String orderStatusName(String status) {
        switch (String.valueOf(status)) {
            case "00": return "已取消";
            case "02": return "已报事";
            case "03": return "已派单";
            case "04": case "36": return "已退回";
            case "05": return "已接单";
            case "06": return "处理中";
            case "07": return "已暂停";
            case "08": case "16": case "26": return "已完成";
            default: return "已关闭";
        }
    }

    private static JsonObject myReport(BackendStub.Call c) {
        JsonObject u = c.user();
        JsonObject o = c.store().find("workOrders", "workorderId", s(c.body, "reportId"));
        if (o == null || !s(u, "userId").equals(s(o, "userId"))) {
            throw refuse(-1, "报事不存在");
        }
        return o;
    }

    private static Object reportsForMe(BackendStub.Call c) {
        JsonObject u = c.user();
        String after = s(c.body, "id");
        String keyWord = s(c.body, "keyWord");
        String project = s(c.body, "projectCode");
        List<JsonObject> mine = new ArrayList<>(c.store().where("workOrders", "userId", s(u, "userId")));
        mine.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject o : mine) {
            if (after != null && !after.isEmpty() && !"0".equals(after) && o.get("id").getAsLong() >= Long.parseLong(after)) {
                continue;
            }
            if ((keyWord != null && !keyWord.isEmpty() && (s(o, "content") == null || !s(o, "content").contains(keyWord)))
                    || (project != null && !project.isEmpty() && !project.equals(s(o, "projectCode")))) {
                continue;
            }
            if (page.size() < 20) {
                page.add(BackendStub.obj("reportId", s(o, "workorderId"), "abbreviation", s(o, "reportNo"),
                        "serviceName", s(o, "serviceName"), "content", s(o, "content"), "address", s(o, "address"),
                        "createDate", s(o, "createDate"), "status", s(o, "status")));
            }
        }
        return BackendStub.ok(page);
    }

    /** This month's figures of the staff member against last month's, from the orders the store holds. */
    private static Object monthData(BackendStub.Call c) {
        JsonObject u = c.user();
        String me = s(u, "userId");
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.MONTH, -1);
        String last = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(cal.getTime());
        int[] reported = new int[2];
        int[] finished = new int[2];
        double[] pay = new double[2];
        int waitClose = 0;
        double total = 0;
        int handled = 0;
        int accepted = 0;
        for (JsonObject o : c.store().list("workOrders")) {
            String created = s(o, "createDate") == null ? "" : s(o, "createDate");
            if (me.equals(s(o, "userId"))) {
                if (created.startsWith(month)) {
                    reported[0]++;
                } else if (created.startsWith(last)) {
                    reported[1]++;
                }
            }
            if (!me.equals(s(o, "dealUserId"))) {
                continue;
            }
            handled++;
            String st = s(o, "status");
            if (!"03".equals(st) && !"04".equals(st)) {
                accepted++;
            }
            if ("08".equals(st)) {
                waitClose++;
            }
            if (st != null && st.compareTo("08") >= 0) {
                String done = s(o, "finishDate") == null ? created : s(o, "finishDate");
                double price = s(o, "price") == null || s(o, "price").isEmpty() ? 0 : Double.parseDouble(s(o, "price"));
                total += price;
                int i = done.startsWith(month) ? 0 : done.startsWith(last) ? 1 : -1;
                if (i >= 0) {
                    finished[i]++;
                    pay[i] += price;
                }
            }
        }
        boolean hasProject = false;
        for (com.google.gson.JsonElement e : Store.a(u, "regions")) {
            hasProject |= "01".equals(s(e.getAsJsonObject(), "regionType"));
        }
        JsonObject work = BackendStub.obj("reportCount", String.valueOf(reported[0]), "reportCountDiff", reported[0] - reported[1],
                "complateWorkOrderCount", finished[0], "complateWorkOrderCountDiff", finished[0] - finished[1],
                "waitCloseWorkOrderCount", waitClose, "monthWorkHours", "", "monthWorkHoursDiff", "",
                "workOrderPayCount", String.format(Locale.US, "%.2f", pay[0]),
                "workOrderPayCountDiff", String.format(Locale.US, "%.2f", pay[0] - pay[1]),
                "workOrderPayTotalCount", String.format(Locale.US, "%.2f", total),
                "acceptWorkOrderRate", String.format(Locale.US, "%.2f", handled == 0 ? 0 : accepted * 100.0 / handled),
                "acceptWorkOrderRateDiff", "", "satisfy", "0.00", "satisfyDiff", "");
        return BackendStub.ok(BackendStub.obj("hasAuthProject", hasProject, "month", month,
                "workOrderInfo", work, "custEvaluateInfo", BackendStub.obj("praiseCount", "0", "criticismCount", "0")));
    }
}
