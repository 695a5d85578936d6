/*
 * Fetches pass detail. The PassDetailParamter is serialized to JSON and posted to
 * ghome/pass/passDetail.do, and the reply is stored as PassDetailResult. Its model types come from
 * model.base.pass, while the other pass sources use model.pass.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.base.pass.PassDetailParamter;
import com.bravelin.client.model.base.pass.PassDetailResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class PassDetailSource extends BaseSource implements ISource {
	/**
	 * Request parameter for the detail query.
	 */
	PassDetailParamter paramter;

	/**
	 * Stores the parameter and registers the request ID and Handler.
	 */
	public PassDetailSource(int requestID, Handler handler,
			PassDetailParamter passDetailParamter) {
		this.paramter = passDetailParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
			setResultModel(postUrl("ghome/pass/passDetail.do",
					GsonUtil.objToString(paramter), PassDetailResult.class));
	}
}
