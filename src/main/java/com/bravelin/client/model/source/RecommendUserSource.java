/*
 * Posts the stored recommend-user query as JSON to app/bravelin/user/recommendUserQuery.do and
 * stores the reply via setResultModel. The constructor supplies the parameter, request ID and
 * Handler beforehand.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.RecommendUserParamter;
import com.bravelin.client.model.user.RecommendUserResult;
import com.bravelin.client.model.util.GsonUtil;

public class RecommendUserSource extends BaseSource implements ISource {

	/**
	 * Query parameter, serialized at call time.
	 */
	RecommendUserParamter paramter;

	/**
	 * Same setup as the other user sources: the parameter, then the request ID and Handler.
	 */
	public RecommendUserSource(int requestID, Handler handler,
                               RecommendUserParamter recommendUserParamter) {
		this.paramter = recommendUserParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// Query path under app/bravelin/user, parsed as RecommendUserResult.
		setResultModel(postUrl("app/bravelin/user/recommendUserQuery.do",
				GsonUtil.objToString(paramter),RecommendUserResult.class));
	}
}
