/*
 * Posts a CustomerSaveInfoParamter to saveCustomerExtInfo.do through postUrlWithCombineUrl, after
 * GsonUtil turns it into a string, and keeps the CustomerSaveInfoResult reply with setResultModel.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerSaveInfoSource extends BaseCombineUrlSource implements ISource {

	/**
	 * Serialized only inside CallSource, so edits made to it after construction are included in
	 * the request.
	 */
	CustomerSaveInfoParamter paramter;

	public CustomerSaveInfoSource(int RequestID, Handler handler, CustomerSaveInfoParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		BaseResultModel resultModel = postUrlWithCombineUrl("app/bravelin/customer/saveCustomerExtInfo.do", GsonUtil.objToString(paramter), CustomerSaveInfoResult.class);
		this.setResultModel(resultModel);
	}
}
