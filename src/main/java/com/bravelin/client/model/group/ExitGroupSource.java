/*
 * Request source for leaving a group: CallSource posts the serialised ExitGroupParamter to
 * im/v2/operation.do and stores the reply, read as BaseGroupSettingResult, as the result model.
 */
package com.bravelin.client.model.group;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ExitGroupSource extends BaseSource implements ISource{
	
	ExitGroupParamter paramter;
	public ExitGroupSource(int requestID, Handler responseListener,ExitGroupParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 setResultModel(postUrl("im/v2/operation.do", GsonUtil.objToString(paramter), BaseGroupSettingResult.class));
	}
	
}
