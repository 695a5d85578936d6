/*
 * Requests a validation code from app/bravelin/v1/user/getValidCode.do; construction records the
 * parameter, request ID and Handler, and CallSource issues the call.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.GetPasscodeParamter;
import com.bravelin.client.model.common.GetPasscodeResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetPasscodeSource extends BaseSource implements ISource {

	GetPasscodeParamter paramter;

	public GetPasscodeSource(int unique, Handler mHandler,
			GetPasscodeParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// postUrl gets GetPasscodeResult.class as its result type, and what it returns is stored
		// via setResultModel.
		setResultModel(postUrl("app/bravelin/v1/user/getValidCode.do",
				GsonUtil.objToString(paramter), GetPasscodeResult.class));
	}

}
