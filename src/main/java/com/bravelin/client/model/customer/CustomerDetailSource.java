/*
 * Fetches one customer's detail. The parameter is turned into JSON and posted with postUrl from
 * BaseSource, and the parsed CustomerDetailResult becomes the result model. Unlike the car and
 * house sources it does not use the combined-URL post, and its relative path has no app/ prefix.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerDetailSource extends BaseSource implements ISource{
	
	CustomerDetailParamter paramter;
	
	public CustomerDetailSource(int _requestID, Handler _handler,CustomerDetailParamter paramter)
	{
		this.paramter=paramter;
		setRequestID(_requestID);
		setHandler(_handler);
	}
	
	@Override
	public void CallSource() {
		String url = "bravelin/customer/info.do";
		setResultModel(postUrl(url, GsonUtil.objToString(paramter), CustomerDetailResult.class));
	}


}
