/*
 * Posts a report cancellation as JSON to bravelin/report/reportCancel.do with BaseSource's postUrl
 * and stores the ReportCancelResult reply.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.report.ReportCancelParamter;
import com.bravelin.client.model.report.ReportCancelResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ReportCancelSource extends BaseSource implements ISource {

    /**
     * Cancel parameter, read when CallSource builds the body.
     */
    ReportCancelParamter paramter;

    /**
     * Keeps the parameter and registers the request ID and Handler.
     */
    public ReportCancelSource(int requestID, Handler handler,
			ReportCancelParamter reportCancelParamter) {
		this.paramter = reportCancelParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// This uses postUrl, not the postUrlWithCombineUrl that ReportAddSource uses.
		setResultModel(postUrl("bravelin/report/reportCancel.do",
				GsonUtil.objToString(paramter),ReportCancelResult.class));
	}

}
