package com.bravelin.client.model.officeautomation;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * An approval (flow sheet) with its steps: posts the OfficeAutomationDetailParamter to Config.OFFICE_DETAIL_URL; the reply is parsed as OfficeAutomationDetailResult.
 */
public class OfficeAutomationDetailSource extends BaseSource implements ISource {

	OfficeAutomationDetailParamter paramter;

	public OfficeAutomationDetailSource(int requestID, Handler handler, OfficeAutomationDetailParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.OFFICE_DETAIL_URL, GsonUtil.objToString(paramter), OfficeAutomationDetailResult.class));
	}

}
