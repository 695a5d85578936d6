/*
 * Fetches report detail via BaseCombineUrlSource. CallSource posts the stored parameter as JSON to
 * bravelin/report/reportDetail.do with postUrlWithCombineUrl and stores the ReportDetailResult.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.report.ReportDetailParamter;
import com.bravelin.client.model.report.ReportDetailResult;
import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ReportDetailSource extends BaseCombineUrlSource implements ISource {

	/**
	 * Detail query parameter, read by CallSource.
	 */
	ReportDetailParamter paramter;

	/**
	 * The request ID and Handler go to the base class setters.
	 */
	public ReportDetailSource(int requestID, Handler handler,
			ReportDetailParamter reportDetailParamter) {
		this.paramter = reportDetailParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("bravelin/report/reportDetail.do",
				GsonUtil.objToString(paramter), ReportDetailResult.class));
	}

}
