/*
 * Keeps one UserProfileParamter with its request id and handler, and sends it only when CallSource
 * is invoked, so the request carries whatever the parameter holds at that moment.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.UserProfileParamter;
import com.bravelin.client.model.work.UserProfileResult;

/**
 * A staff member's profile: posts the UserProfileParamter to Config.SET_WORK_USER_PROFILE_URL; the reply is parsed as UserProfileResult.
 */
public class UserProfileSource extends BaseSource implements ISource {

	UserProfileParamter paramter;

	public UserProfileSource(int requestID, Handler handler, UserProfileParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The parameter becomes a string through GsonUtil.objToString immediately before the post,
		// and whatever postUrl returns is stored with setResultModel.
		setResultModel(postUrl(Config.SET_WORK_USER_PROFILE_URL, GsonUtil.objToString(paramter), UserProfileResult.class));
	}

}
