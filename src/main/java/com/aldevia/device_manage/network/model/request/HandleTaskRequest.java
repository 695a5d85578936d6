package com.aldevia.device_manage.network.model.request;

import java.util.List;

public class HandleTaskRequest {
    public String checkResult;
    public List<Object> faultReasonList;
    public String faultRemark;
    public String image;
    public List<Object> memberIds;
    public String realWorkEndTime;
    public String resultChoose;
    public String resultValue;
}
