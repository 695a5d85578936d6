/*
 * Sends the car add-or-modify request. CallSource turns the parameter into JSON with GsonUtil and
 * posts it with postUrlWithCombineUrl from BaseCombineUrlSource. The parsed CustomerCarAddResult
 * is stored as the result model.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/** 
* 车辆添加
*/
public class CustomerCarAddSource extends BaseCombineUrlSource implements ISource{
	
	/**
	 * Set only by the constructor and read when CallSource turns it into JSON.
	 */
	CustomerCarAddParamter paramter;
	public CustomerCarAddSource(int _requestID, Handler _handler,CustomerCarAddParamter paramter)
	{
		this.paramter=paramter;
		setRequestID(_requestID);
		setHandler(_handler);
	}
	@Override
	public void CallSource() {
		String url = "app/bravelin/customer/addOrModifyCustomerCar.do";
		setResultModel(postUrlWithCombineUrl(url, GsonUtil.objToString(paramter), CustomerCarAddResult.class));
	}

}
