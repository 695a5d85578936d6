package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.WorkOrderSkillUserListParamter;
import com.bravelin.client.model.work.WorkOrderSkillUserListResult;

/**
 * Staff who have the skill a work order needs: posts the WorkOrderSkillUserListParamter to Config.SET_WORK_USER_ORDER_SKILL_URL; the reply is parsed as WorkOrderSkillUserListResult.
 */
public class WorkOrderSkillUserListSource extends BaseSource implements ISource {

	WorkOrderSkillUserListParamter paramter;

	public WorkOrderSkillUserListSource(int requestID, Handler handler, WorkOrderSkillUserListParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl(Config.SET_WORK_USER_ORDER_SKILL_URL, GsonUtil.objToString(paramter), WorkOrderSkillUserListResult.class));
	}

}
