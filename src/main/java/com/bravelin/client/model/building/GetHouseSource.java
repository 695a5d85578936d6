/*
 * When CallSource runs, turns the parameter object into JSON with GsonUtil and posts it to
 * house/getHouses.do. The response is parsed as GetHouseResult and stored as the result model. The
 * request id and handler go to the base-class setters.
 */
package com.bravelin.client.model.building;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetHouseSource extends BaseCombineUrlSource implements ISource {

	GetHouseParamter paramter;
	
	public GetHouseSource(int requestID, Handler handler, GetHouseParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("house/getHouses.do", GsonUtil.objToString(paramter), GetHouseResult.class));
	}

}
