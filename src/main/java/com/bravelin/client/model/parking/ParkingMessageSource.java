/*
 * Runs the outdoor parking information query. The constructor stores the ParkingMessageParamter,
 * request ID and handler, and CallSource posts the parameter as JSON to the queryParkInfo path and
 * stores the ParkingMessageResult it gets back.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 获取停车场信息接口(户外)
 */
public class ParkingMessageSource extends BaseSource implements ISource {
	ParkingMessageParamter paramter;

	public ParkingMessageSource(int RequestID, Handler handler,
			ParkingMessageParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this
				.postUrl("ghome/parking/queryParkInfo.do",
						GsonUtil.objToString(paramter),
						ParkingMessageResult.class));
	}

}
