/*
 * Looks up nearby communities through house/getNearProject.do; the constructor stores the
 * parameter, request ID and Handler, and CallSource performs the request.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.GetNearbyCommunityParamter;
import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class GetNearbyCommunitySource extends BaseSource implements
		ISource {
	
	GetNearbyCommunityParamter paramter;

	public GetNearbyCommunitySource(int unique,Handler mHandler,GetNearbyCommunityParamter paramter) {
		this.paramter=paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The parameter's GsonUtil string and GetNearbyCommunityResult.class go to postUrl; its
		// return is stored through setResultModel.
		setResultModel(postUrl("house/getNearProject.do", GsonUtil.objToString(paramter), GetNearbyCommunityResult.class));
	}

}
