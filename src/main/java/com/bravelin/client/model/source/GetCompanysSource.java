/*
 * Fetches the company list from house/getCompanys.do; the constructor sets the parameter, request
 * ID and Handler, and CallSource issues the request.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.GetCompanysParamter;
import com.bravelin.client.model.work.GetCompanysResult;

public class GetCompanysSource extends BaseSource implements
		ISource {
	
	GetCompanysParamter paramter;

	public GetCompanysSource(int unique,Handler mHandler,GetCompanysParamter paramter) {
		this.paramter=paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The GsonUtil string of the parameter and GetCompanysResult.class go to postUrl, whose
		// return is stored by setResultModel.
		setResultModel(postUrl("house/getCompanys.do", GsonUtil.objToString(paramter), GetCompanysResult.class));
	}

}
