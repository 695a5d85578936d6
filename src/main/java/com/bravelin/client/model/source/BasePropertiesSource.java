/*
 * Requests base properties from config/getResource.do; the constructor only records the parameter,
 * request ID and Handler, and nothing goes out until CallSource runs.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.BasePropertiesParamter;
import com.bravelin.client.model.common.BasePropertiesResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class BasePropertiesSource extends BaseSource implements
		ISource {
	
	BasePropertiesParamter paramter;

	public BasePropertiesSource(int unique,Handler mHandler,BasePropertiesParamter paramter) {
		this.paramter=paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// Whatever postUrl returns for BasePropertiesResult.class is handed to setResultModel
		// unchanged.
		setResultModel(postUrl("config/getResource.do", GsonUtil.objToString(paramter), BasePropertiesResult.class));
	}

}
