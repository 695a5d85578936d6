/*
 * Fetches the new-recommend user list. CallSource posts the JSON form of the stored parameter to
 * newRecommendUserList.do and stores the reply as NewRecommendUserListResult, and the constructor
 * supplies the parameter it serializes.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.NewRecommendUserListParamter;
import com.bravelin.client.model.user.NewRecommendUserListResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * List counterpart of NewRecommendUserSource. Both post under app/bravelin/user but parse into
 * different result types.
 */
public class NewRecommendUserListSource extends BaseSource implements ISource {

	/**
	 * Request parameter kept for CallSource.
	 */
	NewRecommendUserListParamter paramter;

	/**
	 * Registers the request ID and Handler with BaseSource.
	 */
	public NewRecommendUserListSource(int requestID, Handler handler,
			NewRecommendUserListParamter newRecommendUserListParamter) {
		this.paramter = newRecommendUserListParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// This path differs from NewRecommendUserSource's only by the List suffix.
		setResultModel(postUrl("app/bravelin/user/newRecommendUserList.do",
				GsonUtil.objToString(paramter),NewRecommendUserListResult.class));
	}
}
