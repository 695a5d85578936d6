/*
 * Submits a scanned pass code. The stored parameter is posted as JSON to
 * ghome/pass/scanPassCode.do, and the reply, parsed as ScanPassCodeResult, is stored via
 * setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.pass.ScanPassCodeParamter;
import com.bravelin.client.model.pass.ScanPassCodeResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ScanPassCodeSource extends BaseSource implements ISource {
	/**
	 * Scan request parameter, read by CallSource.
	 */
	ScanPassCodeParamter paramter;

	/**
	 * Keeps the parameter and passes the request ID and Handler to BaseSource.
	 */
	public ScanPassCodeSource(int requestID, Handler handler,
							  ScanPassCodeParamter scanPassCodeParamter) {
		this.paramter = scanPassCodeParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
			setResultModel(postUrl("ghome/pass/scanPassCode.do",
					GsonUtil.objToString(paramter), ScanPassCodeResult.class));
	}
}
