/*
 * Saves a profile change in one call: the constructor records the UserModifyParamter, request id
 * and handler, and CallSource posts the parameter as a string, storing the UserModifyResult from
 * postUrl as the result model.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.user.UserModifyParamter;
import com.bravelin.client.model.user.UserModifyResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Saves changed profile fields (sex, mobile, avatar, signature, email, specialty).
 */
public class UserModifySource extends BaseSource implements ISource {

	UserModifyParamter paramter;

	public UserModifySource(int requestID, Handler handler, UserModifyParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// Nothing is sent before this method runs.
		setResultModel(postUrl("bravelin/user/userModify.do",
				GsonUtil.objToString(paramter), UserModifyResult.class));
	}
}
