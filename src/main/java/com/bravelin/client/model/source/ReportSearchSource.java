/*
 * Posts the stored search parameter as JSON through BaseSource's postUrl and stores the reply,
 * parsed as ReportSearchResult, via setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.report.ReportSearchParamter;
import com.bravelin.client.model.report.ReportSearchResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ReportSearchSource extends BaseSource implements ISource {

    /**
     * Search parameter, serialized at call time.
     */
    ReportSearchParamter paramter;

    /**
     * Stores the parameter, then the request ID and Handler.
     */
    public ReportSearchSource(int requestID, Handler handler,
                              ReportSearchParamter reportSearchParamter) {
        this.paramter = reportSearchParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        setResultModel(postUrl("bravelin/report/reportForMe.do",
                GsonUtil.objToString(paramter),ReportSearchResult.class));
    }

}
