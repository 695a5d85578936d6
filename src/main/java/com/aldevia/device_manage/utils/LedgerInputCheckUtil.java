/*
 * Validates and prepares the data behind a device ledger entry form. getMsgError runs the field
 * rules in a fixed order and returns the first problem as a user message, or null when all pass.
 * getDevChangeStatus sorts edits into basic-info or parameter changes. The two
 * getAllAttrsWithValue overloads add locally computed countdown attributes, overlay the attribute
 * values from a subject, and reorder lift attributes. removeLocalAttribute removes those local
 * entries again. The remaining helpers convert dates, look up attributes by id through a JSON
 * cache, and check project membership.
 */
package com.aldevia.device_manage.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.converter.DeviceAttributeFromDbConverter;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.task.model.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LedgerInputCheckUtil {

    /**
     * Result codes of getDevChangeStatus. The value 3 equals 1 | 2, so it means both the basic
     * group and the parameter group differ.
     */
    public static final int TAG_NOT_CHANGED = 0;
    public static final int TAG_BASIC_CHANGED = 1;
    public static final int TAG_PARAM_CHANGED = 2;
    public static final int TAG_BOTH_CHANGED = 3;

    /**
     * Returns the message of the first failing rule, checked from top to bottom, so only one
     * problem is reported at a time. It returns null only when every rule passes and
     * attrRequiredNotice also finds nothing. ledgerDevice.baseInfo is read without a null check,
     * so it must be set.
     */
    public static String getMsgError(LedgerDevice ledgerDevice) {
        if (TextUtils.isEmpty(ledgerDevice.deviceTypeName)) {
            return "请选择设备分类";
        } else if (TextUtils.isEmpty(ledgerDevice.baseInfo.spaceName)) {
            return "请选择空间位置";
        } else if (!TextUtils.isEmpty(ledgerDevice.baseInfo.spaceDesc) && ledgerDevice.baseInfo.spaceDesc.length() > 100) {
            return "位置补充描述不可多于100个字符";
        } else if (TextUtils.isEmpty(ledgerDevice.baseInfo.deviceName)) {
            return "请填写设备名称";
        } else if (ledgerDevice.baseInfo.deviceName.length() > 64) {
            return "设备名称需要在64个字符以内";
        } else if (FormatUtil.containBlank(ledgerDevice.baseInfo.deviceName)) {
            return "设备名称不允许存在空格";
        } else if (!TextUtils.isEmpty(ledgerDevice.baseInfo.brand) && ledgerDevice.baseInfo.brand.length() > 64) {
            return "品牌需要在64个字符以内";
        } else if (!TextUtils.isEmpty(ledgerDevice.baseInfo.brand) && FormatUtil.containBlank(ledgerDevice.baseInfo.brand)) {
            return "品牌不允许存在空格";
        } else if (!TextUtils.isEmpty(ledgerDevice.baseInfo.model) && ledgerDevice.baseInfo.model.length() > 64) {
            return "型号需要在64个字符以内";
        } else if (!TextUtils.isEmpty(ledgerDevice.baseInfo.model) && FormatUtil.containBlank(ledgerDevice.baseInfo.model)) {
            return "型号不允许存在空格";
        } else if (TextUtils.isEmpty(String.valueOf(ledgerDevice.baseInfo.deviceNum))) {
            return "请填写数量";
        } else if (ledgerDevice.baseInfo.deviceNum <= 0) {
            return "数量必须是大于等于1的整数";
        } else if (TextUtils.isEmpty(ledgerDevice.baseInfo.startDt)) {
            return "请选择启用日期";
        } else if (TextUtils.isEmpty(ledgerDevice.baseInfo.qualityEndDt)) {
            return "请选择质保时限";
        }
        // Basic fields pass, so the result now depends on the first required dynamic attribute
        // that is still empty.
        return attrRequiredNotice(ledgerDevice.deviceAttributes);
    }

    /**
     * Returns the itemDesc values in list order for a picker. A null or empty input gives an empty
     * list, never null.
     */
    public static List<String> getPickTitles(List<DeviceDictionary> dictionaries) {
        List<String> items = new ArrayList<>();
        if (dictionaries != null && !dictionaries.isEmpty()) {
            for (DeviceDictionary dictionary : dictionaries) {
                items.add(dictionary.itemDesc);
            }
        }
        return items;
    }

    /**
     * 格式化为提交的时间
     *
     * @param showTime 展示格式的日期
     */
    public static String formatToSubmitDate(String showTime) {
        // Inverse of formatToShowDate: the date-only display pattern becomes the full timestamp
        // pattern with milliseconds and zone.
        return DateUtil.formatDate(showTime, DateUtil.dateFormatYMD, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z);
    }

    /**
     * 格式化为展示的日期
     *
     * @param earlyDate 提交格式的时间
     */
    public static String formatToShowDate(String earlyDate) {
        return DateUtil.formatDate(earlyDate, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.dateFormatYMD);
    }

    /**
     * Counts days from today to end. Both are read in the date-only pattern. If end is earlier
     * than today (compareDate returns -1), it returns the expired text instead of a number.
     * Otherwise it returns the value of DateUtil.getTimeDistance(today, end) as text. An empty
     * end, or a failed read of the current date, gives "0".
     */
    public static String getDistanceDate(String end) {
        String start = DateUtil.getCurrentDate(DateUtil.dateFormatYMD);
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            boolean expired = DateUtil.compareDate(end, start, DateUtil.dateFormatYMD) == -1;
            return expired ? "已过期" : String.valueOf(DateUtil.getTimeDistance(start, end));
        }
        return "0";
    }

    /**
     * Days from start to today through DateUtil.getTimeDistance. An empty start, or no current
     * date, gives 0.
     */
    public static long getUsedDays(String start) {
        String end = DateUtil.getCurrentDate(DateUtil.dateFormatYMD);
        if (!TextUtils.isEmpty(end)) {
            return TextUtils.isEmpty(start) ? 0 : DateUtil.getTimeDistance(start, end);
        } else {
            return 0;
        }
    }

    /**
     * Converts used days to years with one decimal. For example, 730 days gives 730 / 365 = 2.0
     * and returns "2.0", and 400 days gives about 1.096 and returns "1.1".
     */
    public static String getUsedYears(String start) {
        float days = getUsedDays(start);
        return String.format("%.1f", days / 365f);
    }

    /**
     * Compares a saved device (origin) with the edited one. Category, space, location description,
     * name and IoT id form the basic group. Brand, model, count, start date and warranty end date
     * form the parameter group. The result is one of the TAG_ constants.
     */
    public static int getDevChangeStatus(LedgerDevice origin, LedgerDevice deviceDetail) {
        boolean isBasicChanged = !Objects.equals(origin.deviceTypeName, deviceDetail.deviceTypeName)
                || !Objects.equals(origin.baseInfo.spaceName, deviceDetail.baseInfo.spaceName)
                || !Objects.equals(origin.baseInfo.spaceDesc, deviceDetail.baseInfo.spaceDesc)
                || !Objects.equals(origin.baseInfo.deviceName, deviceDetail.baseInfo.deviceName)
                || !Objects.equals(origin.deviceIotId, deviceDetail.deviceIotId);
        boolean isParamChanged = !Objects.equals(origin.baseInfo.brand, deviceDetail.baseInfo.brand)
                || !Objects.equals(origin.baseInfo.model, deviceDetail.baseInfo.model)
                || !Objects.equals(origin.baseInfo.deviceNum, deviceDetail.baseInfo.deviceNum)
                || !Objects.equals(formToNormalDate(origin.baseInfo.startDt), deviceDetail.baseInfo.startDt)
                || !Objects.equals(formToNormalDate(origin.baseInfo.qualityEndDt), deviceDetail.baseInfo.qualityEndDt);
        int status;
        if (isBasicChanged && isParamChanged) {
            status = TAG_BOTH_CHANGED;
        } else if (isBasicChanged) {
            status = TAG_BASIC_CHANGED;
        } else if (isParamChanged) {
            status = TAG_PARAM_CHANGED;
        } else {
            status = TAG_NOT_CHANGED;
        }
        return status;
    }

    /**
     * Reformats a timestamp from the FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z pattern to the
     * FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern.
     */
    private static String formToNormalDate(String online_formdate) {
        return DateUtil.formatDate(online_formdate, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z);
    }

    /**
     * Builds the attribute list to display. The local attributes are appended directly to the
     * caller's originAttrs list, so that list changes even when it is returned as is. Then
     * attributes from attrsFromSubj with the same id replace the matching entries as whole
     * objects. When both lift inspection-date attributes are present, the result is sorted into
     * the fixed lift order.
     */
    public static List<LedgerDevice.DeviceAttribute> getAllAttrsWithValue(List<LedgerDevice.DeviceAttribute> originAttrs, List<LedgerDevice.DeviceAttribute> attrsFromSubj,
                                                                          LedgerDevice device, int forRegister) {
        //只有forRegister == 0时才添加本地计算的属性
        boolean editCheckTimeNeedToRefresh = forRegister == 0;
        boolean isSpecialTwoParam = false;
        if (!originAttrs.isEmpty()) {
            // The two inspection countdowns are added only if originAttrs already holds both the
            // whole-machine and speed-limiter inspection date ids.
            isSpecialTwoParam = needShowTwoMoreParams(originAttrs);
        }
        if (isSpecialTwoParam && editCheckTimeNeedToRefresh) {
            //创建整机年检剩余天数属性
            LedgerDevice.DeviceAttribute attribute1 = new LedgerDevice.DeviceAttribute();
            attribute1.id = "machine_check";
            attribute1.name = "整机年检剩余天数";
            // Placeholder "0". The real countdown is filled in from the subject's inspection dates
            // further down, and only when attrsFromSubj has entries.
            attribute1.value = "0";
            // isEmpty = 1 marks these local entries as optional, so attrRequiredNotice never
            // reports them as missing.
            attribute1.isEmpty = 1;
            attribute1.type = RestfulEnum.AttrType.LINK;
            originAttrs.add(attribute1);
            //创建限速器年检剩余天数属性
            LedgerDevice.DeviceAttribute attribute2 = new LedgerDevice.DeviceAttribute();
            attribute2.id = "speed_limit_check";
            attribute2.name = "限速器年检剩余天数";
            attribute2.value = "0";
            attribute2.isEmpty = 1;
            attribute2.type = RestfulEnum.AttrType.LINK;
            originAttrs.add(attribute2);

            boolean isSpecialProject = false;
            // Used-days and used-years entries are added only when the device's fullParentIds
            // contains "lift_subject", and both are computed from baseInfo.startDt.
            if (device.fullParentIds != null && !device.fullParentIds.isEmpty()
                    && device.fullParentIds.contains("lift_subject")) {
                isSpecialProject = true;
            }
            //创建已运行天数属性
            if (isSpecialProject) {
                LedgerDevice.DeviceAttribute attribute3 = new LedgerDevice.DeviceAttribute();
                attribute3.id = "lift_used_day";
                attribute3.name = "已运行天数";
                attribute3.value = String.valueOf(LedgerInputCheckUtil.getUsedDays(device.baseInfo.startDt));
                attribute3.isEmpty = 1;
                attribute3.type = RestfulEnum.AttrType.LINK;
                originAttrs.add(attribute3);

                //创建已运行年数属性
                LedgerDevice.DeviceAttribute attribute4 = new LedgerDevice.DeviceAttribute();
                attribute4.id = "lift_used_year";
                attribute4.name = "已运行年数";
                attribute4.value = LedgerInputCheckUtil.getUsedYears(device.baseInfo.startDt);
                attribute4.isEmpty = 1;
                attribute4.type = RestfulEnum.AttrType.LINK;
                originAttrs.add(attribute4);
            }
        }
        //创建设备质保剩余天数属性
        if (editCheckTimeNeedToRefresh) {
            LedgerDevice.DeviceAttribute attribute = new LedgerDevice.DeviceAttribute();
            attribute.id = "lift_maintenance_remain_day";
            attribute.name = "质保剩余天数";
            // Warranty countdown from qualityEndDt through getDistanceDate. It is "0" when
            // baseInfo is missing, and it becomes the expired text once the date has passed.
            attribute.value = device.baseInfo == null ? "0" : LedgerInputCheckUtil.getDistanceDate(device.baseInfo.qualityEndDt);
            attribute.isEmpty = 1;
            attribute.type = RestfulEnum.AttrType.LINK;
            originAttrs.add(attribute);
        }

        // With no subject values there is nothing to overlay or sort, so the extended originAttrs
        // is returned unsorted.
        if (attrsFromSubj == null || attrsFromSubj.isEmpty()) {
            return originAttrs;
        }

        List<LedgerDevice.DeviceAttribute> resultArr = new ArrayList<>(originAttrs.size());
        Map<String, LedgerDevice.DeviceAttribute> attrMapKeyId = new HashMap<>(attrsFromSubj.size());
        //剩余天数默认为"0"
        String machineCheckDistanDate = "0";
        String spLimitDistanDate = "0";
        for (LedgerDevice.DeviceAttribute attribute : attrsFromSubj) {
            // If ids repeat, the later subject attribute replaces the earlier one in the map.
            attrMapKeyId.put(attribute.id, attribute);
            // The two countdowns are computed from the subject's inspection dates. When
            // forRegister is not 0 they stay "0", so any machine_check or speed_limit_check entry
            // below is set to "0".
            if (isSpecialTwoParam && editCheckTimeNeedToRefresh) {
                //整机年检到期天数
                if (attribute.id.equals("lift_year_inspect")) {
                    machineCheckDistanDate = LedgerInputCheckUtil.getDistanceDate(attribute.value);
                }
                //限速器年检到期天数
                if (attribute.id.equals("lift_speed_limiter_year_inspect")) {
                    spLimitDistanDate = LedgerInputCheckUtil.getDistanceDate(attribute.value);
                }
            }
        }
        //将originAttrs替换为attrsFromSubj里有相同id的属性
        for (LedgerDevice.DeviceAttribute attribute : originAttrs) {
            if (attrMapKeyId.containsKey(attribute.id)) {
                // The subject's own object takes this slot, with its type and isEmpty, not only
                // its value.
                attribute = attrMapKeyId.get(attribute.id);
            }
            // The countdown is written onto whichever object now fills the slot, so the computed
            // value replaces the "0" placeholder.
            if (attribute != null && isSpecialTwoParam) {
                if (attribute.id.equals("machine_check")) {
                    attribute.value = machineCheckDistanDate;
                }
                if (attribute.id.equals("speed_limit_check")) {
                    attribute.value = spLimitDistanDate;
                }
            }
            resultArr.add(attribute);
        }
        //按固定顺序排列属性
        if (isSpecialTwoParam) {
            sortAttrList(resultArr);
        }
        return resultArr;
    }

    /**
     * Does the same work as the list overload, with two differences. The lift branch is chosen by
     * the response's subjectType being LIFT, not by the inspection ids. A matching subject
     * attribute copies only its id, name and value onto the type's attribute, so type and isEmpty
     * from the type definition stay. typeAttrsResponse.attributes receives the local entries
     * directly.
     */
    public static List<LedgerDevice.DeviceAttribute> getAllAttrsWithValue(LedgerDevice.TypeAttrsResponse typeAttrsResponse, List<LedgerDevice.DeviceAttribute> attrsFromSubj,
                                                                          LedgerDevice device, int forRegister) {
        if (typeAttrsResponse == null || typeAttrsResponse.attributes == null) {
            // Without a type definition, the subject attributes are returned unchanged, and this
            // may be null.
            return attrsFromSubj;
        }
        List<LedgerDevice.DeviceAttribute> attrs = typeAttrsResponse.attributes;
        boolean isSpecialSubject = typeAttrsResponse.subjectType == RestfulEnum.SubjectType.LIFT;
        //只有forRegister == 0时才添加本地计算的属性
        boolean editCheckTimeNeedToRefresh = forRegister == 0;
        if (isSpecialSubject && editCheckTimeNeedToRefresh) {
            //创建整机年检剩余天数属性
            LedgerDevice.DeviceAttribute attribute1 = new LedgerDevice.DeviceAttribute();
            attribute1.id = "machine_check";
            attribute1.name = "整机年检剩余天数";
            attribute1.value = "0";
            attribute1.isEmpty = 1;
            attribute1.type = RestfulEnum.AttrType.LINK;
            attrs.add(attribute1);
            //创建限速器年检剩余天数属性
            LedgerDevice.DeviceAttribute attribute2 = new LedgerDevice.DeviceAttribute();
            attribute2.id = "speed_limit_check";
            attribute2.name = "限速器年检剩余天数";
            attribute2.value = "0";
            attribute2.isEmpty = 1;
            attribute2.type = RestfulEnum.AttrType.LINK;
            attrs.add(attribute2);

            boolean isSpecialProject = false;
            if (device.fullParentIds != null && !device.fullParentIds.isEmpty()
                    && device.fullParentIds.contains("lift_subject")) {
                isSpecialProject = true;
            }
            //创建已运行天数属性
            if (isSpecialProject) {
                LedgerDevice.DeviceAttribute attribute3 = new LedgerDevice.DeviceAttribute();
                attribute3.id = "lift_used_day";
                attribute3.name = "已运行天数";
                attribute3.value = String.valueOf(LedgerInputCheckUtil.getUsedDays(device.baseInfo.startDt));
                attribute3.isEmpty = 1;
                attribute3.type = RestfulEnum.AttrType.LINK;
                attrs.add(attribute3);

                //创建已运行年数属性
                LedgerDevice.DeviceAttribute attribute4 = new LedgerDevice.DeviceAttribute();
                attribute4.id = "lift_used_year";
                attribute4.name = "已运行年数";
                attribute4.value = LedgerInputCheckUtil.getUsedYears(device.baseInfo.startDt);
                attribute4.isEmpty = 1;
                attribute4.type = RestfulEnum.AttrType.LINK;
                attrs.add(attribute4);
            }
        }
        //创建设备质保剩余天数属性
        if (editCheckTimeNeedToRefresh) {
            LedgerDevice.DeviceAttribute attribute = new LedgerDevice.DeviceAttribute();
            attribute.id = "lift_maintenance_remain_day";
            attribute.name = "质保剩余天数";
            attribute.value = device.baseInfo == null ? "0" : LedgerInputCheckUtil.getDistanceDate(device.baseInfo.qualityEndDt);
            attribute.isEmpty = 1;
            attribute.type = RestfulEnum.AttrType.LINK;
            attrs.add(attribute);
        }

        if (attrsFromSubj == null || attrsFromSubj.isEmpty()) {
            return attrs;
        }

        List<LedgerDevice.DeviceAttribute> resultArr = new ArrayList<>(attrs.size());
        Map<String, LedgerDevice.DeviceAttribute> attrMapKeyId = new HashMap<>(attrsFromSubj.size());
        //剩余天数默认为"0"
        String machineCheckDistanDate = "0";
        String spLimitDistanDate = "0";
        for (LedgerDevice.DeviceAttribute attribute : attrsFromSubj) {
            attrMapKeyId.put(attribute.id, attribute);
            if (isSpecialSubject && editCheckTimeNeedToRefresh) {
                //整机年检到期天数
                if (attribute.id.equals("lift_year_inspect")) {
                    machineCheckDistanDate = LedgerInputCheckUtil.getDistanceDate(attribute.value);
                }
                //限速器年检到期天数
                if (attribute.id.equals("lift_speed_limiter_year_inspect")) {
                    spLimitDistanDate = LedgerInputCheckUtil.getDistanceDate(attribute.value);
                }
            }
        }
        //将attrs替换为attrsFromSubj里有相同id的属性
        for (LedgerDevice.DeviceAttribute attribute : attrs) {
            if (attrMapKeyId.containsKey(attribute.id)) {
                // The attribute is changed in place rather than replaced, so flags that come only
                // from the type definition, such as isEmpty and type, survive the overlay.
                LedgerDevice.DeviceAttribute attrFromProj = attrMapKeyId.get(attribute.id);
                if (attrFromProj != null) {
                    //只替换id,name,value这几个字段
                    attribute.id = attrFromProj.id;
                    attribute.name = attrFromProj.name;
                    attribute.value = attrFromProj.value;
                }
            }
            if (attribute != null && isSpecialSubject) {
                if (attribute.id.equals("machine_check")) {
                    attribute.value = machineCheckDistanDate;
                }
                if (attribute.id.equals("speed_limit_check")) {
                    attribute.value = spLimitDistanDate;
                }
            }
            resultArr.add(attribute);
        }
        //按固定顺序排列属性
        if (isSpecialSubject) {
            sortAttrList(resultArr);
        }
        return resultArr;
    }


    /**
     * 将本地添加的属性移除掉，得到接口返回的原始属性
     */
    public static List<LedgerDevice.DeviceAttribute> removeLocalAttribute(List<LedgerDevice.DeviceAttribute> attributes) {
        if (attributes != null && !attributes.isEmpty()) {
            Iterator<LedgerDevice.DeviceAttribute> iterator = attributes.iterator();
            while (iterator.hasNext()) {
                LedgerDevice.DeviceAttribute attribute = iterator.next();
                if (attribute.id.equals("machine_check") || attribute.id.equals("speed_limit_check")
                        || attribute.id.equals("lift_used_day") || attribute.id.equals("lift_used_year")
                        || attribute.id.equals("lift_maintenance_remain_day")) {
                    iterator.remove();
                }
            }
        }
        return attributes;
    }

    /**
     * True only if both inspection-date ids occur somewhere in the list. Their order and any
     * duplicates do not matter.
     */
    private static boolean needShowTwoMoreParams(List<LedgerDevice.DeviceAttribute> originAttrs) {
        //若不存在id为整机年检日期和限速器年检日期这两个属性,则不需要额外加上整机年检剩余天数和限速器年检剩余天数
        boolean hasParamMachineCheck = false;
        boolean hasParamSpeedLimitCheck = false;
        for (LedgerDevice.DeviceAttribute attribute : originAttrs) {
            if (attribute.id.equals("lift_year_inspect")) {
                hasParamMachineCheck = true;
            }
            if (attribute.id.equals("lift_speed_limiter_year_inspect")) {
                hasParamSpeedLimitCheck = true;
            }
        }
        return hasParamMachineCheck && hasParamSpeedLimitCheck;
    }

    /**
     * Index of the first attribute whose id equals targetId, or -1. TextUtils.equals treats two
     * nulls as equal, so a null targetId matches an attribute whose id is null.
     */
    public static int getTargetAttrPos(List<LedgerDevice.DeviceAttribute> attributes, String targetId) {
        if (attributes == null || attributes.isEmpty()) {
            return -1;
        }
        for (int pos = 0; pos < attributes.size(); pos++) {
            if (TextUtils.equals(targetId, attributes.get(pos).id)) {
                return pos;
            }
        }
        return -1;
    }

    /**
     * Finds the first attribute that is required (isEmpty other than 1) and has no value. DATA and
     * CHOICE types get a "select" prompt, and all other types get a "fill in" prompt, each
     * followed by the attribute name. Null means none is missing.
     */
    private static String attrRequiredNotice(List<LedgerDevice.DeviceAttribute> attributes) {
        if (attributes == null || attributes.isEmpty()) {
            return null;
        }
        for (LedgerDevice.DeviceAttribute attribute : attributes) {
            if (attribute.isEmpty != 1 && TextUtils.isEmpty(attribute.value)) {
                if (attribute.type == RestfulEnum.AttrType.DATA || attribute.type == RestfulEnum.AttrType.CHOICE) {
                    return "请选择" + attribute.name;
                }
                return "请填写" + attribute.name;
            }
        }
        return null;
    }

    /**
     * Writes each attribute's fixed position into its index field and then sorts by it. Ids not in
     * the table get -1, so they come before all known lift attributes. Collections.sort is stable,
     * so entries with equal index, including all the unknown ones, keep their relative order. The
     * values range from -1 to 39, so the subtraction in the comparator cannot overflow.
     */
    private static void sortAttrList(List<LedgerDevice.DeviceAttribute> attrs) {
        Map<String, Integer> indexMap = new HashMap<>();
        indexMap.put("lift_ladder_type", 0);
        indexMap.put("lift_space", 1);
        indexMap.put("lift_promote_height", 2);
        indexMap.put("lift_speed", 3);
        indexMap.put("lift_load", 4);
        indexMap.put("lift_power", 5);
        indexMap.put("lift_frequency_conversion", 6);
        indexMap.put("lift_tractor", 7);
        indexMap.put("lift_open_type", 8);
        indexMap.put("lift_door_measure", 9);
        indexMap.put("lift_room_measure", 10);
        indexMap.put("lift_stair_drive_width", 11);
        indexMap.put("lift_install_dt", 12);
        indexMap.put("lift_product_no", 13);
        indexMap.put("lift_contract_no", 14);
        indexMap.put("lift_maintenance_company_phone", 15);
        indexMap.put("lift_maintenance_type", 16);
        indexMap.put("lift_contract_term", 17);
        indexMap.put("lift_contract_end_dt", 18);
        indexMap.put("lift_pay_type", 19);
        indexMap.put("lift_month_unit_price", 20);
        indexMap.put("lift_year_unit_price", 21);
        indexMap.put("lift_project_maintenance", 22);
        indexMap.put("lift_maintenance_phone", 23);
        indexMap.put("lift_project_manager", 24);
        indexMap.put("lift_manager_phone", 25);
        indexMap.put("lift_major_person", 26);
        indexMap.put("lift_major_phone", 27);
        indexMap.put("is_lift_monitor", 28);
        indexMap.put("lift_stair_drive_type", 29);
        indexMap.put("lift_manned", 30);
        indexMap.put("lift_angle", 31);
        indexMap.put("lift_length", 32);
        indexMap.put("lift_year_inspect", 33);
        indexMap.put("lift_speed_limiter_year_inspect", 34);
        // The local countdown and usage entries take the last positions, right after the two
        // inspection dates they are derived from.
        indexMap.put("machine_check", 35);
        indexMap.put("speed_limit_check", 36);
        indexMap.put("lift_used_day", 37);
        indexMap.put("lift_used_year", 38);
        indexMap.put("lift_maintenance_remain_day", 39);
        for (LedgerDevice.DeviceAttribute attribute : attrs) {
            Integer integer = indexMap.get(attribute.id);
            attribute.index = integer == null ? -1 : integer;
        }
        Collections.sort(attrs, new Comparator<LedgerDevice.DeviceAttribute>() {
            @Override
            public int compare(LedgerDevice.DeviceAttribute o1, LedgerDevice.DeviceAttribute o2) {
                return o1.index - o2.index;
            }
        });
    }

    //将所有属性转换为以id为键的JSON字符串
    public static String cacheAllAttributes(List<DeviceDbAttribute> attributes) {
        // Converts the database rows with DeviceAttributeFromDbConverter and keys them by id, so a
        // later duplicate id replaces an earlier one. If the conversion gives no attributes, it
        // returns null instead of an empty JSON object.
        Map<String, LedgerDevice.DeviceAttribute> resultMap = new HashMap<>(attributes.size());
        List<LedgerDevice.DeviceAttribute> deviceAttributes = EntityConverter.getConverter(DeviceAttributeFromDbConverter.class).
                convertList(attributes);
        if (deviceAttributes.isEmpty()) {
            return null;
        } else {
            for (LedgerDevice.DeviceAttribute attribute : deviceAttributes) {
                resultMap.put(attribute.id, attribute);
            }
        }
        return JSONUtil.toJson(resultMap);
    }

    public static List<LedgerDevice.DeviceAttribute> getAttributesByIds(List<String> ids) {
        // Reads the "all_attributes" cache entry and parses it as the same id-keyed map shape that
        // cacheAllAttributes builds.
        String attrs = CacheHelper.getInstance().getCache().getAsString("all_attributes");
        Map<String, LedgerDevice.DeviceAttribute> attributeMap = JSONUtil.
                fromJson(attrs, new TypeToken<Map<String, LedgerDevice.DeviceAttribute>>() {
                }.getType());
        // A missing or unreadable cache, or an empty ids list, gives an empty list rather than
        // null.
        if (attributeMap == null || attributeMap.isEmpty() || ids.isEmpty()) {
            return new ArrayList<>();
        } else {
            List<LedgerDevice.DeviceAttribute> attributes = new ArrayList<>(ids.size());
            // The result follows the order of ids. Ids missing from the cache are skipped, and a
            // repeated id adds the same attribute again.
            for (String id : ids) {
                if (attributeMap.containsKey(id)) {
                    attributes.add(attributeMap.get(id));
                }
            }
            return attributes;
        }
    }

    /**
     * 判断项目列表中是否包含指定id的项目
     */
    public static boolean hasProjectPermission(String projectId, List<Project> projects) {
        // An empty id, or a null or empty project list, always counts as no permission.
        if (TextUtils.isEmpty(projectId) || projects == null || projects.isEmpty()) {
            return false;
        }
        for (Project project : projects) {
            if (TextUtils.equals(projectId, project.getId())) {
                return true;
            }
        }
        return false;
    }


}
