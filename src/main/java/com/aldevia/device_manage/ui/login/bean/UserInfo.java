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

    public void setAccount(int a) {
        this.account = a;
    }

    public void setAlert(boolean a) {
        this.alert = a;
    }

    public void setCreateTime(String a) {
        this.createTime = a;
    }

    public void setEmail(String a) {
        this.email = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setLastAuthTime(String a) {
        this.lastAuthTime = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setNotice(boolean a) {
        this.notice = a;
    }

    public void setOrganizations(List<Organization> a) {
        this.organizations = a;
    }

    public void setPhone(String a) {
        this.phone = a;
    }

    public void setPositionIds(List<Object> a) {
        this.positionIds = a;
    }

    public void setRole(int a) {
        this.role = a;
    }

    public void setRoles(List<Role> a) {
        this.roles = a;
    }

    public void setSex(String a) {
        this.sex = a;
    }

    public void setStatus(int a) {
        this.status = a;
    }

    private static final String PREF_KEY_USER_INFO = "PREF_KEY_USER_INFO";

    /** The signed-in member, kept as JSON in the module's preferences; null when none. */
    public static UserInfo getCurrentUserInfo() {
        String json = com.aldevia.device_manage.utils.PrefUtil.getStringValue(
                com.aldevia.device_manage.DeviceManagerConfig.getInstance(), PREF_KEY_USER_INFO, null);
        return json == null ? null : com.aldevia.device_manage.network.utils.GsonUtils.fromJson(json, UserInfo.class);
    }

    public static void removeCurrentUserInfo() {
        com.aldevia.device_manage.utils.PrefUtil.setStringValue(
                com.aldevia.device_manage.DeviceManagerConfig.getInstance(), PREF_KEY_USER_INFO, null);
    }

    public static void saveCurrentUserInfo(UserInfo a) {
        com.aldevia.device_manage.utils.PrefUtil.setStringValue(com.aldevia.device_manage.DeviceManagerConfig.getInstance(),
                PREF_KEY_USER_INFO, a == null ? null : com.aldevia.device_manage.network.utils.GsonUtils.toJson(a));
    }

    public static class Organization {
        public String fullName;
        public String id;
        public String name;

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
