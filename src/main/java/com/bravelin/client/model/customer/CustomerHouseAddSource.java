/*
 * Sends the house add-or-modify request. CallSource turns the CustomerHouseAddParamter into JSON
 * and posts it with postUrlWithCombineUrl. The parsed CustomerHouseAddResult is stored as the
 * result model.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/** 
* 房屋添加或修改
*/
public class CustomerHouseAddSource extends BaseCombineUrlSource implements ISource{
	
	/**
	 * Set only by the constructor and read when CallSource turns it into JSON.
	 */
	CustomerHouseAddParamter paramter;
	public CustomerHouseAddSource(int _requestID, Handler _handler,CustomerHouseAddParamter paramter)
	{
		this.paramter=paramter;
		setRequestID(_requestID);
		setHandler(_handler);
	}
	@Override
	public void CallSource() {
		String url = "app/bravelin/customer/addOrModifyCustomerHouse.do";
		setResultModel(postUrlWithCombineUrl(url, GsonUtil.objToString(paramter), CustomerHouseAddResult.class));
	}

}
