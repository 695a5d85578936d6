/*
 * Sends the finish request for a work item by posting the serialized OnLineWorkFinishParamter
 * through postUrlWithCombineUrl, then reads the reply as an OnLineWorkFinishResult.
 */
package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class OnLineWorkFinishSource extends BaseCombineUrlSource implements
		ISource {

	public OnLineWorkFinishSource(int requestID, Handler handler,
			OnLineWorkFinishParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	OnLineWorkFinishParamter paramter;

    /**
     * Nothing is sent until CallSource runs; the constructor only stores the parameter, the
     * request id and the handler.
     */
    @Override
	public void CallSource() {
        setResultModel(postUrlWithCombineUrl("bravelin/onlineWork/finish.do",GsonUtil.objToString(paramter), OnLineWorkFinishResult.class));
	}

}
