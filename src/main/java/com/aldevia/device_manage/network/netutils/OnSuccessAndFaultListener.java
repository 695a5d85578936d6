/*
 * OnSuccessAndFaultSub drives these callbacks, so parse failures and HTTP errors both arrive
 * through onFault.
 */
package com.aldevia.device_manage.network.netutils;

import org.json.JSONObject;

/**
 * 请求结果回调：成功时给出返回的 JSON，失败时给出错误信息
 */
public interface OnSuccessAndFaultListener {
    void onSuccess(JSONObject result);

    void onFault(String errorMsg);
}
