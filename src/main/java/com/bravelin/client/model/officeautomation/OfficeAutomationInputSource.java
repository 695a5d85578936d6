package com.bravelin.client.model.officeautomation;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * The approval home: latest application, pending approvals and circulated counts: posts the OfficeAutomationInputParamter to Config.OFFICE_FRIST_URL; the reply is parsed as OfficeAutomationInputResult.
 */
public class OfficeAutomationInputSource extends BaseSource implements ISource {

	OfficeAutomationInputParamter paramter;

	public OfficeAutomationInputSource(int requestID, Handler handler, OfficeAutomationInputParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.OFFICE_FRIST_URL, GsonUtil.objToString(paramter), OfficeAutomationInputResult.class));
	}

}
