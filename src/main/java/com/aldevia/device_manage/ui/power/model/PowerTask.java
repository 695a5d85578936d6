package com.aldevia.device_manage.ui.power.model;

public class PowerTask {

    public static class PowerTaskQuery {
        public int limit;
        public int offset;
        public String projectId;
        public int status;
    }
}
