/*
 * Queries the anno list at anno/annoListQuery.do; construction only stores the parameter, request
 * ID and Handler, leaving the request to CallSource.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.anno.GetAnnoListParamter;
import com.bravelin.client.model.anno.GetAnnoListResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetAnnoListSource extends BaseSource implements
		ISource {
	
	GetAnnoListParamter paramter;

	public GetAnnoListSource(int unique,Handler mHandler,GetAnnoListParamter paramter) {
		this.paramter=paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// GetAnnoListResult.class tells postUrl what type to return; that value is stored through
		// setResultModel.
		setResultModel(postUrl("anno/annoListQuery.do", GsonUtil.objToString(paramter), GetAnnoListResult.class));
	}

}
