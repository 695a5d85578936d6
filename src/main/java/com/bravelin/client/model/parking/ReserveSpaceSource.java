/*
 * Books a space. The constructor records the parameter, request ID and handler, and CallSource
 * serializes the ReserveSpaceParamter to JSON, posts it to the reserveSpace path and stores the
 * ReserveSpaceResult that postUrl returns.
 */
package com.bravelin.client.model.parking;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 车位预约接口
 */
public class ReserveSpaceSource extends BaseSource implements ISource {
	ReserveSpaceParamter paramter;

	public ReserveSpaceSource(int RequestID, Handler handler,
			ReserveSpaceParamter paramter) {
		this.paramter = paramter;
		this.setRequestID(RequestID);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		this.setResultModel(this.postUrl(
				"ghome/parking/reserveSpace.do",
				GsonUtil.objToString(paramter),
				ReserveSpaceResult.class));
	}

}
