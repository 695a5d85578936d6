/*
 * Loads the basic info of one work item by posting the serialized OnLineWorkDetailParamter through
 * postUrlWithCombineUrl, then stores the reply as an OnLineWorkDetailResult.
 */
package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class OnLineWorkDetailSource extends BaseCombineUrlSource implements
		ISource {

	public OnLineWorkDetailSource(int requestID, Handler handler,
			OnLineWorkDetailParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	/**
	 * Has no initializer, so the constructor's assignment is kept even though the field is
	 * declared after the constructor.
	 */
	OnLineWorkDetailParamter paramter;

    @Override
	public void CallSource() {
        setResultModel(postUrlWithCombineUrl("bravelin/onlineWork/info.do",GsonUtil.objToString(paramter), OnLineWorkDetailResult.class));
	}

}
