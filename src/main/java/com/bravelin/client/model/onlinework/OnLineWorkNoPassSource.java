/*
 * Sends the no-passing request for a work item by posting the serialized OnLineWorkNoPassParamter
 * through postUrlWithCombineUrl, then reads the reply as an OnLineWorkNoPassResult.
 */
package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class OnLineWorkNoPassSource extends BaseCombineUrlSource implements
		ISource {

	public OnLineWorkNoPassSource(int requestID, Handler handler,
			OnLineWorkNoPassParamter paramter) {
		// This explicit super() is the same call Java inserts on its own, so removing it changes
		// nothing.
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	OnLineWorkNoPassParamter paramter;

    @Override
	public void CallSource() {
        setResultModel(postUrlWithCombineUrl("bravelin/onlineWork/noPassing.do",GsonUtil.objToString(paramter), OnLineWorkNoPassResult.class));
	}

}
