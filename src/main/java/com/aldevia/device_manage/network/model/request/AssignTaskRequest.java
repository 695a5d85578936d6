/*
 * Request body assigning a list of tasks to one member; the constructor takes the task ids first,
 * then the member id.
 */
package com.aldevia.device_manage.network.model.request;

import java.util.List;

public class AssignTaskRequest {
    public String memberId;
    public List<String> taskIds;

    public AssignTaskRequest(List<String> taskIds, String memberId) {
        this.taskIds = taskIds; this.memberId = memberId;
    }

    public AssignTaskRequest() {
    }
}
