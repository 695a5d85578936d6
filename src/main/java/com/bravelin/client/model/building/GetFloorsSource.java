/*
 * When CallSource runs, turns the parameter object into JSON with GsonUtil and posts it to
 * house/getFloors.do. The response is parsed as GetFloorsResult and stored as the result model.
 * The request id and handler go to the base-class setters.
 */
package com.bravelin.client.model.building;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetFloorsSource extends BaseCombineUrlSource implements ISource {

	GetFloorsParamter paramter;
	
	public GetFloorsSource(int requestID, Handler handler, GetFloorsParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("house/getFloors.do", GsonUtil.objToString(paramter), GetFloorsResult.class));
	}

}
