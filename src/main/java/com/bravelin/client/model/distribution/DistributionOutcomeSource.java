/*
 * Request source that saves a handling step: CallSource posts the GsonUtil-serialised
 * DistributionOutcomeParamter to saveHandleProcess.do, and the reply is read as
 * DistributionOutcomeResult, which carries no more than BaseResultModel, then stored as the result
 * model.
 */
package com.bravelin.client.model.distribution;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class DistributionOutcomeSource extends BaseSource implements ISource{
	
	DistributionOutcomeParamter paramter;
	public DistributionOutcomeSource(int requestID, Handler responseListener,DistributionOutcomeParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 setResultModel(postUrl("app/bravelin/gshop/orderdetail/saveHandleProcess.do", GsonUtil.objToString(paramter), DistributionOutcomeResult.class));
	}
	
}
