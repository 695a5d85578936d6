/*
 * Sends a password reset. The stored parameter is serialized to JSON and posted to
 * app/bravelin/user/resetpassword.do, and the ResetPasswordResult reply is kept through
 * setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.ResetPasswordParamter;
import com.bravelin.client.model.user.ResetPasswordResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：重置密码回调接口操作类
 */

public class ResetPasswordSource extends BaseSource implements ISource {

	/**
	 * Reset parameter set by the constructor.
	 */
	ResetPasswordParamter paramter;

	/**
	 * Registers the request ID and Handler with BaseSource.
	 */
	public ResetPasswordSource(int requestID, Handler handler,
			ResetPasswordParamter resetPasswordParamter) {
		this.paramter = resetPasswordParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The segment resetpassword is all lower case, unlike the camel-case names of the other
		// user paths.
		setResultModel(postUrl("app/bravelin/user/resetpassword.do",
				GsonUtil.objToString(paramter),ResetPasswordResult.class));
			}
	}
