/*
 * Builds one call that sends a SetMsgReceiveParamter to the message-receive path when CallSource
 * runs.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.message.SetMsgReceiveParamter;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 上报消息已接收
 */
public class SetMsgReceiveSource extends BaseSource implements ISource {

	SetMsgReceiveParamter paramter;

	public SetMsgReceiveSource(int unique, Handler mHandler, SetMsgReceiveParamter paramter) {
		this.paramter = paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The reply is read as the plain BaseResultModel, so only the fields that base type holds
		// are available to whoever reads the result model.
		setResultModel(postUrl("gmc/msg/msgReceive.do", GsonUtil.objToString(paramter), BaseResultModel.class));
	}
}
