/*
 * Request source for the order detail process: the constructor keeps the parameter by reference
 * with the request ID and Handler, and CallSource serialises it with GsonUtil, posts it to
 * queryOrderDetailProcess.do and stores the reply, read as DistributionDetailsResult, as the
 * result model.
 */
package com.bravelin.client.model.distribution;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class DistributionDetailsSource extends BaseSource implements ISource{
	
	DistributionDetailsParamter paramter;
	public DistributionDetailsSource(int requestID, Handler responseListener,DistributionDetailsParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 setResultModel(postUrl("app/bravelin/gshop/orderdetail/queryOrderDetailProcess.do", GsonUtil.objToString(paramter), DistributionDetailsResult.class));
	}
	
}
