/*
 * Runs a version check against ghome/user/checkVersion.do; the parameter, request ID and Handler
 * are set at construction and used when CallSource is invoked.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.CheckVersionParamter;
import com.bravelin.client.model.common.CheckVersionResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class CheckVersionSource extends BaseSource implements ISource {

	CheckVersionParamter paramter;

	public CheckVersionSource(int unique, Handler mHandler,
			CheckVersionParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// postUrl is given CheckVersionResult.class, and its return is stored through
		// setResultModel.
		setResultModel(postUrl("ghome/user/checkVersion.do",
				GsonUtil.objToString(paramter), CheckVersionResult.class));
	}

}
