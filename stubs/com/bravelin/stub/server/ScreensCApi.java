/*
 * Part of the loopback backend stand-in (BackendStub), not the real server:
 * parcels (the receiver's sign areas, receive, list, find by pickup code, detail, pick
 * up, return, resend the code; the resident's houses by mobile; the couriers, config "postType"), the car park (cars in the park, an order with its fee in cents, lock and unlock,
 * release at the exit, register a car in), and the app update (the newest version and its APK
 * under /oss/apk/), customers (search by name or mobile, by house, profile, edit saved field by field)
 * and their visit logs (add, list newest first, by house, one with its appended updates), the car
 * parks' spaces, gates and visitor bookings, house-matching (fit-out) orders, and the house picker's
 * buildings, floors and houses; the
 * single-house view's house facts (house/info with the editor's choices, house/edit), property bills
 * (sip/bravelin/getBillList, getBillDetail: a month is paid once paidAmt covers its items) and the
 * house's reports (the "workOrders" of that houseCode); a customer's cars and houses (an empty id adds
 * one) and birthdays (birthDate of the project's customers: 01 today, 02 next three days, 03 none on
 * file). Everything is kept in the Store: a received parcel
 * waits (status 01) until it is picked up (02) or returned (03); a locked car cannot be released; a
 * visitor booking holds a visitor space until its car has left (0 booked, 1 in the park, 2 left).
 */
package com.bravelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static com.bravelin.stub.server.BackendStub.now;
import static com.bravelin.stub.server.BackendStub.obj;
import static com.bravelin.stub.server.BackendStub.ok;
import static com.bravelin.stub.server.BackendStub.refuse;
import static com.bravelin.stub.server.Store.s;

public final class ScreensCApi {
    /** Version the stand-in offers as the newest (the app compares it with its own). */
    static final int LATEST_VERSION = 999;
    static final String APK_PATH = "oss/apk/bravelin-" + LATEST_VERSION + ".apk";
    private static final int PAGE = 20;
    private static final Random RANDOM = new Random();

    private ScreensCApi() {
    }

