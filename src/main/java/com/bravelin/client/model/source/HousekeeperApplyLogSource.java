/*
 * Fetches the housekeeper application log from housekeeper/applyLog.do; the parameter, request ID
 * and Handler are recorded at construction and read when CallSource runs.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.HousekeeperApplyLogParamter;
import com.bravelin.client.model.user.HousekeeperApplyLogResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 获取管家申请记录
 */

public class HousekeeperApplyLogSource extends BaseSource implements ISource {
    HousekeeperApplyLogParamter signUpParamter;
	public HousekeeperApplyLogSource(int unique,
			Handler mHandler,HousekeeperApplyLogParamter signUpParamter) {
		setRequestID(unique);
        setHandler(mHandler);
        this.signUpParamter=signUpParamter;
	}

	@Override
	public void CallSource() {
		// The field is serialized at call time, and postUrl's return, typed by
		// HousekeeperApplyLogResult.class, is stored via setResultModel.
		setResultModel(postUrl("housekeeper/applyLog.do",GsonUtil.objToString(signUpParamter),HousekeeperApplyLogResult.class));
	}
}
