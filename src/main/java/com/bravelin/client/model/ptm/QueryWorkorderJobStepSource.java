/*
 * Requests a work order's job steps. CallSource posts the parameter as JSON to
 * queryWorkorderJobStep.do and stores the reply, parsed as QueryWorkorderJobStepResult, through
 * setResultModel. The constructor records the request id and Handler beforehand.
 */
package com.bravelin.client.model.ptm;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class QueryWorkorderJobStepSource extends BaseSource implements ISource {
	QueryWorkorderJobStepParamter paramter;

	public QueryWorkorderJobStepSource(int requestId, Handler handler, QueryWorkorderJobStepParamter par) {
		this.paramter = par;
		this.setRequestID(requestId);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("bravelin/ptm/queryWorkorderJobStep.do", GsonUtil.objToString(paramter),
				QueryWorkorderJobStepResult.class));
	}
}
