package com.bravelin.client.model.officeautomation;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Saves or submits a new leave request or general flow: posts the OfficeAuomationCreateParamter to Config.OFFICE_CREATE_URL; the reply is parsed as OfficeAuomationCreateResult.
 */
public class OfficeAuomationCreateSource extends BaseSource implements ISource {

	OfficeAuomationCreateParamter paramter;

	public OfficeAuomationCreateSource(int requestID, Handler handler, OfficeAuomationCreateParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.OFFICE_CREATE_URL, GsonUtil.objToString(paramter), OfficeAuomationCreateResult.class));
	}

}
