/*
 * Request body for receiving tasks in a project, either by space id or by a list of task ids. Each
 * constructor leaves the other choice null.
 */
package com.aldevia.device_manage.network.model.request;

import java.util.List;

public class ReceiveTaskRequest {
    public List<String> ids;
    public String projectId;
    public String spaceId;

    public ReceiveTaskRequest(String projectId, String spaceId) {
        this.projectId = projectId; this.spaceId = spaceId;
    }

    public ReceiveTaskRequest(String projectId, List<String> ids) {
        this.projectId = projectId; this.ids = ids;
    }

    public ReceiveTaskRequest() {
    }
}
