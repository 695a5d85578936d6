/*
 * Posts a CustomerLogAddParamter to record/create.do, after GsonUtil turns it into a string, and
 * keeps the CustomerLogAddResult reply with setResultModel.
 */
package com.bravelin.client.model.customerlog;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerLogAddSource extends BaseSource implements ISource {

	/**
	 * Kept by reference and serialized when CallSource runs, not at construction.
	 */
	CustomerLogAddParamter paramter;

	public CustomerLogAddSource(int RequestID, Handler handler, CustomerLogAddParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		BaseResultModel resultModel = postUrl("app/bravelin/customer/record/create.do", GsonUtil.objToString(paramter), CustomerLogAddResult.class);
		this.setResultModel(resultModel);
	}
}
