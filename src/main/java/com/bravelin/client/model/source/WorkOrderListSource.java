package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;

/**
 * Pages of work orders (my orders, a staff member's orders, grabbable orders) from
 * bravelin/workOrder/workOrderList.do; the reply is parsed as WorkOrderListResult.
 */
public class WorkOrderListSource extends BaseSource implements ISource {

	WorkOrderListParamter paramter;

	public WorkOrderListSource(int requestID, Handler handler,
							   WorkOrderListParamter workOrderListParamter) {
		this.paramter = workOrderListParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.SET_WORK_ORDER_LIST_URL,
				GsonUtil.objToString(paramter), WorkOrderListResult.class));
	}

}
