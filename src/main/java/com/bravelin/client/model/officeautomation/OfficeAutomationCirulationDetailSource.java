package com.bravelin.client.model.officeautomation;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * A circulated (for-read) sheet with its steps: posts the OfficeAutomationDetailParamter to Config.OFFICE_CIRCULATION_DETAIL_URL; the reply is parsed as OfficeAutomationDetailResult.
 */
public class OfficeAutomationCirulationDetailSource extends BaseSource implements ISource {

	OfficeAutomationDetailParamter paramter;

	public OfficeAutomationCirulationDetailSource(int requestID, Handler handler, OfficeAutomationDetailParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.OFFICE_CIRCULATION_DETAIL_URL, GsonUtil.objToString(paramter), OfficeAutomationDetailResult.class));
	}

}
