/*
 * Request source with the same steps as UnderHouseMessageShowSource but for
 * bravelin/workOrder/customerList.do: the constructor keeps the parameter, request ID and handler,
 * and CallSource passes the Gson-serialized house code parameter to postUrlWithCombineUrl and
 * stores the UnderUnityViewUserResult it returns.
 */
package com.bravelin.client.model.underunityhouseview;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 接口请求，获取项目下的所有家庭
 */
public class UnderUnityViewUserSource extends BaseCombineUrlSource implements ISource {
	UnderUnityViewUserParamter paramter;

	public UnderUnityViewUserSource(int requestID, Handler handler, UnderUnityViewUserParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("bravelin/workOrder/customerList.do", GsonUtil.objToString(paramter), UnderUnityViewUserResult.class));
	}
}
