/*
 * Result callback: data on success, an int code and a message on failure.
 */
package com.aldevia.device_manage.interfaces;

/**
 * 异步处理的结果回调
 */
public interface OnResponseCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String message);
}
