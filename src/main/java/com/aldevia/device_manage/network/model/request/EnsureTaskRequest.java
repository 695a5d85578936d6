package com.aldevia.device_manage.network.model.request;

public class EnsureTaskRequest {

    public static class SignAppendix {
    }
}
