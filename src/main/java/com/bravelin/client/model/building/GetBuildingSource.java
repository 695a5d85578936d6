/*
 * When CallSource runs, turns the parameter object into JSON with GsonUtil and posts it to
 * house/getBuildings.do. The response is parsed as GetBuildingResult and stored as the result
 * model. The request id and handler are handed to the base-class setters.
 */
package com.bravelin.client.model.building;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetBuildingSource extends BaseCombineUrlSource implements ISource {

	GetBuildingParamter paramter;
	
	public GetBuildingSource(int requestID, Handler handler, GetBuildingParamter paramter) {
		super();
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrlWithCombineUrl("house/getBuildings.do", GsonUtil.objToString(paramter), GetBuildingResult.class));
	}

}
