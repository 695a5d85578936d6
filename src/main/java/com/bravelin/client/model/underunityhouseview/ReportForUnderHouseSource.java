/*
 * Requests a house's work-order list through BaseCombineUrlSource, so the path is posted under the
 * common-function prefix; sendMessage then delivers the stored ReportForUnderHouseResult.
 */
package com.bravelin.client.model.underunityhouseview;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ReportForUnderHouseSource extends BaseCombineUrlSource implements ISource{

	ReportForUnderHouseParamter paramter;
	
	public ReportForUnderHouseSource(int requestID,Handler handler,ReportForUnderHouseParamter _paramter)
	{
		this.paramter= _paramter;
		setRequestID(requestID);
		setHandler(handler);
	}
	@Override
	public void CallSource() {

		// This path is appended to the common-function prefix before posting.
		setResultModel(postUrlWithCombineUrl("app/bravelin/workOrder/houseWorkOrderList.do",
				GsonUtil.objToString(this.paramter), ReportForUnderHouseResult.class));
	}
}
