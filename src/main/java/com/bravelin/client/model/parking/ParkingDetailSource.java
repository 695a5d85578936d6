/*
 * Posts the JSON form of a ParkingDetailParamter to the getOrderInfo path. The constructor stores
 * the parameter, request ID and handler, and CallSource stores what postUrl returns, typed as
 * ParkingDetailResult.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 远程获取查询订单号
 */
public class ParkingDetailSource extends BaseSource implements ISource {
	ParkingDetailParamter paramter;

	public ParkingDetailSource(int RequestID, Handler handler,
			ParkingDetailParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this.postUrl(
				"ghome/parking/getOrderInfo.do",
				GsonUtil.objToString(paramter),
				ParkingDetailResult.class));
	}

}
