/*
 * Request body for submitting the handling of one task. The constructor sets only id, end date,
 * use time and check result, and every other field starts null or 0 until assigned.
 */
package com.aldevia.device_manage.network.model.request;

import com.aldevia.device_manage.network.model.TaskCheckResultInfo;
import com.aldevia.device_manage.ui.knowledge.model.FaultReason;
import java.util.List;

public class HandleTaskRequest {
    public int checkResult;
    /**
     * Fault reasons and images use the nested types of TaskCheckResultInfo, not the imported
     * FaultReason, so lists taken from a TaskCheckResultInfo fit here as they are.
     */
    public List<TaskCheckResultInfo.FaultReason> faultReasonList;
    public String faultRemark;
    public String id;
    public List<TaskCheckResultInfo.Image> image;
    public List<String> memberIds;
    public String realEndDate;
    public String realWorkEndTime;
    public int resultChoose;
    public String resultValue;
    public String useTime;

    public HandleTaskRequest(String id, String realEndDate, String useTime, int checkResult) {
        this.id = id; this.realEndDate = realEndDate; this.useTime = useTime; this.checkResult = checkResult;
    }

    public HandleTaskRequest() {
    }
}
