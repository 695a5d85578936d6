/*
 * Wraps one POST call. The constructor keeps the parameter object, request ID and handler, and
 * CallSource turns the parameter into JSON with GsonUtil, posts it to the sendPasswd path and
 * stores the returned model with setResultModel.
 */
package com.bravelin.client.model.parcel;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 发送快递短信+声波
 */
public class SendPasswdSource extends BaseSource implements ISource {
	SendPasswdParamter paramter;

	public SendPasswdSource(int RequestID, Handler handler,
			SendPasswdParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this.postUrl(
				"bravelin/parcel/sendPasswd.do",
				GsonUtil.objToString(paramter), SendPasswdResult.class));
	}

}
