/*
 * One task as the API returns it. It nests the device it runs on, the standard it follows with
 * check settings and labels, the other members, and the recorded check result. Status values and
 * flags such as isOthers and isWorkOrder stay raw ints.
 */
package com.aldevia.device_manage.network.model;

import com.aldevia.device_manage.ui.task.model.TaskCheckInfo;
import java.util.List;

public class TaskInfo {
    public String deviceId;
    public String id;
    public int isOthers;
    public int isWorkOrder;
    public String name;
    public List<OtherMember> otherMembers;
    public String projectId;
    public String realEndDate;
    public String realStartDate;
    public String realWorkEndTime;
    public String realWorkStartTime;
    public String receiveById;
    public String receiveByName;
    public int status;
    public TaskCheckResultInfo taskCheckResult;
    public TaskDevice taskDevice;
    public String taskNo;
    public TaskStandard taskStandard;
    public int termStatus;

    public static class OtherMember {
        public String id;
        public String name;
    }

    public static class TaskDevice {
        public String deviceName;
        public String deviceNo;
        public String qrCodeId;
    }

    public static class TaskStandard {
        public String devicePartId;
        public String devicePartName;
        public String deviceTypeId;
        public String deviceTypeName;
        public String id;
        public String periodName;
        /**
         * Inside TaskStandard the simple name TaskCheckInfo resolves to the nested class below,
         * not to the imported model of the same name.
         */
        public TaskCheckInfo taskCheckInfo;
        public List<TaskLabel> taskLabel;

        public static class TaskCheckInfo {
            public int isFaultRemark;
            public int isUploadImage;
            /**
             * minValue and maxValue are kept as the text sent, so comparing a reading against them
             * numerically needs parsing first. valueType and the int flags are passed through
             * uninterpreted here.
             */
            public String maxValue;
            public String minValue;
            public String resultError;
            public String resultRight;
            public int valueType;
        }

        public static class TaskLabel {
            public String id;
            public String name;
        }
    }
}
