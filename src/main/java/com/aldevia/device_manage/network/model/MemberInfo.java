/*
 * Member profile as the API returns it. It includes an access token string, contact details,
 * notice flags and status, with nested lists of organizations (id, name, full name) and roles (id,
 * name).
 */
package com.aldevia.device_manage.network.model;

import java.util.List;

public class MemberInfo {
    public String accessToken;
    public int account;
    public String createTime;
    public String email;
    public String id;
    public boolean isAlert;
    public boolean isNotice;
    public String lastAuthTime;
    public String name;
    public List<Organization> organizations;
    public String phone;
    public List<Object> posIds;
    public List<Role> roles;
    public String sex;
    public int status;

    public static class Organization {
        public String fullName;
        public String id;
        public String name;
    }

    public static class Role {
        public String id;
        public String name;
    }
}
