/*
 * Immutable result handed to the UI: a NetworkState together with data, an error code and a
 * message. The factories fix the combinations: success and loading use code 0 and a null message,
 * while error takes the caller's code and message and may still carry data, such as local data
 * passed on by RestfulBoundResource.
 */
package com.aldevia.device_manage.http.model;

/**
 * 界面层拿到的请求结果：状态（加载中/成功/失败）、数据、错误码和错误信息
 */
public class ApiResponse<T> {

    public enum NetworkState {
        LOADING, SUCCESS, FAILED
    }

    public final NetworkState state;
    public final T data;
    public final long code;
    public final String message;

    public ApiResponse(NetworkState state, T data, long code, String message) {
        this.state = state;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(NetworkState.SUCCESS, data, 0, null);
    }

    public static <T> ApiResponse<T> error(long code, String message, T data) {
        return new ApiResponse<>(NetworkState.FAILED, data, code, message);
    }

    public static <T> ApiResponse<T> loading(T data) {
        return new ApiResponse<>(NetworkState.LOADING, data, 0, null);
    }
}
