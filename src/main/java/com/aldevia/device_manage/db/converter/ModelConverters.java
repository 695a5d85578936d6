/*
 * Room type converters for task, staff, knowledge and meter-reading model fields, each stored as
 * JSON text. All writers go through one null-aware toJson helper. Each reader repeats the null
 * check inline and then parses with the shared Gson instance. Room picks a pair by its Java
 * parameter and return types, so each pair here covers a distinct type. For example,
 * List<PowerTaskDetail.DeviceAttribute> differs from the ledger attribute list in another
 * converter class, and a single FaultReason differs from List<FaultReason>.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;

import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetail;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.ui.task.model.TaskCheckInfo;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 任务、人员、知识库和抄表里的对象字段与 JSON 字符串互转（Room 存储用）
 */
public class ModelConverters {

    private static final Gson GSON = new Gson();

    /**
     * Shared by every writer below; null stays null so that nullable columns store SQL NULL
     * instead of the JSON text null.
     */
    private static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static String fromTaskCheckInfo(TaskCheckInfo value) {
        return toJson(value);
    }

    @TypeConverter
    public static TaskCheckInfo toTaskCheckInfo(String value) {
        return value == null ? null : GSON.fromJson(value, TaskCheckInfo.class);
    }

    @TypeConverter
    public static String fromTaskCheckResult(TaskCheckResult value) {
        return toJson(value);
    }

    @TypeConverter
    public static TaskCheckResult toTaskCheckResult(String value) {
        return value == null ? null : GSON.fromJson(value, TaskCheckResult.class);
    }

    @TypeConverter
    public static String fromStaffs(List<Staff> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<Staff> toStaffs(String value) {
        // Generic lists need a TypeToken so that Gson builds Staff elements rather than maps; the
        // same pattern repeats for each list reader below.
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<Staff>>() {}.getType());
    }

    @TypeConverter
    public static String fromSkillLabels(List<SkillLabel> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<SkillLabel> toSkillLabels(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<SkillLabel>>() {}.getType());
    }

    @TypeConverter
    public static String fromRoles(List<Staff.Role> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<Staff.Role> toRoles(String value) {
        // Role is nested in Staff, so this pair maps List<Staff.Role>, and List<Staff> is handled
        // by the pair above.
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<Staff.Role>>() {}.getType());
    }

    @TypeConverter
    public static String fromFaultReason(KnowledgeEntry.FaultReason value) {
        return toJson(value);
    }

    @TypeConverter
    public static KnowledgeEntry.FaultReason toFaultReason(String value) {
        // This reads a single FaultReason object. It is kept separate from the list form in
        // FaultReasonConverters because Room matches the exact type.
        return value == null ? null : GSON.fromJson(value, KnowledgeEntry.FaultReason.class);
    }

    @TypeConverter
    public static String fromEnergyDevice(PowerTaskDetail.EnergyDevice value) {
        return toJson(value);
    }

    @TypeConverter
    public static PowerTaskDetail.EnergyDevice toEnergyDevice(String value) {
        return value == null ? null : GSON.fromJson(value, PowerTaskDetail.EnergyDevice.class);
    }

    @TypeConverter
    public static String fromEnergyAttributes(List<PowerTaskDetail.DeviceAttribute> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<PowerTaskDetail.DeviceAttribute> toEnergyAttributes(String value) {
        // The element type is the power-task DeviceAttribute, not the ledger DeviceAttribute, so
        // Room keeps this pair separate from the ledger attribute converters.
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<PowerTaskDetail.DeviceAttribute>>() {}.getType());
    }

    @TypeConverter
    public static String fromDictionaries(List<DeviceDictionary> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<DeviceDictionary> toDictionaries(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<DeviceDictionary>>() {}.getType());
    }
}
