/*
 * Submits a forgotten-password request to app/bravelin/user/forgetpassword.do; the constructor
 * records the parameter, request ID and Handler, and CallSource makes the one call.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.ForGetPassParamter;
import com.bravelin.client.model.user.ForGetPassResult;
import com.bravelin.client.model.util.GsonUtil;

public class ForGetPassSource extends BaseSource implements ISource {

	ForGetPassParamter paramter;

	public ForGetPassSource(int unique, Handler mHandler,
			ForGetPassParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The parameter is serialized only here, and postUrl's return, typed by
		// ForGetPassResult.class, goes to setResultModel.
		setResultModel(postUrl("app/bravelin/user/forgetpassword.do",
				GsonUtil.objToString(paramter), ForGetPassResult.class));
	}

}
