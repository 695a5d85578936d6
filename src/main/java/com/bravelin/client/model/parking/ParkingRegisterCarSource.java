/*
 * Submits an automatic car-entry registration. The constructor stores the parameter, request ID
 * and handler, and CallSource posts the ParkingRegisterCarParamter as JSON to registerCarIn,
 * keeping the ParkingRegisterCarResult from postUrl via setResultModel.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 自动登记车辆进场
 */
public class ParkingRegisterCarSource extends BaseSource implements ISource {
	ParkingRegisterCarParamter paramter;

	public ParkingRegisterCarSource(int RequestID, Handler handler,
			ParkingRegisterCarParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this
				.postUrl(
						"ghome/parking/registerCarIn.do",
						GsonUtil.objToString(paramter),
						ParkingRegisterCarResult.class));
	}

}
