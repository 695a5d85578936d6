/*
 * Posts a CustomerLogListParamter to record/list.do, after GsonUtil turns it into a string, and
 * keeps the CustomerLogListResult reply with setResultModel.
 */
package com.bravelin.client.model.customerlog;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerLogListSource extends BaseSource implements ISource {

	/**
	 * Serialized when CallSource runs, so the request reflects this object's state at that moment.
	 */
	CustomerLogListParamter paramter;

	public CustomerLogListSource(int RequestID, Handler handler, CustomerLogListParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);

	}

	@Override
	public void CallSource() {
		BaseResultModel resultModel = postUrl("app/bravelin/customer/record/list.do", GsonUtil.objToString(paramter), CustomerLogListResult.class);
		this.setResultModel(resultModel);
	}
}
