/*
 * Sends an identity-verification request. The constructor stores the parameter, request ID and
 * handler. CallSource turns the parameter into JSON with GsonUtil, posts it to
 * bravelin/user/validUser.do and passes postUrl's result, typed as ValidUserResult, to
 * setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.user.ValidUserParamter;
import com.bravelin.client.model.user.ValidUserResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Sends the real name, ID number and ID photo addresses for verification.
 */
public class ValidUserSource extends BaseSource implements ISource {

	ValidUserParamter paramter;

	public ValidUserSource(int requestID, Handler handler, ValidUserParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The parameter is serialized only here, not in the constructor, so changes made to the
		// same object before CallSource runs are still sent.
		setResultModel(postUrl("bravelin/user/validUser.do",
				GsonUtil.objToString(paramter), ValidUserResult.class));
	}
}
