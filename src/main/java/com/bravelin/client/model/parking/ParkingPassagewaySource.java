/*
 * Queries device records for vehicle entry and exit. The constructor keeps the parameter, request
 * ID and handler, and CallSource posts the ParkingPassagewayParamter as JSON to
 * queryParkDeviceInfo, storing the ParkingPassagewayResult that postUrl returns.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 车辆出入场记录
 */
public class ParkingPassagewaySource extends BaseSource implements ISource {
	ParkingPassagewayParamter paramter;

	public ParkingPassagewaySource(int RequestID, Handler handler,
			ParkingPassagewayParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this
				.postUrl("ghome/parking/queryParkDeviceInfo.do",
						GsonUtil.objToString(paramter),
						ParkingPassagewayResult.class));
	}

}
