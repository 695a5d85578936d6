/*
 * Sends the register skill query. The stored parameter becomes a JSON body for
 * bravelin/user/registerSkillQuery.do, and the parsed reply is handed to setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.RegisterSkillQueryParamter;
import com.bravelin.client.model.user.RegisterSkillQueryResult;
import com.bravelin.client.model.util.GsonUtil;

public class RegisterSkillQuerySource extends BaseSource implements ISource {

	/**
	 * Skill query parameter, serialized each time CallSource runs.
	 */
	RegisterSkillQueryParamter paramter;

	/**
	 * Stores the parameter and passes the request ID and Handler to BaseSource.
	 */
	public RegisterSkillQuerySource(int requestID, Handler handler,
			RegisterSkillQueryParamter registerSkillQueryParamter) {
		this.paramter = registerSkillQueryParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// Same bravelin/user prefix as RegisterAreaQuerySource. The reply is parsed as
		// RegisterSkillQueryResult.
		setResultModel(postUrl("bravelin/user/registerSkillQuery.do",
				GsonUtil.objToString(paramter),RegisterSkillQueryResult.class));
			}
	}
