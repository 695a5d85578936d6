/*
 * Requests a house's bill list. The constructor keeps the request ID, handler and
 * FeeSystemBillInfoParamter, and CallSource posts the parameters and stores the
 * FeeSystemBillInfoResult for sendMessage.
 */
package com.bravelin.client.model.underunityhouseview;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class FeeSystemBillInfoSource extends BaseSource implements ISource{
	
	
	FeeSystemBillInfoParamter paramter;
	
	public FeeSystemBillInfoSource(int requestID,Handler handler,FeeSystemBillInfoParamter _paramter)
	{
		this.paramter= _paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		
		// Uses postUrl directly, so the path gets no common-function prefix.
		setResultModel(postUrl("sip/bravelin/getBillList.do", GsonUtil.objToString(this.paramter), FeeSystemBillInfoResult.class));
	}
	

}
