/*
 * Sends a login request as JSON to the v1 login path and stores the reply, parsed as LoginResult,
 * through setResultModel. Two constructors choose between an HttpCallBack and a request ID plus
 * Handler for BaseSource, and both keep the parameter.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.LoginParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.util.GsonUtil;

public class LoginSource extends BaseSource implements ISource {

	/**
	 * Login body, serialized by GsonUtil each time CallSource runs.
	 */
	LoginParamter paramter;

	/**
	 * Callback form; it sets no request ID or Handler.
	 */
	public LoginSource(HttpCallBack httpCallBack,
			LoginParamter loginParamter) {
		this.paramter = loginParamter;
		setCallBack(httpCallBack);
	}
	
	/**
	 * Handler form, set up the same way as the other sources in this package.
	 */
	public LoginSource(int requestID, Handler handler,
			LoginParamter loginParamter) {
		this.paramter = loginParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {

		// This path carries a v1 segment, unlike the other app/bravelin/user paths.
		setResultModel(postUrl("app/bravelin/v1/user/loginBravelin.do",
				GsonUtil.objToString(paramter), LoginResult.class));

	}
}
