/*
 * Releases a space. The constructor keeps the parameter, request ID and handler, and CallSource
 * serializes the ParkingReleaseParamter with GsonUtil, posts it to the releaseCar path and stores
 * the returned ParkingReleaseResult.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 车位释放
 */
public class ParkingReleaseSource extends BaseSource implements ISource {
	ParkingReleaseParamter paramter;

	public ParkingReleaseSource(int RequestID, Handler handler,
			ParkingReleaseParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this.postUrl(
				"ghome/parking/releaseCar.do",
				GsonUtil.objToString(paramter), ParkingReleaseResult.class));
	}

}
