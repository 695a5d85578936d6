/*
 * Fetches user info from ghome/user/getUserInfo.do; construction keeps the parameter, request ID
 * and Handler until CallSource sends the request.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.GetUserInfoParamter;
import com.bravelin.client.model.user.GetUserInfoResult;
import com.bravelin.client.model.util.GsonUtil;

public class GetUserInfoSource extends BaseSource implements ISource {

	GetUserInfoParamter paramter;

	public GetUserInfoSource(int unique, Handler mHandler,
			GetUserInfoParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// GetUserInfoResult.class sets the type postUrl returns, and setResultModel stores that
		// value.
		setResultModel(postUrl("ghome/user/getUserInfo.do",
				GsonUtil.objToString(paramter), GetUserInfoResult.class));
	}

}
