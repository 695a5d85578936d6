/*
 * Posts an AuthentictionListParamter as JSON to "app/bravelin/customer/unauthenticated.do". The
 * reply, parsed as AuthentictionListResult, becomes the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthentictionListSource extends BaseCombineUrlSource implements ISource {
    AuthentictionListParamter paramter;
    /**
     * The request id and handler go to the base class; the parameter is serialized only inside
     * CallSource.
     */
    public AuthentictionListSource(int requestId, Handler handler, AuthentictionListParamter paramter){
        this.paramter = paramter;

        this.setRequestID(requestId);
        this.setHandler(handler);
    }
    @Override
    public void CallSource() {
        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/unauthenticated.do", GsonUtil.objToString(paramter),AuthentictionListResult.class));
    }
}
