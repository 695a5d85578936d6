/*
 * Saves edited house details. The constructor keeps the request ID, handler and
 * UnderHouseMessageSaveParamter, and CallSource posts them under the common-function prefix.
 */
package com.bravelin.client.model.underunityhouseview;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class UnderHouseMessageSaveSource extends BaseCombineUrlSource implements ISource{

	UnderHouseMessageSaveParamter paramter;
	
	public UnderHouseMessageSaveSource(int requestID,Handler handler,UnderHouseMessageSaveParamter _paramter)
	{
		this.paramter= _paramter;
		setRequestID(requestID);
		setHandler(handler);
	}
	
	@Override
	public void CallSource() {
		// The reply is an UnderHouseMessageSaveResult, which adds no fields of its own.
		setResultModel(postUrlWithCombineUrl("house/edit.do", GsonUtil.objToString(paramter), UnderHouseMessageSaveResult.class));
	}

}
