/*
 * Requests the customer's extended-info configuration together with its values. The parameter is
 * turned into JSON with GsonUtil and posted with postUrlWithCombineUrl. The response is parsed
 * into CustomerEditDetailResult and stored as the result model.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerEditDetailSource extends BaseCombineUrlSource implements ISource{

	/**
	 * Set only by the constructor and read when CallSource turns it into JSON.
	 */
	CustomerEditDetailParamter paramter;
	public CustomerEditDetailSource(int _requestID, Handler _handler,CustomerEditDetailParamter paramter)
	{
		this.paramter=paramter;
		setRequestID(_requestID);
		setHandler(_handler);
	}
	@Override
	public void CallSource() {
		String url = "app/bravelin/customer/getCustomerExtInfoConfigAndValue.do";
		setResultModel(postUrlWithCombineUrl(url, GsonUtil.objToString(paramter), CustomerEditDetailResult.class));
	}
}
