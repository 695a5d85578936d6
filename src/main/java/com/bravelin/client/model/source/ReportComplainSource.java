/*
 * Sends a complaint to bravelin/report/reportComplain.do. The stored parameter is serialized to
 * JSON and posted, and the reply is kept as ReportComplainResult through setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.report.ReportComplainParamter;
import com.bravelin.client.model.report.ReportComplainResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Plain BaseSource report call. Its path shares the bravelin/report prefix with the combine-URL
 * report sources.
 */
public class ReportComplainSource extends BaseSource implements ISource {

    /**
     * Complaint body, serialized at call time.
     */
    ReportComplainParamter paramter;

    /**
     * Stores the parameter, then hands the request ID and Handler to BaseSource.
     */
    public ReportComplainSource(int requestID, Handler handler,
			ReportComplainParamter reportComplainParamter) {
		this.paramter = reportComplainParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("bravelin/report/reportComplain.do",
				GsonUtil.objToString(paramter),ReportComplainResult.class));
	}

}
