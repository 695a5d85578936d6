package com.aldevia.device_manage.network.model.request;

public class GetFileUrlRequest {
    public String expire;
    public String id;
}
