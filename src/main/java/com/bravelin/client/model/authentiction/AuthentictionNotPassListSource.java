/*
 * Posts an AuthentictionNotPassListParamter as JSON to "app/bravelin/customer/authenticatedNo.do".
 * The reply, parsed as AuthentictionNotPassListResult, becomes the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthentictionNotPassListSource extends BaseCombineUrlSource implements ISource{

	    AuthentictionNotPassListParamter paramter;
	    /**
	     * The request id and handler go to the base class; the parameter is held by reference
	     * until CallSource serializes it.
	     */
	    public AuthentictionNotPassListSource(int requestId, Handler handler, AuthentictionNotPassListParamter paramter){
	        this.paramter = paramter;

	        this.setRequestID(requestId);
	        this.setHandler(handler);
	    }
	    @Override
	    public void CallSource() {
	        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/authenticatedNo.do", GsonUtil.objToString(paramter),AuthentictionNotPassListResult.class));
	    }
	}
