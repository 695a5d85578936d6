/*
 * Caches the user's permission list for each project in a SharedPreferences file and answers
 * yes/no checks against it. savePermissions replaces the JSON list stored under the project id.
 * hasPermission parses that list back and searches it for a matching node id. When nothing has
 * been saved in this process and no list is stored for the project, every check is granted. The
 * static flag isSavePermissions, shared across all projects, switches checks to read storage only.
 * Null or empty project ids all map to the single key EMPTY_PROJECT_ID.
 */
package com.aldevia.device_manage.model;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.google.gson.reflect.TypeToken;
import com.aldevia.device_manage.utils.JSONUtil;
import com.aldevia.device_manage.utils.SharedPreferencesUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * Each instance is one node of the permission tree deserialized from JSON. Only id is compared by
 * the checks.
 */
public class DeviceManagePermission {

    /**
     * 查看台账设备信息权限
     */
    public static final String LEDGER_DEVICE_INFO = "LedgerManage::ViewDeviceInfo";
    /**
     * 查看台账设备列表权限
     */
    public static final String LEDGER_DEVICE_LIST = "LedgerManage::DeviceList";
    /**
     * 下载离线台账设备设置项的权限
     */
    public static final String LEDGER_DOWNLOAD_SETTINGS = "LedgerManage::DownloadData";
    /**
     * 添加离线台账设备的权限
     */
    public static final String ADD_LEDGER_DEVICE = "LedgerManage::AddDevice";
    /**
     * 上传离线台账设备数据的权限
     */
    public static final String LEDGER_UPLOAD_OFFLINE_DEVICES = "LedgerManage::BatchUpload";
    /**
     * 关联台账设备的权限
     */
    public static final String ASSOCIATE_LEDGER_DEVICE = "LedgerManage::AssociatedDevice";
    /**
     * 关联设备二维码的权限
     */
    public static final String ASSOCIATE_QR_CODE = "LedgerManage::AssociatedQrCode";
    /**
     * 任务管理-查看全部任务
     */
    public static final String TASK_MANAGE_TASK_ALL_LIST = "TaskManage::ViewAllTaskList";
    /**
     * 任务管理-任务指派
     */
    public static final String EC_COLLECT_TASK_ASSIGN = "ECCollect::TaskAssign";
    /**
     * 任务管理-处理任务
     */
    public static final String EC_COLLECT_TASK_HANDLE = "ECCollect::TaskProcess";
    /**
     * 任务管理-任务列表权限
     */
    public static final String EC_COLLECT_TASK_LIST = "ECCollect::ViewAllTaskList";
    /**
     * 查看异常处理指南的权限
     */
    public static final String KNOWLEDGE_EXCEPTION_GUIDE = "KnowledgeBank::AbnormalDealGuideList";
    /**
     * 查看执行的标准的权限
     */
    public static final String KNOWLEDGE_STANDARD_LIST = "KnowledgeBank::TaskStandardList";
    /**
     * 当projectId为空时临时替代的key
     */
    private static final String EMPTY_PROJECT_ID = "EMPTY_PROJECT_ID";
    /**
     * Name of the SharedPreferences file holding one JSON list per project key.
     */
    private static final String SP_NAME = "permissions";
    /**
     * 是否已保存过权限
     */
    private static boolean isSavePermissions;

    /**
     * Sets the process-wide flag first, so from now on a project with no stored list is no longer
     * granted by default.
     */
    public static void savePermissions(String projectId, List<DeviceManagePermission> list) {
        isSavePermissions = true;
        // Clears the old entry before writing the new list for the same key.
        deletePermissions(projectId);
        SharedPreferencesUtil.getInstance(SP_NAME).keepShared(TextUtils.isEmpty(projectId) ? EMPTY_PROJECT_ID : projectId, JSONUtil.toJson(list));
    }

    public static boolean hasPermission(String permissionId) {
        // A null project id resolves to the EMPTY_PROJECT_ID key.
        return hasPermission(null, permissionId);
    }

    public static boolean hasPermission(String projectId, @Permission String permissionId) {
        // If nothing was saved in this process and nothing is stored for this project, control
        // skips to the final return true.
        if (isSavePermissions || hasPermissions(projectId)) {
            String json = SharedPreferencesUtil.getInstance(SP_NAME).queryValue(TextUtils.isEmpty(projectId) ? EMPTY_PROJECT_ID : projectId);
            List<DeviceManagePermission> list = JSONUtil.fromJson(json, new TypeToken<List<DeviceManagePermission>>() {
            }.getType());

            // An unreadable or missing list denies the permission once the storage path is taken.
            if (list == null) {
                return false;
            }

            for (DeviceManagePermission per : list) {
                // Objects.equals also matches when both values are null.
                if (Objects.equals(permissionId, per.id)) {
                    return true;
                }
            }
            return false;
        }
        // Default: with no permission data available, everything is allowed.
        return true;
    }

