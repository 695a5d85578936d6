/*
 * Requests reports through BaseCombineUrlSource by posting the stored parameter as JSON to
 * bravelin/report/reportForMe.do with postUrlWithCombineUrl and storing the reply as
 * ReportForMeResult.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.report.ReportForMeParamter;
import com.bravelin.client.model.report.ReportForMeResult;
import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ReportForMeSource extends BaseCombineUrlSource implements ISource {

	/**
	 * Query parameter, serialized when CallSource runs.
	 */
	ReportForMeParamter paramter;

	/**
	 * Keeps the parameter and registers the request ID and Handler.
	 */
	public ReportForMeSource(int requestID, Handler handler,
							 ReportForMeParamter reportForMeParamter) {
		this.paramter = reportForMeParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("bravelin/report/reportForMe.do",
				GsonUtil.objToString(paramter),ReportForMeResult.class));
	}

}
