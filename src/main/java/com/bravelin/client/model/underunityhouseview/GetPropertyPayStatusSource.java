/*
 * Requests a bill's payment details. The constructor keeps the request ID, handler and
 * GetPropertyPayStatusParamter, and CallSource posts them and stores the
 * GetPropertyPayStatusResult.
 */
package com.bravelin.client.model.underunityhouseview;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetPropertyPayStatusSource extends BaseSource implements ISource{

	
	GetPropertyPayStatusParamter paramter;
	
	/**
	 * No callback is set here, so only the handler receives the result unless setCallBack is
	 * called afterwards.
	 */
	public GetPropertyPayStatusSource(int requestID,Handler handler,GetPropertyPayStatusParamter _paramter)
	{
		this.paramter= _paramter;
		setRequestID(requestID);
		setHandler(handler);
	}
	
	@Override
	public void CallSource() {
		
		// Posts to sip/bravelin/getBillDetail.do without the common-function prefix; the result
		// waits in the source until sendMessage.
		setResultModel(postUrl("sip/bravelin/getBillDetail.do", GsonUtil.objToString(this.paramter), GetPropertyPayStatusResult.class));
	}

}
