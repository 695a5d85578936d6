package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.WorkOrderDispatchParamter;
import com.bravelin.client.model.work.WorkOrderDispatchResult;

/**
 * Dispatches a work order to a staff member: posts the WorkOrderDispatchParamter to Config.GET_WORK_ORDER_DISPATCH_URL; the reply is parsed as WorkOrderDispatchResult.
 */
public class WorkOrderDispatchSource extends BaseSource implements ISource {

	WorkOrderDispatchParamter paramter;

	public WorkOrderDispatchSource(int requestID, Handler handler, WorkOrderDispatchParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.GET_WORK_ORDER_DISPATCH_URL, GsonUtil.objToString(paramter), WorkOrderDispatchResult.class));
	}

}
