/*
 * Sends the house delete request. CallSource turns the parameter into JSON with GsonUtil and posts
 * it with postUrlWithCombineUrl. The parsed CustomerHouseDeteleResult is stored as the result
 * model.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerHouseDeteleSource extends BaseCombineUrlSource implements ISource{
	/**
	 * Set only by the constructor and read when CallSource turns it into JSON.
	 */
	CustomerHouseDeteleParamter paramter;
	public CustomerHouseDeteleSource(int _requestID, Handler _handler,CustomerHouseDeteleParamter paramter)
	{
		this.paramter=paramter;
		setRequestID(_requestID);
		setHandler(_handler);
	}
	@Override
	public void CallSource() {
		String url = "app/bravelin/customer/deleteCustomerHouse.do";
		setResultModel(postUrlWithCombineUrl(url, GsonUtil.objToString(paramter), CustomerHouseDeteleResult.class));
	}
}
