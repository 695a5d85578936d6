/*
 * Carries one public remark string and has no other fields or logic.
 */
package com.aldevia.device_manage.network.response;

public class ScrapListResponse {
    public String remark;
}
