/*
 * Submits the rating that closes a work order. The constructor stores the parameter, request ID
 * and handler. CallSource serializes the parameter with GsonUtil and posts it to the path held in
 * Config.GET_WORK_ORDER_EVALUATE_URL. postUrl's result, typed as WorkOrderEvaluateResult, goes to
 * setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.WorkOrderEvaluateParamter;
import com.bravelin.client.model.work.WorkOrderEvaluateResult;

/**
 * Closes a work order with its rating: posts the WorkOrderEvaluateParamter to Config.GET_WORK_ORDER_EVALUATE_URL; the reply is parsed as WorkOrderEvaluateResult.
 */
public class WorkOrderEvaluateSource extends BaseSource implements ISource {

	WorkOrderEvaluateParamter paramter;

	public WorkOrderEvaluateSource(int requestID, Handler handler, WorkOrderEvaluateParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The URL is read from Config when the call is made, and the parameter object is
		// serialized at that moment too.
		setResultModel(postUrl(Config.GET_WORK_ORDER_EVALUATE_URL, GsonUtil.objToString(paramter), WorkOrderEvaluateResult.class));
	}

}
