/*
 * Fetches the trade log from bravelin/trade/getTradeLog.do; the constructor stores the parameter,
 * request ID and Handler for CallSource to use.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.GetTradeLogNewResult;
import com.bravelin.client.model.user.GetTradeLogParamter;
import com.bravelin.client.model.util.GsonUtil;

public class GetTradeLogSource extends BaseSource implements ISource {

	GetTradeLogParamter paramter;

	public GetTradeLogSource(int unique, Handler mHandler,
			GetTradeLogParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The result type passed to postUrl is GetTradeLogNewResult.class; its return is stored
		// via setResultModel.
		setResultModel(postUrl("bravelin/trade/getTradeLog.do",
				GsonUtil.objToString(paramter), GetTradeLogNewResult.class));
	}

}
