package com.aldevia.device_manage.network.model;

import com.aldevia.device_manage.ui.task.model.TaskCheckInfo;
import java.util.List;

public class TaskInfo {
    public String deviceId;
    public String id;
    public boolean isOthers;
    public boolean isWorkOrder;
    public String name;
    public List<Object> otherMembers;
    public String projectId;
    public String realEndDate;
    public String realStartDate;
    public String realWorkEndTime;
    public String realWorkStartTime;
    public String receiveById;
    public String receiveByName;
    public int status;
    public String taskCheckResult;
    public String taskDevice;
    public String taskNo;
    public String taskStandard;
    public int termStatus;

    public static class OtherMember {
        public String id;
        public String name;
    }

    public static class TaskStandard {

        public static class TaskCheckInfo {
        }

        public static class TaskLabel {
            public String id;
            public String name;
        }
    }
}