    public static boolean hasE3Permission(List<String> permissions, @Permission String permissionId) {
        // Same permissive default for lists passed in directly: null or empty grants every
        // permission.
        if (permissions == null || permissions.isEmpty()) {
            return true;
        }
        return permissions.contains(permissionId);
    }

    public static boolean hasPermissions() {
        return hasPermissions(null);
    }

    public static boolean hasPermissions(String projectId) {
        String json = SharedPreferencesUtil.getInstance(SP_NAME).queryValue(TextUtils.isEmpty(projectId) ? EMPTY_PROJECT_ID : projectId);
        List<DeviceManagePermission> list = JSONUtil.fromJson(json, new TypeToken<List<DeviceManagePermission>>() {
        }.getType());
        // A stored empty list still counts as present. Checks then deny everything rather than
        // allow everything.
        return list != null;
    }

    public static void deleteAllPermissions() {
        // The isSavePermissions flag is left as it is, so later checks keep reading storage
        // instead of granting by default.
        SharedPreferencesUtil.getInstance(SP_NAME).deleteAllValue();
    }

    public static void deletePermissions(String projectId) {
        SharedPreferencesUtil.getInstance(SP_NAME).deleteValue(TextUtils.isEmpty(projectId) ? EMPTY_PROJECT_ID : projectId);
    }

    public static boolean hasTaskManagerPermission(String projectId) {
        // Project-scoped check, looked up under the given project's key.
        return hasPermission(projectId, TASK_MANAGE_TASK_ALL_LIST);
    }

    public static boolean hasE3TaskManagerPermission(List<String> permissions) {
        return hasE3Permission(permissions, TASK_MANAGE_TASK_ALL_LIST);
    }

    public static boolean hasPowerAssignPermission(String projectId) {
        return hasPermission(projectId, EC_COLLECT_TASK_ASSIGN);
    }

    public static boolean hasPowerHandlePermission(String projectId) {
        return hasPermission(projectId, EC_COLLECT_TASK_HANDLE);
    }

    public static boolean hasFetchPowerListPermission(String projectId) {
        return hasPermission(projectId, EC_COLLECT_TASK_LIST);
    }

    public static boolean hasCheckDevInfoPermission() {
        // These no-argument checks read the list stored under EMPTY_PROJECT_ID, not any particular
        // project.
        return hasPermission(LEDGER_DEVICE_INFO);
    }

    public static boolean hasAddLedgerDevPermission() {
        return hasPermission(ADD_LEDGER_DEVICE);
    }

    public static boolean hasDownloadOfflineSettingPermission() {
        return hasPermission(LEDGER_DOWNLOAD_SETTINGS);
    }

    public static boolean hasUploadOfflineDevicesPermission() {
        return hasPermission(LEDGER_UPLOAD_OFFLINE_DEVICES);
    }

    public static boolean hasAssociateLedgerDevPermission() {
        return hasPermission(ASSOCIATE_LEDGER_DEVICE);
    }

    public static boolean hasCheckLedgerListPermission() {
        return hasPermission(LEDGER_DEVICE_LIST);
    }

    public static boolean hasExceptionGuidePermission() {
        return hasPermission(KNOWLEDGE_EXCEPTION_GUIDE);
    }

    public static boolean hasExecuteStandardPermission() {
        return hasPermission(KNOWLEDGE_STANDARD_LIST);
    }

    public static boolean hasAssociateQrCodePermission() {
        return hasPermission(ASSOCIATE_QR_CODE);
    }

    /**
     * Set by JSON deserialization. Not read by any permission check.
     */
    private String path;
    /**
     * 父节点
     */
    private String parentId;
    /**
     * 节点名称
     */
    private String name;
    /**
     * 节点id
     */
    private String id;
    /**
     * 节点类型
     */
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @StringDef({LEDGER_DEVICE_INFO, LEDGER_DEVICE_LIST, LEDGER_DOWNLOAD_SETTINGS, ADD_LEDGER_DEVICE, LEDGER_UPLOAD_OFFLINE_DEVICES, ASSOCIATE_LEDGER_DEVICE, TASK_MANAGE_TASK_ALL_LIST, EC_COLLECT_TASK_ASSIGN, EC_COLLECT_TASK_HANDLE, EC_COLLECT_TASK_LIST, KNOWLEDGE_EXCEPTION_GUIDE, KNOWLEDGE_STANDARD_LIST, ASSOCIATE_QR_CODE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Permission {
    }
}
