/*
 * Sends an AuthentictionDetailCheckParamter, serialized as JSON, to
 * "app/bravelin/customer/check.do" through postUrlWithCombineUrl. The reply, parsed as
 * AuthentictionDetailCheckResult, becomes the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthentictionDetailCheckSource extends BaseCombineUrlSource implements ISource {

	    AuthentictionDetailCheckParamter paramter;
	    /**
	     * The parameter is kept by reference and serialized only when CallSource runs, so changes
	     * made to it before then are sent.
	     */
	    public AuthentictionDetailCheckSource(int requestId, Handler handler, AuthentictionDetailCheckParamter paramter){
	        this.paramter = paramter;

	        this.setRequestID(requestId);
	        this.setHandler(handler);
	    }
	    @Override
	    public void CallSource() {
	        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/check.do", GsonUtil.objToString(paramter),AuthentictionDetailCheckResult.class));
	    }
	
}
