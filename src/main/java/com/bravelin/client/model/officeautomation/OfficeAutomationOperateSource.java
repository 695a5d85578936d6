package com.bravelin.client.model.officeautomation;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * An action on a sheet (pass, reject, communicate, transfer, re-edit): posts the OfficeAutomationOperateParamter to Config.OFFICE_OPROATE_URL; the reply is parsed as OfficeAutomationOperateResult.
 */
public class OfficeAutomationOperateSource extends BaseSource implements ISource {

	OfficeAutomationOperateParamter paramter;

	public OfficeAutomationOperateSource(int requestID, Handler handler, OfficeAutomationOperateParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.OFFICE_OPROATE_URL, GsonUtil.objToString(paramter), OfficeAutomationOperateResult.class));
	}

}
