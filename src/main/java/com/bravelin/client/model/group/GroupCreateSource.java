/*
 * Request source for creating a group: it posts the GsonUtil-serialised GroupCreateParamter to the
 * shared im/v2/operation.do endpoint and stores the reply as GroupCreateResult.
 */
package com.bravelin.client.model.group;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GroupCreateSource extends BaseSource implements ISource{
	
	GroupCreateParamter paramter;
	public GroupCreateSource(int requestID, Handler responseListener,GroupCreateParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 setResultModel(postUrl("im/v2/operation.do", GsonUtil.objToString(paramter), GroupCreateResult.class));
	}
	
}
