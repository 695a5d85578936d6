/*
 * Posts an AuthentictionDetailNotPassParamter as JSON to "app/bravelin/customer/checkNo.do". The
 * reply, parsed as AuthentictionDetailNotPassResult, becomes the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthentictionDetailNotPassSource  extends BaseCombineUrlSource implements ISource {

	    AuthentictionDetailNotPassParamter paramter;
	    /**
	     * The request id and handler go to the base class; the parameter stays unserialized until
	     * CallSource runs.
	     */
	    public AuthentictionDetailNotPassSource(int requestId, Handler handler, AuthentictionDetailNotPassParamter paramter){
	        this.paramter = paramter;

	        this.setRequestID(requestId);
	        this.setHandler(handler);
	    }
	    @Override
	    public void CallSource() {
	        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/checkNo.do", GsonUtil.objToString(paramter),AuthentictionDetailNotPassResult.class));
	    }
	
}
