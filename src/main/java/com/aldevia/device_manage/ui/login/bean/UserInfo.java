/*
 * Describes the signed-in member and keeps it across runs: saveCurrentUserInfo writes the object
 * as JSON into a preference entry, getCurrentUserInfo parses that entry back, and
 * removeCurrentUserInfo stores null in it. All three pass DeviceManagerConfig.getInstance() and
 * the same key to PrefUtil, so they share one stored value. The nested Organization and Role types
 * hold the member's organizations and role entries.
 */
package com.aldevia.device_manage.ui.login.bean;

import java.util.List;

public class UserInfo {
    public String id;
    public String name;
    public String phone;
    public List<Role> roles;
    public int account;
    public boolean alert;
    public String createTime;
    public String email;
    public String lastAuthTime;
    public boolean notice;
    public List<Organization> organizations;
    public List<Object> positionIds;
    public int role;
    public String sex;
    public int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastAuthTime(String lastAuthTime) {
        this.lastAuthTime = lastAuthTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public void setOrganizations(List<Organization> organizations) {
        this.organizations = organizations;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPositionIds(List<Object> positionIds) {
        this.positionIds = positionIds;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Single preference key shared by the save, read and remove helpers; changing it leaves any
     * value saved under the old key unread.
     */
    private static final String PREF_KEY_USER_INFO = "PREF_KEY_USER_INFO";

    /** The signed-in member, kept as JSON in the module's preferences; null when none. */
    public static UserInfo getCurrentUserInfo() {
        String json = com.aldevia.device_manage.utils.PrefUtil.getStringValue(
                com.aldevia.device_manage.DeviceManagerConfig.getInstance(), PREF_KEY_USER_INFO, null);
        // A null entry is returned as null without parsing; otherwise the JSON is parsed again on
        // each call, so changes made to a returned object stay in memory until saveCurrentUserInfo
        // is called with it.
        return json == null ? null : com.aldevia.device_manage.network.utils.GsonUtils.fromJson(json, UserInfo.class);
    }

    /**
     * Stores null under the key, and getCurrentUserInfo returns null when it reads null back.
     */
    public static void removeCurrentUserInfo() {
        com.aldevia.device_manage.utils.PrefUtil.setStringValue(
                com.aldevia.device_manage.DeviceManagerConfig.getInstance(), PREF_KEY_USER_INFO, null);
    }

    /**
     * A null argument stores null, the same as removeCurrentUserInfo; any other value is
     * serialized to JSON and replaces the stored entry.
     */
    public static void saveCurrentUserInfo(UserInfo userInfo) {
        com.aldevia.device_manage.utils.PrefUtil.setStringValue(com.aldevia.device_manage.DeviceManagerConfig.getInstance(),
                PREF_KEY_USER_INFO, userInfo == null ? null : com.aldevia.device_manage.network.utils.GsonUtils.toJson(userInfo));
    }

    public static class Organization {
        public String fullName;
        public String id;
        public String name;

        /**
         * Argument order is fullName, then name, then id.
         */
        public Organization(String fullName, String name, String id) {
            this.fullName = fullName; this.name = name; this.id = id;
        }

        public Organization() {
        }
    }

    public static class Role {
        public String id;
        public String maintenanceId;
        public String maintenanceName;
        public String name;

        /**
         * Takes maintenanceName first and maintenanceId second, and leaves id and name null.
         */
        public Role(String maintenanceName, String maintenanceId) {
            this.maintenanceName = maintenanceName; this.maintenanceId = maintenanceId;
        }

        public Role() {
        }

        public String getName() {
            return name;
        }
    }
}
