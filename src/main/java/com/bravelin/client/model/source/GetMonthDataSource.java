/*
 * Requests one month's data from statics/getMonthData.do; the parameter, request ID and Handler
 * are recorded at construction and used when CallSource runs.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.GetMonthDataParamter;
import com.bravelin.client.model.user.GetMonthDataResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 获取指定月份的历史数据
 */

public class GetMonthDataSource extends BaseSource implements ISource {

	/**
	 * Held by reference and serialized only in CallSource, so later edits to it are included.
	 */
	GetMonthDataParamter signUpParamter;

	public GetMonthDataSource(int unique, Handler mHandler,
			GetMonthDataParamter signUpParamter) {
		setRequestID(unique);
		setHandler(mHandler);
		this.signUpParamter = signUpParamter;
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("statics/getMonthData.do",
				GsonUtil.objToString(signUpParamter), GetMonthDataResult.class));
	}
}
