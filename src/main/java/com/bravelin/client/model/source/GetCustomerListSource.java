/*
 * Fetches the customer list at bravelin/workOrder/customerList.do; unlike the BaseSource-based
 * sources, it extends BaseCombineUrlSource and calls postUrlWithCombineUrl instead of postUrl.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.GetCustomerListParamter;
import com.bravelin.client.model.work.GetCustomerListResult;

public class GetCustomerListSource extends BaseCombineUrlSource implements
		ISource {
	
	GetCustomerListParamter paramter;

	public GetCustomerListSource(int unique,Handler mHandler,GetCustomerListParamter paramter) {
		this.paramter=paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The parameter is serialized at call time, and the return, typed by
		// GetCustomerListResult.class, is stored via setResultModel.
		setResultModel(postUrlWithCombineUrl("bravelin/workOrder/customerList.do", GsonUtil.objToString(paramter), GetCustomerListResult.class));
	}

}
