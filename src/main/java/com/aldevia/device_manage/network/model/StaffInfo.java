package com.aldevia.device_manage.network.model;

import java.util.List;

public class StaffInfo {
    public String email;
    public String id;
    public List<Label> labels;
    public String name;
    public String phone;
    public String projectId;
    public List<Role> roles;

    public static class Label {
        public String id;
        public String name;
    }

    public static class Role {
        public String id;
        public String name;
    }
}
