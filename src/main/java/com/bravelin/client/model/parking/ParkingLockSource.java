/*
 * Sends the lock-car request. The constructor keeps the parameter, request ID and handler, and
 * CallSource serializes the ParkingLockParamter to JSON, posts it to the lockCar path and stores
 * the returned ParkingLockResult.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 车位锁车
 */
public class ParkingLockSource extends BaseSource implements ISource {
	ParkingLockParamter paramter;

	public ParkingLockSource(int RequestID, Handler handler,
			ParkingLockParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this.postUrl(
				"ghome/parking/lockCar.do",
				GsonUtil.objToString(paramter), ParkingLockResult.class));
	}

}
