/*
 * Requests a skill list: CallSource posts the stored SkillListQueryParamter, as a string from
 * GsonUtil.objToString, to a fixed path and hands the SkillListQueryResult from postUrl to
 * setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.user.SkillListQueryParamter;
import com.bravelin.client.model.user.SkillListQueryResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Lists the skills under a parent code (HOME or PUBLIC).
 */
public class SkillListQuerySource extends BaseSource implements ISource {

	SkillListQueryParamter paramter;

	/**
	 * Stores its three arguments only; the network call waits for CallSource.
	 */
	public SkillListQuerySource(int requestID, Handler handler, SkillListQueryParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("bravelin/user/skillListQuery.do",
				GsonUtil.objToString(paramter), SkillListQueryResult.class));
	}
}
