package com.bravelin.client.model.officeautomation;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Pages of my applications, my approvals or circulated sheets: posts the OfficeAutomationListParamter to Config.OFFICE_CREATE_LIST_URL; the reply is parsed as OfficeAutomationListResult.
 */
public class OfficeAutomationListSource extends BaseSource implements ISource {

	OfficeAutomationListParamter paramter;

	public OfficeAutomationListSource(int requestID, Handler handler, OfficeAutomationListParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.OFFICE_CREATE_LIST_URL, GsonUtil.objToString(paramter), OfficeAutomationListResult.class));
	}

}
