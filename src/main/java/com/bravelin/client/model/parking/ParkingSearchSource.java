/*
 * Queries the parking space list. The constructor stores the parameter, request ID and handler,
 * and CallSource posts the ParkingSearchParamter as JSON to the getCarInfoList path and stores the
 * ParkingSearchResult from postUrl.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 车位列表查询
 */
public class ParkingSearchSource extends BaseSource implements ISource {
	ParkingSearchParamter paramter;

	public ParkingSearchSource(int RequestID, Handler handler,
			ParkingSearchParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this.postUrl(
				"ghome/parking/getCarInfoList.do",
				GsonUtil.objToString(paramter),
				ParkingSearchResult.class));
	}

}
