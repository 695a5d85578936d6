/*
 * Runs one project search: the constructor keeps the SerarchCommunityParamter, request id and
 * handler, and CallSource sends the parameter as a string through postUrl, storing the returned
 * SerarchCommunityResult as the result model.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.SerarchCommunityParamter;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Searches projects by keyword or by a scanned project code.
 */
public class SerarchCommunitySource extends BaseSource implements ISource {

	SerarchCommunityParamter paramter;

	public SerarchCommunitySource(int requestID, Handler handler, SerarchCommunityParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The parameter is turned into a string only here, so changes made to it after
		// construction still go out.
		setResultModel(postUrl("house/getProjects.do",
				GsonUtil.objToString(paramter), SerarchCommunityResult.class));
	}
}
