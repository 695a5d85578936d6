/*
 * Sends the user's client ID binding to bravelin/user/userClientId.do; the constructor stores its
 * three arguments and CallSource performs the single request.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.BindClientIdParamter;
import com.bravelin.client.model.user.BindClientIdResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 设置用户的clientId
 */
public class BindClientIdSource extends BaseSource implements ISource {

	/**
	 * Kept by reference, so edits made to it before CallSource appear in the serialized string.
	 */
	BindClientIdParamter paramter;

	public BindClientIdSource(int unique, Handler mHandler,
			BindClientIdParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("bravelin/user/userClientId.do",
				GsonUtil.objToString(paramter), BindClientIdResult.class));
	}

}