    static void register(BackendStub stub) {
        seed(stub.store());
        ScreensCPeopleApi.register(stub);
        // ---- parcels ----
        stub.api("bravelin/parcel/queryAddrByMobile.do", c -> {
            c.user();
            return ok(c.store().where("residents", "mobile", c.str("mobile")));
        });
        stub.api("bravelin/parcel/uploadParcel.do", ScreensCApi::receiveParcel);
        // The staff member's approved regions (status 02) that hold the skill asked for.
        stub.api("bravelin/user/signAreaQuery.do", c -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : Store.a(c.user(), "regions")) {
                JsonObject r = e.getAsJsonObject();
                for (com.google.gson.JsonElement sk : "02".equals(s(r, "status")) ? Store.a(r, "skillList") : new JsonArray()) {
                    if (s(sk.getAsJsonObject(), "skillCode").equals(c.str("skillCode"))) {
                        out.add(obj("regionCode", s(r, "regionCode"), "regionName", s(r, "regionName"),
                                "commercialForm", s(r, "commercialForm")));
                        break;
                    }
                }
            }
            return ok(out);
        });
        stub.api("bravelin/parcel/bravelinParcelListQuery.do", ScreensCApi::listParcels);
        stub.api("bravelin/parcel/parcelDetailQuery.do", c -> {
            c.user();
            return ok(view(parcel(c, c.str("id"))));
        });
        stub.api("bravelin/parcel/modifyParcel.do", c -> {
            JsonObject u = c.user();
            JsonObject p = parcel(c, c.str("parcelId") != null ? c.str("parcelId") : c.str("id"));
            if (!"01".equals(s(p, "status"))) {
                throw refuse(-1, "该邮包已处理");
            }
            String type = c.str("operateType");
            if (!"02".equals(type) && !"03".equals(type)) {
                throw refuse(-1, "操作类型错误");
            }
            p.addProperty("status", type);
            p.addProperty("operateDesc", c.str("operateDesc"));
            p.addProperty("operateUser", s(u, "name"));
            p.addProperty(type.equals("02") ? "signDate" : "returnDate", now());
            return ok();
        });
        stub.api("bravelin/parcel/sendPasswd.do", c -> {
            c.user();
            JsonObject p = parcel(c, c.str("id"));
            if (!"01".equals(s(p, "status"))) {
                throw refuse(-1, "该邮包已处理");
            }
            sms(c.store(), p);
            return ok();
        });
        // ---- car park ----
        stub.api("ghome/parking/registerCarIn.do", c -> {
            JsonObject u = c.user();
            String plate = c.str("plate");
            if (plate == null || plate.isEmpty()) {
                throw refuse(-1, "车牌号不能为空");
            }
            String plateNo = plate.replaceFirst("(Blue|Yellow|Green|White|Black)$", "");
            if (car(c.store(), plateNo) != null) {
                throw refuse(-1, "该车辆已在场内");
            }
            c.store().add("parkedCars", obj("parkId", c.str("parkID") != null ? c.str("parkID") : "PK001",
                    "parkName", "阳光花园停车场", "projectCode", c.str("projectCode"), "plateNo", plateNo, "plate", plate,
                    "entryTime", c.str("inTime") != null ? c.str("inTime") : now(), "entryMillis", millis(c.str("inTime")),
                    "lockFlag", "0", "registeredBy", s(u, "name")));
            visit(c.store(), plateNo, "0", "1", "entryTime");
            return ok();
        });
        stub.api("ghome/parking/getCarInfoList.do", c -> {
            c.user();
            String q = c.str("plateNo") == null ? "" : c.str("plateNo").toUpperCase(Locale.ROOT);
            JsonArray data = new JsonArray();
            for (JsonObject car : c.store().list("parkedCars")) {
                if (s(car, "plateNo").toUpperCase(Locale.ROOT).contains(q)) {
                    data.add(obj("parkId", s(car, "parkId"), "parkName", s(car, "parkName"), "plateNo", s(car, "plateNo"),
                            "lockFlag", s(car, "lockFlag")));
                }
            }
            JsonObject r = ok();
            r.add("data", data);
            return r;
        });
        stub.api("ghome/parking/getOrderInfo.do", c -> {
            c.user();
            JsonObject car = parkedCar(c);
            long minutes = Math.max(0, (System.currentTimeMillis() - car.get("entryMillis").getAsLong()) / 60000);
            return ok(obj("plateNo", s(car, "plateNo"), "parkName", s(car, "parkName"), "entryTime", s(car, "entryTime"),
                    "payTime", now(), "entryImg", s(car, "entryImg"), "elapsedTime", minutes,
                    "payable", fee(minutes) * 100, "isFree", minutes <= 15 ? "1" : "0", "lockFlag", s(car, "lockFlag")));
        });
        stub.api("ghome/parking/lockCar.do", c -> {
            c.user();
            JsonObject car = parkedCar(c);
            String flag = c.str("operateFlag");
            if (!"1".equals(flag) && !"0".equals(flag)) {
                throw refuse(-1, "操作类型错误");
            }
            car.addProperty("lockFlag", flag);
            car.addProperty("lockUser", c.str("operateUser"));
            return ok();
        });
        stub.api("ghome/parking/releaseCar.do", c -> {
            c.user();
            JsonObject car = parkedCar(c);
            if ("1".equals(s(car, "lockFlag"))) {
                throw refuse(-1, "车辆已锁定，请先解锁");
            }
            c.store().remove("parkedCars", car);
            JsonObject exit = c.body.deepCopy();
            exit.remove("head");
            exit.addProperty("exitTime", now());
            c.store().add("parkingExits", exit);
            visit(c.store(), s(car, "plateNo"), "1", "2", "leaveTime");
            return ok();
        });
        stub.api("ghome/parking/queryParkInfo.do", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject park : c.store().where("parks", "projectCode", c.str("projectCode"))) {
                int parked = c.store().where("parkedCars", "parkId", s(park, "parkId")).size();
                int visitorsFree = visitorSpacesFree(c.store(), park);
                int total = park.get("total").getAsInt(), rent = park.get("rent").getAsInt(), visitor = park.get("visitor").getAsInt();
                out.add(obj("parkID", s(park, "parkId"), "parkName", s(park, "parkName"), "spaceTotalNum", total,
                        "canUseSpaceNum", total - parked - (visitor - visitorsFree), "temParkingSpaceNum", total - rent - visitor,
                        "canUseParkingSpaceNum", Math.max(0, total - rent - visitor - parked), "rentSpaceNum", rent,
                        "canUseRentSpaceNum", rent, "visitorTotalSpaceNum", visitor, "canUseVisitorSpaceNum", visitorsFree));
            }
            return ok(out);
        });
        stub.api("ghome/parking/getParkingInfoList.do", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject park : c.store().where("parks", "projectCode", c.str("projectCode"))) {
                out.add(obj("parkId", s(park, "parkId"), "parkName", s(park, "parkName"), "totalSpaceNum", s(park, "total"),
                        "freeSpaceNum", String.valueOf(visitorSpacesFree(c.store(), park)), "chargeDesc", s(park, "chargeDesc"),
                        "limitL", "5.3", "limitW", "2.1", "publication", "1"));
            }
            return ok(out);
        });
        stub.api("ghome/parking/queryParkDeviceInfo.do", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store().where("parkDevices", "parkId", c.str("parkID"))) {
                if (c.str("deviceType") == null || c.str("deviceType").isEmpty() || c.str("deviceType").equals(s(d, "deviceType"))) {
                    out.add(d);
                }
            }
            return ok(out);
        });
        // A booking keeps a visitor space until the car leaves (status 0 booked, 1 in the park, 2 left).
        stub.api("ghome/parking/reserveSpace.do", c -> {
            c.user();
            JsonObject park = c.store().find("parks", "parkId", c.str("parkId"));
            String plate = c.str("plateNo");
            if (park == null || plate == null || plate.isEmpty()) {
                return ok(obj("operateCode", "0", "operateDesc", "预约信息不完整"));
            }
            for (JsonObject r : c.store().where("parkReservations", "plateNo", plate)) {
                if (!"2".equals(s(r, "status"))) {
                    return ok(obj("operateCode", "5", "operateDesc", "车辆已预约"));
                }
            }
            if (visitorSpacesFree(c.store(), park) <= 0) {
                return ok(obj("operateCode", "4", "operateDesc", "车位不足"));
            }
            JsonObject r = c.body.deepCopy();
            r.remove("head");
            r.remove("httpUrl");
            r.addProperty("reserveId", String.valueOf(c.store().nextId()));
            r.addProperty("parkName", s(park, "parkName"));
            r.addProperty("source", "01");
            r.addProperty("status", "0");
            c.store().add("parkReservations", r);
            return ok(obj("operateCode", "1", "operateDesc", "预约成功"));
        });
        stub.api("ghome/parking/findReserveInfos.do", c -> {
            c.user();
            String key = c.str("keyWord"), after = c.str("id");
            List<JsonObject> all = c.store().list("parkReservations");
            List<JsonObject> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && out.size() < PAGE; i--) {
                JsonObject r = all.get(i);
                boolean hit = key == null || key.isEmpty() || s(r, "plateNo").contains(key) || String.valueOf(s(r, "visitName")).contains(key);
                if (hit && (c.str("projectCode") == null || c.str("projectCode").isEmpty() || c.str("projectCode").equals(s(r, "projectCode")))
                        && (after == null || after.isEmpty() || "0".equals(after) || Long.parseLong(s(r, "reserveId")) < Long.parseLong(after))) {
                    out.add(r);
                }
            }
            return ok(out);
        });
        // ---- customers and visit logs ----
        stub.api("app/bravelin/customer/listForBravelin.do", c -> {
            c.user();
            String key = c.str("keyWord");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cu : c.store().list("customers")) {
                if (key != null && (s(cu, "name").contains(key) || s(cu, "mainMobile").equals(key))) {
                    out.add(obj("custId", s(cu, "custId"), "custCode", s(cu, "custCode"), "name", s(cu, "name"),
                            "mobile", s(cu, "mainMobile"), "sex", s(cu, "sex"), "houseName", s(cu, "houseName")));
                }
            }
            return ok(out);
        });
        stub.api("bravelin/customer/info.do", c -> {
            c.user();
            JsonObject cu = customer(c).deepCopy();
            cu.add("customerHouse", linkedHouses(c.store(), s(cu, "custId"), "houseName"));
            cu.add("constants", CUSTOMER_OPTIONS.deepCopy());
            return ok(cu);
        });
        stub.api("bravelin/customer/modify.do", c -> {
            c.user();
            JsonObject cu = customer(c);
            for (String k : c.body.keySet()) {
                if (!k.equals("head") && !k.equals("httpUrl") && !k.equals("custId") && c.body.get(k).isJsonPrimitive()) {
                    cu.add(k, c.body.get(k));
                }
            }
            return ok();
        });
        stub.api("app/bravelin/customer/record/create.do", c -> {
            JsonObject u = c.user();
            if (c.str("content") == null || c.str("content").isEmpty()) {
                throw refuse(-1, "请输入内容");
            }
            JsonObject r = c.body.deepCopy();
            r.remove("head");
            r.remove("httpUrl");
            r.addProperty("recordId", String.valueOf(c.store().nextId()));
            r.addProperty("createDate", now());
            r.addProperty("createUser", s(u, "name"));
            r.addProperty("userMobile", s(u, "mobile"));
            c.store().add("customerRecords", r);
            return ok();
        });
        // A log with the updates appended to it (records whose parentRecordId is its id), oldest first.
        stub.api("app/bravelin/customer/record/info.do", c -> {
            c.user();
            JsonObject r = c.store().find("customerRecords", "recordId", c.str("recordId"));
            if (r == null) {
                throw refuse(-1, "日志不存在");
            }
            JsonObject base = r.deepCopy();
            JsonObject cu = c.store().find("customers", "custCode", s(r, "custCode"));
            base.addProperty("custName", s(cu, "name"));
            base.addProperty("custMobile", s(cu, "mainMobile"));
            base.addProperty("userName", s(r, "createUser"));
            JsonArray updates = new JsonArray();
            for (JsonObject o : c.store().where("customerRecords", "parentRecordId", s(r, "recordId"))) {
                updates.add(obj("userName", s(o, "createUser"), "content", s(o, "content"), "imgUrl", s(o, "imgUrl"),
                        "createDate", s(o, "createDate")));
            }
            JsonObject out = new JsonObject();
            out.add("baseInfo", base);
            out.add("updateList", updates);
            return ok(out);
        });
        stub.api("app/bravelin/customer/record/list.do", c -> {
            c.user();
            String key = c.str("keyWord"), after = c.str("id");
            List<JsonObject> all = c.store().list("customerRecords");
            List<JsonObject> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && out.size() < PAGE; i--) {
                JsonObject r = all.get(i);
                boolean hit = key == null || key.isEmpty() || s(r, "content").contains(key) || String.valueOf(s(r, "houseName")).contains(key);
                hit &= s(r, "parentRecordId") == null || s(r, "parentRecordId").isEmpty();
                if (hit && (after == null || after.isEmpty() || "0".equals(after)
                        || Long.parseLong(s(r, "recordId")) < Long.parseLong(after))) {
                    out.add(r);
                }
            }
            return ok(out);
        });
        stub.api("bravelin/workOrder/customerList.do", c -> {
            c.user();
            return ok(c.store().where("customers", "houseCode", c.str("houseCode")));
        });
        stub.api("app/bravelin/customer/record/listByHouse.do", c -> {
            c.user();
            String after = c.str("id");
            List<JsonObject> all = c.store().where("customerRecords", "houseCode", c.str("houseCode"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && out.size() < PAGE; i--) {
                JsonObject r = all.get(i).deepCopy();
                if (after == null || after.isEmpty() || "0".equals(after) || Long.parseLong(s(r, "recordId")) < Long.parseLong(after)) {
                    r.addProperty("userName", s(r, "createUser"));
                    out.add(r);
                }
            }
            return ok(out);
        });
        // ---- the house picker: buildings (by unit), floors, houses of a project, 100 a page ----
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "house/getBuildings.do", c -> {
                c.user();
                return ok(page(c, distinct(c.store().where("projectHouses", "projectCode", c.str("parentCode")),
                        "code", "buildingCode", "shortName", "buildingName", "unit", "unit")));
            });
            stub.api(prefix + "house/getFloors.do", c -> {
                c.user();
                return ok(page(c, distinct(houses(c), "buildingCode", "buildingCode", "unit", "unit", "floor", "floor")));
            });
            stub.api(prefix + "house/getHouses.do", c -> {
                c.user();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject h : houses(c)) {
                    if (h.get("floor").getAsString().equals(c.str("floor"))) {
                        out.add(obj("code", s(h, "houseCode"), "name", s(h, "houseName"), "shortName", s(h, "shortName"),
                                "entityId", s(h, "houseId")));
                    }
                }
                return ok(page(c, out));
            });
        }
        // ---- the single-house view: house facts, property bills, the house's reports ----
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            stub.api(prefix + "house/info.do", c -> {
                c.user();
                JsonObject r = HOUSE_OPTIONS.deepCopy();
                r.add("houseInfo", houseFacts(c.store(), c.str("houseCode")));
                return ok(r);
            });
            stub.api(prefix + "house/edit.do", c -> {
                c.user();
                JsonObject facts = houseFacts(c.store(), c.str("houseCode"));
                for (String k : c.body.keySet()) {
                    if (!k.equals("head") && !k.equals("httpUrl") && c.body.get(k).isJsonPrimitive()) {
                        facts.add(k, c.body.get(k));
                    }
                }
                return ok();
            });
            stub.api(prefix + "app/bravelin/workOrder/houseWorkOrderList.do", c -> {
                c.user();
                String after = c.str("id");
                int size = c.body.has("pageSize") && c.body.get("pageSize").getAsInt() > 0 ? c.body.get("pageSize").getAsInt() : PAGE;
                List<JsonObject> all = c.store().where("workOrders", "houseCode", c.str("houseCode"));
                List<JsonObject> out = new ArrayList<>();
                for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
                    JsonObject o = all.get(i);
                    if (after == null || after.isEmpty() || "0".equals(after) || Long.parseLong(s(o, "workorderId")) < Long.parseLong(after)) {
                        out.add(o);
                    }
                }
                return ok(out);
            });
        }
        // A month's bill is the sum of its items; it is paid (02) once paidAmt covers it, else unpaid (01).
        stub.api("sip/bravelin/getBillList.do", c -> {
            c.user();
            JsonArray periods = new JsonArray();
            double unpaid = 0;
            for (JsonObject b : c.store().where("propertyBills", "houseCode", c.str("houseCode"))) {
                JsonObject v = bill(b);
                unpaid += v.get("unPaidAmt").getAsDouble();
                v.remove("periodList");
                periods.add(v);
            }
            JsonObject r = obj("totUnpaidAmt", unpaid);
            r.add("periodList", periods);
            return ok(r);
        });
        stub.api("sip/bravelin/getBillDetail.do", c -> {
            c.user();
            for (JsonObject b : c.store().where("propertyBills", "houseCode", c.str("houseCode"))) {
                if (s(b, "accountPeriod").equals(c.str("accountPeriod"))) {
                    return ok(bill(b));
                }
            }
            throw refuse(-1, "账单不存在");
        });
        // ---- a customer's cars and houses (an empty carId / custHouseId adds one) ----
        for (String prefix : new String[]{"", "gelinkgkeeper/"}) {
            String cu = prefix + "app/bravelin/customer/";
            stub.api(cu + "addOrModifyCustomerCar.do", c -> {
                c.user();
                customer(c);
                if (c.str("plateNumber") == null || c.str("plateNumber").isEmpty()) {
                    throw refuse(-1, "请输入车牌号");
                }
                return ok(keep(c, "customerCars", "carId"));
            });
            stub.api(cu + "deleteCustomerCar.do", c -> drop(c, "customerCars", "carId"));
            stub.api(cu + "addOrModifyCustomerHouse.do", c -> {
                c.user();
                customer(c);
                if (c.str("houseCode") == null || c.str("houseCode").isEmpty()) {
                    throw refuse(-1, "请选择房屋");
                }
                return ok(keep(c, "customerHouses", "custHouseId"));
            });
            stub.api(cu + "deleteCustomerHouse.do", c -> drop(c, "customerHouses", "custHouseId"));
            // Birthdays of the project's customers: 01 today, 02 in the next three days, 03 no birthday on file.
            stub.api(cu + "birthday/list.do", c -> {
                c.user();
                java.time.LocalDate today = java.time.LocalDate.now();
                JsonArray out = new JsonArray();
                for (JsonObject p : c.store().where("customers", "projectCode", c.str("projectCode"))) {
                    String birth = s(p, "birthDate");
                    String type;
                    int age = 0;
                    if (birth == null || birth.isEmpty()) {
                        type = "03";
                    } else {
                        java.time.LocalDate b = java.time.LocalDate.parse(birth);
                        java.time.LocalDate next = b.withYear(today.getYear());
                        if (next.isBefore(today)) {
                            next = next.plusYears(1);
                        }
                        long days = java.time.temporal.ChronoUnit.DAYS.between(today, next);
                        type = days == 0 ? "01" : days <= 3 ? "02" : "";
                        age = next.getYear() - b.getYear();
                    }
                    if (type.equals(c.str("type"))) {
                        out.add(obj("houseName", s(p, "houseName"), "regionName", "阳光花园", "relationType", "业主",
                                "userName", s(p, "name"), "mobile", s(p, "mainMobile"), "sex", s(p, "sex"),
                                "age", String.valueOf(age), "birthDay", birth, "certificateId", s(p, "certificateId"),
                                "whetherGhome", "01".equals(s(p, "isRegister"))));
                    }
                }
                JsonObject r = new JsonObject();
                r.add("results", out);
                return ok(r);
            });
        }
        // ---- house matching (fit-out orders for a customer) ----
        stub.api("bravelin/houseMatch/create.do", c -> {
            JsonObject u = c.user();
            if (c.str("customerMobile") == null || c.str("description") == null || c.str("description").isEmpty()) {
                throw refuse(-1, "订单信息不完整");
            }
            JsonObject o = c.body.deepCopy();
            o.remove("head");
            o.remove("httpUrl");
            o.addProperty("orderStatus", "01");
            o.addProperty("createDate", now());
            o.addProperty("creatorId", s(u, "userId"));
            c.store().add("houseMatches", o);
            return ok();
        });
        stub.api("bravelin/houseMatch/list.do", c -> {
            JsonObject u = c.user();
            List<JsonObject> mine = c.store().where("houseMatches", "creatorId", s(u, "userId"));
            int size = c.body.has("pageSize") ? Math.max(1, c.body.get("pageSize").getAsInt()) : PAGE;
            int page = c.body.has("pageNo") ? Math.max(1, c.body.get("pageNo").getAsInt()) : 1;
            JsonArray records = new JsonArray();
            for (int i = mine.size() - 1 - (page - 1) * size; i >= 0 && records.size() < size; i--) {
                records.add(mine.get(i));
            }
            JsonObject r = obj("pageCount", (mine.size() + size - 1) / size);
            r.add("records", records);
            return ok(r);
        });
        // ---- app update ----
        stub.api("ghome/user/checkVersion.do", c -> {
            int current;
            try {
                current = Integer.parseInt(c.str("version"));
            } catch (RuntimeException e) {
                current = 0;
            }
            if (current >= LATEST_VERSION) {
                return ok();
            }
            JsonObject r = BackendStub.reply(10003, "有新版本");
            r.add("result", obj("updateType", "01", "version", String.valueOf(LATEST_VERSION), "descreption", "修复了一些问题",
                    "versionUrl", c.stub().url() + "/" + APK_PATH));
            return r;
        });
        stub.register(APK_PATH, c -> new BackendStub.Raw(200, "application/vnd.android.package-archive", apk()));
    }

    /** The customer's links to houses (customerHouses), each with its house's name under this field. */
    static JsonArray linkedHouses(Store store, String custId, String nameField) {
        JsonArray houses = new JsonArray();
        for (JsonObject h : store.where("customerHouses", "custId", custId)) {
            JsonObject v = h.deepCopy();
            JsonObject house = store.find("projectHouses", "houseCode", s(h, "houseCode"));
            v.addProperty(nameField, house == null ? s(h, "houseCode") : s(house, "houseName"));
            houses.add(v);
        }
        return houses;
    }

    /** Residents of the seeded project, found by mobile when a parcel is received. */
    private static void seed(Store store) {
        // The seeded customer-service staff hold the customer-service skill (parcels are received under it).
        store.grant("gk010", "ST010102", "客户服务");
        store.add("residents", obj("projectCode", "P001", "projectName", "阳光花园", "buildingCode", "P001-B01",
                "unit", "1", "floor", "12", "houseId", "1201", "houseCode", "P001-B01-1201", "houseName", "阳光花园1栋1201",
                "addr", "阳光花园1栋1201", "userId", "20001", "userName", "王五", "mobile", "13900000001", "flag", "01"));
        store.add("customers", obj("custId", "30001", "custCode", "C30001", "custDetailId", "31001", "name", "王五",
                "sex", "m", "mainMobile", "13900000001", "certificateType", "01", "certificateId", "440100199001011234",
                "isRegister", "00", "houseName", "阳光花园1栋1201", "houseCode", "P001-B01-1201", "projectCode", "P001",
                "mobile", "13900000001", "relationType", "01"));
        for (String[] b : new String[][]{{"P001-B01", "1栋", "1"}, {"P001-B02", "2栋", "1"}}) {
            for (int floor = 11; floor <= 12; floor++) {
                for (int room = 1; room <= 2; room++) {
                    String no = floor + "0" + room;
                    store.add("projectHouses", obj("projectCode", "P001", "buildingCode", b[0], "buildingName", b[1],
                            "unit", b[2], "floor", String.valueOf(floor), "houseCode", b[0] + "-" + no, "houseId", b[0] + no,
                            "shortName", no, "houseName", "阳光花园" + b[1] + no));
                }
            }
        }
        store.find("customers", "custId", "30001").addProperty("birthDate", java.time.LocalDate.now().minusYears(36).toString());
        store.grant("gk035", "ST010351", "生日提醒");
        store.add("houseFacts", obj("houseCode", "P001-B01-1201", "propertyArea", "89.5", "room", 3, "livingRoom", 2,
                "kitchen", 1, "laundry", 1, "decorationType", "精装", "housePurpose", "自住", "dwellState", "已入住",
                "deliveryDate", "2018-06-30", "dwellDate", "2018-10-01", "decorationDate", "2018-08-01"));
        store.add("propertyBills", obj("houseCode", "P001-B01-1201", "accountPeriod", "2026-10", "paidAmt", 340.5,
                "items", new JsonObject[]{obj("productName", "物业服务费", "payAmt", 300.5), obj("productName", "公摊水电费", "payAmt", 40)}));
        store.add("propertyBills", obj("houseCode", "P001-B01-1201", "accountPeriod", "2026-11", "paidAmt", 0,
                "items", new JsonObject[]{obj("productName", "物业服务费", "payAmt", 300.5), obj("productName", "公摊水电费", "payAmt", 38.25)}));
        store.add("parks", obj("parkId", "PK001", "parkName", "阳光花园停车场", "projectCode", "P001", "total", 200, "rent", 120,
                "visitor", 3, "chargeDesc", "15分钟内免费，之后每小时5元"));
        store.add("parkDevices", obj("parkId", "PK001", "deviceID", "D01", "deviceName", "东门入口", "deviceType", "2"));
        store.add("parkDevices", obj("parkId", "PK001", "deviceID", "D02", "deviceName", "东门出口", "deviceType", "1"));
        store.grant("gk009", "ST010221", "车场管理");
        long entered = System.currentTimeMillis() - 90 * 60_000L; // in its second hour: 10 yuan for the next half hour
        store.add("parkedCars", obj("parkId", "PK001", "parkName", "阳光花园停车场", "projectCode", "P001",
                "plateNo", "粤A12345", "plate", "粤A12345Blue", "entryTime", time(entered),
                "entryMillis", entered, "lockFlag", "0"));
        // The couriers a received parcel is listed under (config/getResource.do, parentCode postType).
        for (String[] p : new String[][]{{"SF", "顺丰"}, {"YTO", "圆通"}, {"ZTO", "中通"}, {"EMS", "EMS"}}) {
            store.add("configs", obj("parentCode", "postType", "configCode", p[0], "configName", p[1], "flag", ""));
        }
        // Visitor bookings that residents made in their app (source 02): one booked, two whose cars have left.
        for (String[] r : new String[][]{{"粤D78987", "周八", "13700000009", "2", time(entered - 48 * 3600_000L), time(entered - 40 * 3600_000L)},
                {"粤C45654", "孙七", "13700000008", "2", time(entered - 24 * 3600_000L), time(entered - 22 * 3600_000L)},
                {"粤B12321", "钱九", "13700000011", "0", "", ""}}) {
            store.add("parkReservations", obj("reserveId", String.valueOf(store.nextId()), "projectCode", "P001",
                    "parkId", "PK001", "parkName", "阳光花园停车场", "plateNo", r[0], "houseName", "阳光花园1栋1201",
                    "userName", "王五", "mobile", "13900000001", "visitName", r[1], "visitMobile", r[2],
                    "visitDate", "0".equals(r[3]) ? time(entered + 24 * 3600_000L) : r[4], "entryTime", r[4],
                    "leaveTime", r[5], "source", "02", "status", r[3]));
        }
    }

    /**
     * A resident's report on 阳光花园1栋1201 (房下报事 lists a house's reports by its house code), accepted by 李四.
     * Kept out of the start's seed as the PTM order is; the single-house test and the stand-alone server (main) add it.
     */
    public static JsonObject seedHouseReport(Store store) {
        JsonArray process = new JsonArray();
        process.add(ScreensBApi.processRow(store.find("accounts", "userId", "10002"), "05", "已接单，今日上门处理"));
        JsonObject o = store.add("workOrders", obj("content", "楼道灯不亮", "address", "阳光花园1栋12楼电梯厅", "projectCode", "P001",
                "projectName", "阳光花园", "houseCode", "P001-B01-1201", "serviceCode", "S01", "serviceName", "公共维修",
                "source", "01", "status", "05", "userId", "20001", "dealUserId", "10002", "contactor", "王五",
                "contactMobile", "13900000001", "reportUserType", "02", "reportUserName", "王五", "reportUserMobile", "13900000001",
                "createDate", BackendStub.now(), "processList", process));
        o.addProperty("workorderId", s(o, "id"));
        return o;
    }

    /** The choices the house-facts editor offers. */
    private static final JsonObject HOUSE_OPTIONS = options(new String[][] {{"decorationType", "毛坯", "简装", "精装"},
            {"housePurpose", "自住", "出租", "商用"}, {"dwellState", "已入住", "空置", "装修中"}, {"room", "1", "2", "3", "4"},
            {"hall", "1", "2"}, {"kitchen", "1"}, {"toilet", "1", "2"}});

    /** Option lists by name, each row a name then its choices. */
    private static JsonObject options(String[][] lists) {
        JsonObject out = new JsonObject();
        for (String[] l : lists) {
            JsonArray a = new JsonArray();
            for (int i = 1; i < l.length; i++) {
                a.add(obj("constantsValue", l[i]));
            }
            out.add(l[0], a);
        }
        return out;
    }

    /** The choices the customer editor offers (customer/info.do's "constants"). */
    private static final JsonObject CUSTOMER_OPTIONS = options(new String[][] {{"hobby", "阅读", "运动", "旅游", "摄影"},
            {"circle", "同事", "同学", "邻居"}, {"financeType", "股票", "基金", "银行理财"}, {"tourismPreference", "国内游", "出境游", "自驾游"},
            {"petQuantity", "无", "1只", "2只及以上"}, {"payPreference", "微信", "支付宝", "银行卡"},
            {"politicalStatus", "群众", "党员"}, {"religiousBelief", "无", "佛教", "基督教"},
            {"characterTrait", "外向", "内向"}, {"neighborhood", "融洽", "一般"}, {"healthStatus", "良好", "一般"}});

    /** The facts kept for a house (an empty record the first time one is asked for). */
    private static JsonObject houseFacts(Store store, String houseCode) {
        if (store.find("projectHouses", "houseCode", houseCode) == null) {
            throw refuse(-1, "房屋不存在");
        }
        JsonObject f = store.find("houseFacts", "houseCode", houseCode);
        return f != null ? f : store.add("houseFacts", obj("houseCode", houseCode));
    }

    /** A stored month's bill as the app reads it: totals worked out from its items and what was paid. */
    private static JsonObject bill(JsonObject b) {
        double total = 0;
        for (com.google.gson.JsonElement e : b.getAsJsonArray("items")) {
            total += e.getAsJsonObject().get("payAmt").getAsDouble();
        }
        double paid = b.get("paidAmt").getAsDouble();
        JsonObject v = obj("accountPeriod", s(b, "accountPeriod"), "payStatus", paid >= total ? "02" : "01",
                "payAmt", total, "paidAmt", paid, "unPaidAmt", total - paid);
        v.add("periodList", b.getAsJsonArray("items"));
        return v;
    }

    /** Adds the posted record (a new id in idField when it is empty) or updates the one with that id. */
    private static JsonObject keep(BackendStub.Call c, String collection, String idField) {
        String id = c.str(idField);
        JsonObject r;
        if (id == null || id.isEmpty()) {
            r = c.store().add(collection, obj(idField, String.valueOf(c.store().nextId())));
        } else if ((r = c.store().find(collection, idField, id)) == null) {
            throw refuse(-1, "记录不存在");
        }
        for (String k : c.body.keySet()) {
            if (!k.equals("head") && !k.equals("httpUrl") && !k.equals(idField) && c.body.get(k).isJsonPrimitive()) {
                r.add(k, c.body.get(k));
            }
        }
        return r;
    }

    private static Object drop(BackendStub.Call c, String collection, String idField) {
        c.user();
        JsonObject r = c.store().find(collection, idField, c.str(idField));
        if (r == null) {
            throw refuse(-1, "记录不存在");
        }
        c.store().remove(collection, r);
        return ok();
    }

    /** The houses of the building (parentCode) and unit asked for. */
    private static List<JsonObject> houses(BackendStub.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : c.store().where("projectHouses", "buildingCode", c.str("parentCode"))) {
            if (c.str("unit") == null || c.str("unit").equals(s(h, "unit"))) {
                out.add(h);
            }
        }
        return out;
    }

    /** One row per distinct value of the first field pair's source (then the others), as {name: value}. */
    private static List<JsonObject> distinct(List<JsonObject> rows, String... nameAndField) {
        java.util.Map<String, JsonObject> out = new java.util.LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            StringBuilder key = new StringBuilder();
            for (int i = 0; i + 1 < nameAndField.length; i += 2) {
                o.addProperty(nameAndField[i], s(r, nameAndField[i + 1]));
                key.append(s(r, nameAndField[i + 1])).append('|');
            }
            out.putIfAbsent(key.toString(), o);
        }
        return new ArrayList<>(out.values());
    }

    private static JsonArray page(BackendStub.Call c, List<JsonObject> rows) {
        int size = c.body.has("pageSize") ? Math.max(1, c.body.get("pageSize").getAsInt()) : 100;
        int no = c.body.has("pageNo") ? Math.max(1, c.body.get("pageNo").getAsInt()) : 1;
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * size; i < rows.size() && i < no * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Moves the booking of a plate on (booked to in the park, in the park to left), stamping the time. */
    private static void visit(Store store, String plateNo, String from, String to, String timeField) {
        for (JsonObject r : store.where("parkReservations", "plateNo", plateNo)) {
            if (from.equals(s(r, "status"))) {
                r.addProperty("status", to);
                r.addProperty(timeField, now());
            }
        }
    }

    /** Visitor spaces of a park not held by a booking whose car has not left yet. */
    private static int visitorSpacesFree(Store store, JsonObject park) {
        int held = 0;
        for (JsonObject r : store.where("parkReservations", "parkId", s(park, "parkId"))) {
            if (!"2".equals(s(r, "status"))) {
                held++;
            }
        }
        return park.get("visitor").getAsInt() - held;
    }

    private static JsonObject customer(BackendStub.Call c) {
        JsonObject cu = c.store().find("customers", "custId", c.str("custId"));
        if (cu == null) {
            throw refuse(-1, "客户不存在");
        }
        return cu;
    }

    private static Object receiveParcel(BackendStub.Call c) {
        JsonObject u = c.user();
        String mobile = c.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw refuse(-1, "请输入正确的手机号");
        }
        JsonObject p = c.body.deepCopy();
        p.remove("head");
        p.remove("httpUrl");
        p.addProperty("parcelId", String.valueOf(c.store().nextId()));
        p.addProperty("status", "01");
        p.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        p.addProperty("createDate", now());
        p.addProperty("receiverId", s(u, "userId"));
        c.store().add("parcels", p);
        sms(c.store(), p);
        return ok();
    }

    /**
     * By pickup code or by mobile: the parcels still waiting (one code finds one parcel until it is
     * picked up). Neither: every parcel, newest first, 20 a page after the id given ("0" = first page).
     */
    private static Object listParcels(BackendStub.Call c) {
        c.user();
        String code = c.str("code"), mobile = c.str("mobile"), after = c.str("id");
        List<JsonObject> all = c.store().list("parcels");
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i);
            boolean waiting = "01".equals(s(p, "status"));
            if (code != null && !code.isEmpty()) {
                if (waiting && code.equals(s(p, "code"))) {
                    out.add(view(p));
                }
            } else if (mobile != null && !mobile.isEmpty()) {
                if (waiting && mobile.equals(s(p, "mobile")) && before(p, after)) {
                    out.add(view(p));
                }
            } else if (before(p, after)) {
                out.add(view(p));
            }
            if (out.size() == PAGE) {
                break;
            }
        }
        return ok(out);
    }

    private static boolean before(JsonObject p, String after) {
        return after == null || after.isEmpty() || "0".equals(after) || Long.parseLong(s(p, "parcelId")) < Long.parseLong(after);
    }

    /** A parcel as the app reads it: everything but its pickup code. */
    private static JsonObject view(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.remove("code");
        return v;
    }

    private static JsonObject parcel(BackendStub.Call c, String id) {
        JsonObject p = c.store().find("parcels", "parcelId", id);
        if (p == null) {
            throw refuse(-1, "邮包不存在");
        }
        return p;
    }

    /** The pickup-code message to the resident (kept in "sms" and printed, as it would reach the phone; no SMS gateway here). */
    private static void sms(Store store, JsonObject p) {
        JsonObject m = store.add("sms", obj("mobile", s(p, "mobile"), "parcelId", s(p, "parcelId"), "time", now(),
                "text", "您的快递(" + s(p, "expressName") + ")已到物业服务中心，取件码 " + s(p, "code")));
        System.out.println("SMS to " + s(m, "mobile") + ": " + s(m, "text"));
    }

    private static JsonObject car(Store store, String plateNo) {
        return store.find("parkedCars", "plateNo", plateNo);
    }

    private static JsonObject parkedCar(BackendStub.Call c) {
        JsonObject car = car(c.store(), c.str("plateNo"));
        if (car == null) {
            throw refuse(-1, "场内无此车辆");
        }
        return car;
    }

    /** 5 per started hour after 15 free minutes. */
    /** A moment as the car park's times are written. */
    private static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date(millis));
    }

    /** The moment of an entry time as written (yyyy-MM-dd HH:mm[:ss]); now when there is none. */
    private static long millis(String time) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new java.text.SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (java.text.ParseException | NullPointerException e) {
                // try the next pattern
            }
        }
        return System.currentTimeMillis();
    }

    private static int fee(long minutes) {
        return minutes <= 15 ? 0 : (int) ((minutes + 59) / 60) * 5;
    }


    /** The update package: a small stand-in file, not an installable APK. */
    private static byte[] apk() {
        return ("PK stand-in update package, version " + LATEST_VERSION + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
