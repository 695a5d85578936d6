package com.aldevia.device_manage.network.model.response;

import java.util.List;

public class ScrapListResponse {
    public List<Object> list;
    public String remark;
}
