/*
 * Fetches the bookable parking lot list. The constructor stores the parameter, request ID and
 * handler, and CallSource sends the parameter as JSON to the getParkingInfoList path and keeps the
 * result via setResultModel.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 获取可预约停车场信息列表
 */
public class GetParkingInfoListSource extends BaseSource implements ISource {
	GetParkingInfoListParamter paramter;

	public GetParkingInfoListSource(int RequestID, Handler handler,
			GetParkingInfoListParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this
				.postUrl(
						"ghome/parking/getParkingInfoList.do",
						GsonUtil.objToString(paramter),
						GetParkingInfoListResult.class));
	}

}
