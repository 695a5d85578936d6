/*
 * Requests a WeChat auth token from wechat/getAuthToken.do; the constructor stores the parameter,
 * request ID and Handler, and CallSource issues the call.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.GetWeChatTokenParamter;
import com.bravelin.client.model.user.GetWeChatTokenResult;
import com.bravelin.client.model.util.GsonUtil;

public class GetWeChatTokenSource extends BaseSource implements ISource {

	GetWeChatTokenParamter paramter;

	public GetWeChatTokenSource(int unique, Handler mHandler,
			GetWeChatTokenParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// postUrl gets the parameter's GsonUtil string and GetWeChatTokenResult.class; its return
		// is stored by setResultModel.
		setResultModel(postUrl("wechat/getAuthToken.do",
				GsonUtil.objToString(paramter), GetWeChatTokenResult.class));
	}

}
