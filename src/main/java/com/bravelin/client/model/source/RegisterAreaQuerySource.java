/*
 * Queries the register areas by posting the stored parameter, serialized to JSON by GsonUtil, to
 * bravelin/user/registerAreaQuery.do and storing the RegisterAreaQueryResult reply. The request ID
 * and Handler given to the constructor go to BaseSource.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.RegisterAreaQueryParamter;
import com.bravelin.client.model.user.RegisterAreaQueryResult;
import com.bravelin.client.model.util.GsonUtil;

public class RegisterAreaQuerySource extends BaseSource implements ISource {

	/**
	 * Area query parameter read by CallSource.
	 */
	RegisterAreaQueryParamter paramter;

	/**
	 * Keeps the parameter before the BaseSource setters run.
	 */
	public RegisterAreaQuerySource(int requestID, Handler handler,
                                   RegisterAreaQueryParamter registerAreaQueryParamter) {
		this.paramter = registerAreaQueryParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// Uses the bravelin/user prefix, not the app/bravelin/user prefix used by login and
		// recommend calls.
		setResultModel(postUrl("bravelin/user/registerAreaQuery.do",
				GsonUtil.objToString(paramter),RegisterAreaQueryResult.class));
			}
	}
