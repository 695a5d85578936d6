package com.aldevia.device_manage.network.model.request;

public class InspectTaskRequest {

    public static class FileAppendix {
    }
}
