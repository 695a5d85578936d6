/*
 * Posts a housekeeper sign-up request. The stored parameter object is turned into JSON by GsonUtil
 * and sent to housekeeper/applyList.do, and the reply is read as HousekeeperSignUpResult.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.HousekeeperSignUpParamter;
import com.bravelin.client.model.user.HousekeeperSignUpResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：报名回调接口操作类
 */

public class HousekeeperSignUpSource extends BaseSource implements ISource {

	/**
	 * Request body, set by the constructor and read by CallSource when it builds the JSON.
	 */
	HousekeeperSignUpParamter signUpParamter;

	/**
	 * Passes the request ID and Handler to the BaseSource setters and keeps the parameter for
	 * later serialization.
	 */
	public HousekeeperSignUpSource(int requestID, Handler handler,
			HousekeeperSignUpParamter parcelListQueryParamter) {
		setRequestID(requestID);
		setHandler(handler);
		this.signUpParamter = parcelListQueryParamter;
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("housekeeper/applyList.do",
				GsonUtil.objToString(signUpParamter),
				HousekeeperSignUpResult.class));
	}

}
