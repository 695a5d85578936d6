/*
 * Submits a deal action by posting the serialized OnLineWorkDealParamter with postUrl, then reads
 * the reply as an OnLineWorkDealResult.
 */
package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class OnLineWorkDealSource extends BaseSource implements ISource {

	public OnLineWorkDealSource(int requestID, Handler handler,
			OnLineWorkDealParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	OnLineWorkDealParamter paramter;

    @Override
	public void CallSource() {
        // Uses postUrl from BaseSource rather than postUrlWithCombineUrl, which the detail and
        // finish sources call.
        setResultModel(postUrl("bravelin/onlineWork/deal.do",GsonUtil.objToString(paramter), OnLineWorkDealResult.class));
	}

}
