package com.bravelin.base.model;

import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;

/**
 * Reply of the Kotlin request helpers: code and desc plus the payload in result.
 */
public class BaseResult<T> extends BaseResultModel {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return getCode() == HttpCodes.SUCCESS;
    }
}
