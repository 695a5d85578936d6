/*
 * Fetches one employee card: CallSource turns the stored parameter into a string, posts it to the
 * detail URL, and stores the parsed reply as the result model.
 */
package com.bravelin.client.model.officeautomation;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * One employee's card: posts the OfficeEmployeeDetailParamter to Config.OFFICE_EMPOLEEY_DETAIL_URL; the reply is parsed as OfficeEmployeeDetailResult.
 */
public class OfficeEmployeeDetailSource extends BaseSource implements ISource {

	OfficeEmployeeDetailParamter paramter;

	public OfficeEmployeeDetailSource(int requestID, Handler handler, OfficeEmployeeDetailParamter paramter) {
		// The constructor only stores the parameter, request id and handler; nothing is sent until
		// CallSource is called.
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The parameter is turned into a string at call time, so changes made to it before
		// CallSource runs are included.
		setResultModel(postUrl(Config.OFFICE_EMPOLEEY_DETAIL_URL, GsonUtil.objToString(paramter), OfficeEmployeeDetailResult.class));
	}

}
