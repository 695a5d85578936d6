/*
 * Posts an AuthentictionDetailParamter as JSON to "app/bravelin/customer/toAuthenticate.do". The
 * reply, parsed as AuthentictionDetailResult, becomes the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthentictionDetailSource extends BaseCombineUrlSource implements ISource {
    AuthentictionDetailParamter paramter;
    /**
     * The request id and handler go to the base class; the parameter is read only when CallSource
     * runs.
     */
    public AuthentictionDetailSource(int requestId, Handler handler, AuthentictionDetailParamter paramter){
        this.paramter = paramter;

        this.setRequestID(requestId);
        this.setHandler(handler);
    }
    @Override
    public void CallSource() {
        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/toAuthenticate.do", GsonUtil.objToString(paramter),AuthentictionDetailResult.class));
    }
}
