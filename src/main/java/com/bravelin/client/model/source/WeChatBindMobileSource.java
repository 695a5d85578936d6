/*
 * Binds a WeChat account to a mobile number. The constructor keeps the parameter, request ID and
 * handler. CallSource posts the parameter's GsonUtil JSON to bravelin/user/bindWechat.do and hands
 * postUrl's result to setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.user.WeChatBindMobileParamter;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Binds a WeChat account (openid) to the staff mobile checked by the SMS code.
 */
public class WeChatBindMobileSource extends BaseSource implements ISource {

	WeChatBindMobileParamter paramter;

	public WeChatBindMobileSource(int requestID, Handler handler, WeChatBindMobileParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The reply type is plain BaseResultModel, so no result fields beyond those of the base
		// model are read.
		setResultModel(postUrl("bravelin/user/bindWechat.do",
				GsonUtil.objToString(paramter), BaseResultModel.class));
	}
}
