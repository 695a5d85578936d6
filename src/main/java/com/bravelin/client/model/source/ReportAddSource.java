/*
 * Submits a new report. The stored parameter is posted as JSON to bravelin/report/reportAdd.do
 * through BaseCombineUrlSource's postUrlWithCombineUrl, and the ReportAddResult is stored.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.report.ReportAddResult;
import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ReportAddSource extends BaseCombineUrlSource implements ISource {

    /**
     * Report body, set by the constructor.
     */
    ReportAddParamter paramter;

    /**
     * The request ID and Handler go to the base setters.
     */
    public ReportAddSource(int requestID, Handler handler,
			ReportAddParamter reportAddParamter) {
		this.paramter = reportAddParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("bravelin/report/reportAdd.do",
				GsonUtil.objToString(paramter),ReportAddResult.class));
	}

}
