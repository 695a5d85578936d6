/*
 * Sends an open-door request. The stored OpenDoorParamter becomes a JSON body for
 * ghome/pass/openDoor.do, and the reply, parsed as OpenDoorResult, is kept through setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.pass.OpenDoorParamter;
import com.bravelin.client.model.pass.OpenDoorResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Shares the ghome/pass prefix with PassDetailSource and ScanPassCodeSource, not the bravelin
 * prefixes used elsewhere.
 */
public class OpenDoorSource extends BaseSource implements ISource {
	/**
	 * Door request body, read by CallSource.
	 */
	OpenDoorParamter paramter;

	/**
	 * Stores the parameter, then the request ID and Handler.
	 */
	public OpenDoorSource(int requestID, Handler handler,
						  OpenDoorParamter openDoorParamter) {
		this.paramter = openDoorParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
			setResultModel(postUrl("ghome/pass/openDoor.do",
					GsonUtil.objToString(paramter), OpenDoorResult.class));
	}
}
