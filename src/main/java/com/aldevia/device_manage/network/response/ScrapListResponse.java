package com.aldevia.device_manage.network.response;

import com.aldevia.device_manage.network.model.response.ScrapListResponse;

public class ScrapListResponse {
    public String remark;
}
