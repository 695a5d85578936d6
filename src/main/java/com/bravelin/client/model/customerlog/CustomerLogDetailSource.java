/*
 * Posts a CustomerLogDetailParamter to record/info.do, after GsonUtil turns it into a string, and
 * keeps the CustomerLogDetailResult reply with setResultModel.
 */
package com.bravelin.client.model.customerlog;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerLogDetailSource extends BaseSource implements ISource {

	CustomerLogDetailParamter paramter;

	public CustomerLogDetailSource(int RequestID, Handler handler, CustomerLogDetailParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		// Each call sends a new request built from the parameter's current state.
		BaseResultModel resultModel = postUrl("app/bravelin/customer/record/info.do", GsonUtil.objToString(paramter), CustomerLogDetailResult.class);
		this.setResultModel(resultModel);
	}
}
