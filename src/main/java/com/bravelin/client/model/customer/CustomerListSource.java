/*
 * Posts a CustomerListParamter to one of two list endpoints through postUrlWithCombineUrl, after
 * GsonUtil turns it into a string, and stores the CustomerListResult reply for later reading.
 */
package com.bravelin.client.model.customer;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CustomerListSource extends BaseCombineUrlSource implements ISource {
	/**
	 * Serialized only when CallSource runs, so changes made to this object after construction are
	 * still sent.
	 */
	CustomerListParamter paramter;

	/**
	 * Fixed at construction, and CallSource reads it again on every call.
	 */
	int choice;
	public CustomerListSource(int RequestID, Handler handler, CustomerListParamter paramter, int choice) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
		this.choice = choice;
	}

	@Override
	public void CallSource() {
		// A choice of 1 selects listForBravelin.do. Any other value, including 0, selects
		// listByPlateNumber.do. Both requests send the same parameter and read CustomerListResult.
		BaseResultModel resultModel = postUrlWithCombineUrl(choice == 1 ? "app/bravelin/customer/listForBravelin.do" : "app/bravelin/customer/listByPlateNumber.do", GsonUtil.objToString(paramter), CustomerListResult.class);
		this.setResultModel(resultModel);
	}
}
