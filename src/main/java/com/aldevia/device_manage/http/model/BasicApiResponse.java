/*
 * Gson-mapped outer envelope; message is read from either msg or message, and isSuccess is true
 * only when code equals XLinkRestfulError.PARAM_SUCCESS.
 */
package com.aldevia.device_manage.http.model;

/**
 * 平台接口返回的外层结构：{"code":200,"msg":"...","data":{...}}
 */
public class BasicApiResponse<T> {
    public long code;
    @com.google.gson.annotations.SerializedName(value = "msg", alternate = {"message"})
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == XLinkRestfulError.PARAM_SUCCESS;
    }
}
