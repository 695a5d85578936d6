/*
 * Requests the reserved-space list. The constructor records the parameter, request ID and handler,
 * then CallSource serializes that parameter to JSON and posts it to the findReserveInfos path.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 查询预定车位列表
 */
public class GetFindReserveInfosSource extends BaseSource implements ISource {
	GetFindReserveInfosParamter paramter;

	public GetFindReserveInfosSource(int RequestID, Handler handler,
			GetFindReserveInfosParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		// postUrl receives GetFindReserveInfosResult.class as the result type, and its return
		// value becomes this source's result model.
		this.setResultModel(this
				.postUrl("ghome/parking/findReserveInfos.do",
						GsonUtil.objToString(paramter),
						GetFindReserveInfosResult.class));
	}

}
