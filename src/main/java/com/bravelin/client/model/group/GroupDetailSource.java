/*
 * Request source for group detail, posting the serialised GroupDetailParamter to
 * im/v2/operation.do and storing a GroupDetailResult; it can be built either with a request ID and
 * Handler or with an HttpCallBack.
 */
package com.bravelin.client.model.group;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GroupDetailSource extends BaseSource implements ISource {
	private GroupDetailParamter paramter;

	public GroupDetailSource(int requestID, Handler responseListener, GroupDetailParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(responseListener);
	}

	/**
	 * This form sets only the callback; no request ID or Handler is set here, so the result goes
	 * through whatever path setCallBack sets up.
	 */
	public GroupDetailSource(GroupDetailParamter paramter, HttpCallBack callBack) {
		this.paramter = paramter;
		setCallBack(callBack);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("im/v2/operation.do", GsonUtil.objToString(paramter), GroupDetailResult.class));
	}
}
