package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.WorkOrderDetailParamter;
import com.bravelin.client.model.work.WorkOrderDetailResult;

/**
 * One work order with its timeline, for WorkOrderDetailActivity: posts the WorkOrderDetailParamter to Config.SET_WORK_ORDER_INFO_URL; the reply is parsed as WorkOrderDetailResult.
 */
public class WorkOrderInfoSource extends BaseSource implements ISource {

	WorkOrderDetailParamter paramter;

	public WorkOrderInfoSource(int requestID, Handler handler, WorkOrderDetailParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.SET_WORK_ORDER_INFO_URL, GsonUtil.objToString(paramter), WorkOrderDetailResult.class));
	}

}
