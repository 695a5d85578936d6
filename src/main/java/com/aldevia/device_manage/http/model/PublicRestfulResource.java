/*
 * Adds no behavior to RestfulBoundResource; it is for the case where RequestType is the whole
 * response body rather than a BasicApiResponse.
 */
package com.aldevia.device_manage.http.model;

import com.aldevia.device_manage.AppExecutors;

/**
 * 公共接口（文件上传、下载地址）的请求：返回体没有外层 BasicApiResponse。
 */
public abstract class PublicRestfulResource<ResultType, RequestType> extends RestfulBoundResource<ResultType, RequestType> {

    public PublicRestfulResource(AppExecutors appExecutors) {
        super(appExecutors);
    }
}
