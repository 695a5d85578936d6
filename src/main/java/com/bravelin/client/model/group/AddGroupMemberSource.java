/*
 * Request source that adds group members through the shared im/v2/operation.do endpoint, which the
 * other group sources here also post to, so only the serialised parameter object tells the
 * requests apart.
 */
package com.bravelin.client.model.group;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AddGroupMemberSource extends BaseSource implements ISource {
	private AddGroupMemberParamter paramter;

	public AddGroupMemberSource(int requestID, Handler responseListener, AddGroupMemberParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(responseListener);
	}

	@Override
	public void CallSource() {
		// The reply is read as plain BaseResultModel, so no operation-specific fields are kept.
		setResultModel(postUrl("im/v2/operation.do", GsonUtil.objToString(paramter), BaseResultModel.class));
	}
}
