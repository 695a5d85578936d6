/*
 * Request source for the order list: the constructor records the request ID, Handler and
 * parameter, and CallSource posts the GsonUtil-serialised parameter to
 * app/bravelin/gshop/order/list.do and stores the DistributionListResult reply through
 * setResultModel.
 */
package com.bravelin.client.model.distribution;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class DistributionListSource extends BaseSource implements ISource{
	
	DistributionListParamter paramter;
	public DistributionListSource(int requestID, Handler responseListener,DistributionListParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 // The parameter is serialised only here, so changes made to it after construction but
		 // before this call are still sent.
		 setResultModel(postUrl("app/bravelin/gshop/order/list.do", GsonUtil.objToString(paramter), DistributionListResult.class));
	}
	
}
