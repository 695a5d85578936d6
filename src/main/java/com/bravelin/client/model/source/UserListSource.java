/*
 * Fetches a staff list: CallSource turns the stored UserListParamter into a string, posts it to a
 * fixed path and stores the UserListResult from postUrl with setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.user.UserListParamter;
import com.bravelin.client.model.user.UserListResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Lists the staff of my areas, by work status or keyword.
 */
public class UserListSource extends BaseSource implements ISource {

	UserListParamter paramter;

	public UserListSource(int requestID, Handler handler, UserListParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The parameter is read only at this point, so filters set on it after construction take
		// effect.
		setResultModel(postUrl("app/bravelin/user/userList.do",
				GsonUtil.objToString(paramter), UserListResult.class));
	}
}
