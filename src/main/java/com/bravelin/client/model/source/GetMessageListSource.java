/*
 * Queries the message list at gmc/msg/msgListQuery.do; the constructor stores the parameter,
 * request ID and Handler, and CallSource makes the call.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.message.GetMessageListParamter;
import com.bravelin.client.model.message.GetMessageListResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetMessageListSource extends BaseSource implements
		ISource {
	
	GetMessageListParamter paramter;

	public GetMessageListSource(int unique,Handler mHandler,GetMessageListParamter paramter) {
		this.paramter=paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// postUrl receives GetMessageListResult.class as its result type, and its return goes to
		// setResultModel unchanged.
		setResultModel(postUrl("gmc/msg/msgListQuery.do", GsonUtil.objToString(paramter), GetMessageListResult.class));
	}

}
