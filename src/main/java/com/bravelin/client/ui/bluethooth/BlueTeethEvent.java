/*
 * Holds one ResponseResult as a single event object; both the constructor and the setter replace
 * the held result.
 */
package com.bravelin.client.ui.bluethooth;

public class BlueTeethEvent {
    private ResponseResult responseResult;

    public ResponseResult getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(ResponseResult responseResult) {
        this.responseResult = responseResult;
    }

    public BlueTeethEvent(ResponseResult responseResult) {
        this.responseResult = responseResult;
    }
}
