/*
 * Posts a CustomerNewEditParamter to bravelin/customer/modify.do through BaseSource.postUrl, after
 * GsonUtil turns it into a string, and keeps the CustomerNewEditResult reply with setResultModel.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerNewEditSource extends BaseSource implements ISource {

	/**
	 * Read only inside CallSource, so what gets sent is its state at that moment.
	 */
	CustomerNewEditParamter paramter;

	public CustomerNewEditSource(int RequestID, Handler handler, CustomerNewEditParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		BaseResultModel resultModel = postUrl("bravelin/customer/modify.do", GsonUtil.objToString(paramter), CustomerNewEditResult.class);
		this.setResultModel(resultModel);
	}
}
