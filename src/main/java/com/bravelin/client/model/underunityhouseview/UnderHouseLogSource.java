/*
 * Requests the customer record list for a house. The constructor stores the request ID, handler
 * and parameters, and CallSource posts them and keeps the UnderHouseLogResult for sendMessage.
 */
package com.bravelin.client.model.underunityhouseview;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class UnderHouseLogSource extends BaseSource implements ISource{

	UnderHouseLogParamter paramter;
	
	public UnderHouseLogSource(int requestID,Handler handler,UnderHouseLogParamter _paramter)
	{
		this.paramter= _paramter;
		setRequestID(requestID);
		setHandler(handler);
	}
	
	
	@Override
	public void CallSource() {
		
		// Posted through postUrl, so without the common-function prefix.
		setResultModel(postUrl("app/bravelin/customer/record/listByHouse.do", GsonUtil.objToString(paramter), UnderHouseLogResult.class));
	}
}
