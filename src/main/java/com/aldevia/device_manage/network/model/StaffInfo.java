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

        /** One label by its id: the energy screen intersects the member's labels with all energy labels. */
        @Override
        public boolean equals(Object o) {
            return o instanceof Label && java.util.Objects.equals(id, ((Label) o).id);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(id);
        }
    }

    public static class Role {
        public String id;
        public String name;
    }
}
