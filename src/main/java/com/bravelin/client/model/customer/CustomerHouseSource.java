/*
 * Posts a CustomerHouseParamter to bravelin/customer/custHouseModify.do through
 * BaseSource.postUrl, after GsonUtil turns it into a string, and keeps the CustomerHouseResult
 * reply with setResultModel.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerHouseSource extends BaseSource implements ISource {

	/**
	 * Set once in the constructor but serialized only inside CallSource, so any change made to it
	 * before the call is sent.
	 */
	CustomerHouseParamter paramter;

	public CustomerHouseSource(int RequestID, Handler handler,
			CustomerHouseParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);

	}

	@Override
	public void CallSource() {
		BaseResultModel resultModel = postUrl(
				"bravelin/customer/custHouseModify.do",
				GsonUtil.objToString(paramter), CustomerHouseResult.class);
		this.setResultModel(resultModel);
	}
}
