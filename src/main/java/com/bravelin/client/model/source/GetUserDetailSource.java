/*
 * Fetches user details from app/bravelin/user/userDetail.do; the constructor records the
 * parameter, request ID and Handler, and CallSource makes the request.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.GetUserDetailParamter;
import com.bravelin.client.model.user.GetUserDetailResult;
import com.bravelin.client.model.util.GsonUtil;

public class GetUserDetailSource extends BaseSource implements ISource {

	GetUserDetailParamter paramter;

	public GetUserDetailSource(int unique, Handler mHandler,
			GetUserDetailParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The parameter is turned into a string only at call time; the return, typed by
		// GetUserDetailResult.class, goes to setResultModel.
		setResultModel(postUrl("app/bravelin/user/userDetail.do",
				GsonUtil.objToString(paramter), GetUserDetailResult.class));
	}

}
