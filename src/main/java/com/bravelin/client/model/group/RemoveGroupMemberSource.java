/*
 * Request source for removing group members: it posts the serialised RemoveGroupMemberParamter to
 * im/v2/operation.do and stores the reply, read as BaseGroupSettingResult, the same reply type the
 * exit request uses.
 */
package com.bravelin.client.model.group;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class RemoveGroupMemberSource extends BaseSource implements ISource {

	private RemoveGroupMemberParamter paramter;

	public RemoveGroupMemberSource(int requestID, Handler responseListener, RemoveGroupMemberParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(responseListener);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("im/v2/operation.do", GsonUtil.objToString(paramter), BaseGroupSettingResult.class));

	}
}
