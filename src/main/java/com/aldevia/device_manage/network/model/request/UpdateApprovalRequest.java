/*
 * Request body updating one approval by id; arg1 and arg2 follow the constructor's order, int then
 * string.
 */
package com.aldevia.device_manage.network.model.request;

public class UpdateApprovalRequest {
    public int arg1;
    public String arg2;
    public String id;

    public UpdateApprovalRequest(String id, int arg1, String arg2) {
        this.id = id; this.arg1 = arg1; this.arg2 = arg2;
    }

    public UpdateApprovalRequest() {
    }
}
