/*
 * Requests the recommend-house list. CallSource serializes the stored parameter with GsonUtil,
 * posts it to app/bravelin/user/recommendHouseList.do, and stores the parsed
 * RecommendHouseListResult through setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.RecommendHouseListParamter;
import com.bravelin.client.model.user.RecommendHouseListResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：获取推荐房信息操作类
 */

public class RecommendHouseListSource extends BaseSource implements ISource {

	/**
	 * Request parameter set by the constructor.
	 */
	RecommendHouseListParamter paramter;

	/**
	 * Registers the request ID and Handler and keeps the parameter for CallSource.
	 */
	public RecommendHouseListSource(int requestID, Handler handler,
                                    RecommendHouseListParamter recommendHouseListParamter) {
		this.paramter = recommendHouseListParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// One of several calls under app/bravelin/user. The result class must match this path's
		// reply.
		setResultModel(postUrl("app/bravelin/user/recommendHouseList.do",
				GsonUtil.objToString(paramter),RecommendHouseListResult.class));
	}
}
