/*
 * Requests a single new-recommend user. The parameter is serialized by GsonUtil and posted to
 * app/bravelin/user/newRecommendUser.do, and the reply is stored as a NewRecommendUserResult.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.NewRecommendUserParamter;
import com.bravelin.client.model.user.NewRecommendUserResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Single-user counterpart of NewRecommendUserListSource, under the same app/bravelin/user prefix.
 */
public class NewRecommendUserSource extends BaseSource implements ISource {

	/**
	 * Holds the request; it is serialized each time CallSource runs.
	 */
	NewRecommendUserParamter paramter;

	/**
	 * Passes the request ID and Handler to BaseSource and keeps the parameter.
	 */
	public NewRecommendUserSource(int requestID, Handler handler,
			NewRecommendUserParamter newRecommendUserParamter) {
		this.paramter = newRecommendUserParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("app/bravelin/user/newRecommendUser.do",
				GsonUtil.objToString(paramter),NewRecommendUserResult.class));
	}
}
