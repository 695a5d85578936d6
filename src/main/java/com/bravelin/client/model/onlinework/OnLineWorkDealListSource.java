/*
 * Fetches the detail records of one work item by posting the serialized OnLineWorkDealListParamter
 * with postUrl, then stores the reply as an OnLineWorkDealListResult.
 */
package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class OnLineWorkDealListSource extends BaseSource implements ISource {

	public OnLineWorkDealListSource(int requestID, Handler handler,
			OnLineWorkDealListParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	/**
	 * Holds the caller's object by reference, so CallSource sends its fields as they are when
	 * CallSource runs.
	 */
	OnLineWorkDealListParamter paramter;

    @Override
	public void CallSource() {
        setResultModel(postUrl("bravelin/onlineWork/detailList.do",GsonUtil.objToString(paramter), OnLineWorkDealListResult.class));
	}

}
