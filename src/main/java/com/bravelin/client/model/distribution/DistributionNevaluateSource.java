package com.bravelin.client.model.distribution;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class DistributionNevaluateSource extends BaseSource implements ISource{
	
	DistributionNevaluateParamter paramter;
	public DistributionNevaluateSource(int requestID, Handler responseListener,DistributionNevaluateParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 // Unlike the other order endpoints here, this path has no app/bravelin prefix; the reply
		 // is read as DistributionNevaluateResult.
		 setResultModel(postUrl("gshop/order/getEvaluate.do", GsonUtil.objToString(paramter), DistributionNevaluateResult.class));
	}
	
}
