/*
 * Request source for renaming a group: it posts the serialised GroupNameEditParamter to
 * im/v2/operation.do.
 */
package com.bravelin.client.model.group;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GroupNameEditSource extends BaseSource implements ISource{
	
	GroupNameEditParamter paramter;
	public GroupNameEditSource(int requestID, Handler responseListener,GroupNameEditParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 // The reply is read as plain BaseResultModel, so only the fields common to all replies
		 // are available.
		 setResultModel(postUrl("im/v2/operation.do", GsonUtil.objToString(paramter), BaseResultModel.class));
	}
	
}
