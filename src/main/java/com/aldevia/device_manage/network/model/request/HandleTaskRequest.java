package com.aldevia.device_manage.network.model.request;

import com.aldevia.device_manage.network.model.TaskCheckResultInfo;
import java.util.List;

public class HandleTaskRequest {
    public int checkResult;
    public List<Object> faultReasonList;
    public String faultRemark;
    public String id;
    public List<TaskCheckResultInfo.Image> image;
    public List<Object> memberIds;
    public String realEndDate;
    public String realWorkEndTime;
    public String resultChoose;
    public String resultValue;
    public String useTime;

    public HandleTaskRequest(String id, String realEndDate, String useTime, boolean checkResult) {
        this.id = id; this.realEndDate = realEndDate; this.useTime = useTime; this.checkResult = checkResult;
    }

    public HandleTaskRequest() {
    }
}
