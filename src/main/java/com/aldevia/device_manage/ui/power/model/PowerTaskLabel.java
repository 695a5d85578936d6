package com.aldevia.device_manage.ui.power.model;

import java.util.List;

public class PowerTaskLabel {
    public String label;

    public static class PowerTaskLabelRequest {
        public String memberId;
        public String projectId;
    }

    public static class PowerTaskRequest {
        public boolean hasLabel;
        public String memberId;
        public String projectId;
        public List<Object> roles;
    }
}
