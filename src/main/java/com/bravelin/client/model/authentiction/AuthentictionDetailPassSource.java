/*
 * Posts an AuthentictionDetailPassParamter as JSON to "app/bravelin/customer/checkYes.do". The
 * reply, parsed as AuthentictionDetailPassResult, becomes the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthentictionDetailPassSource extends BaseCombineUrlSource implements ISource {

	    AuthentictionDetailPassParamter paramter;
	    /**
	     * The request id and handler go to the base class; the parameter is serialized only later,
	     * inside CallSource.
	     */
	    public AuthentictionDetailPassSource(int requestId, Handler handler, AuthentictionDetailPassParamter paramter){
	        this.paramter = paramter;

	        this.setRequestID(requestId);
	        this.setHandler(handler);
	    }
	    @Override
	    public void CallSource() {
	        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/checkYes.do", GsonUtil.objToString(paramter),AuthentictionDetailPassResult.class));
	    }
	
}
