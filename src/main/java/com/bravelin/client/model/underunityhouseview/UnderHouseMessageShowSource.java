/*
 * Request source for house/info.do: the constructor stores the parameter, request ID and handler,
 * and CallSource serializes the parameter with GsonUtil, hands it to the inherited
 * postUrlWithCombineUrl and stores the UnderHouseMessageShowResult that comes back as the result
 * model.
 */
package com.bravelin.client.model.underunityhouseview;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class UnderHouseMessageShowSource extends BaseCombineUrlSource implements ISource {
	UnderHouseMessageShowParamter paramter;

	public UnderHouseMessageShowSource(int requestID, Handler handler, UnderHouseMessageShowParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("house/info.do", GsonUtil.objToString(paramter), UnderHouseMessageShowResult.class));
	}
}
