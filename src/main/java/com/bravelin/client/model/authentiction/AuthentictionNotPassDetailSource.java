/*
 * Posts an AuthentictionNotPassDetailParamter as JSON to
 * "app/bravelin/customer/toAuthenticatedNo.do". The reply, parsed as
 * AuthentictionNotPassDetailResult, becomes the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthentictionNotPassDetailSource  extends BaseCombineUrlSource implements ISource {
	AuthentictionNotPassDetailParamter paramter;
    /**
     * The request id and handler go to the base class; the parameter is held by reference until
     * CallSource serializes it.
     */
    public AuthentictionNotPassDetailSource(int requestId, Handler handler, AuthentictionNotPassDetailParamter paramter){
        this.paramter = paramter;

        this.setRequestID(requestId);
        this.setHandler(handler);
    }
    @Override
    public void CallSource() {
        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/toAuthenticatedNo.do", GsonUtil.objToString(paramter),AuthentictionNotPassDetailResult.class));
    }
}
