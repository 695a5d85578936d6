/*
 * Sends a registration through one CallSource: the stored parameter is turned into a string and
 * posted, and the reply from postUrl, typed as SkillRegisterResult, becomes the result model.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.user.AddServiceAreaParamter;
import com.bravelin.client.model.user.SkillRegisterResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Registers the chosen service project (and its skills) for the user.
 */
public class SkillRegisterSource extends BaseSource implements ISource {

	/**
	 * The request type is AddServiceAreaParamter, not a skill-specific class, so this request
	 * shares its shape with any other use of that class.
	 */
	AddServiceAreaParamter paramter;

	public SkillRegisterSource(int requestID, Handler handler, AddServiceAreaParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("app/bravelin/user/addEmployeeServiceArea.do",
				GsonUtil.objToString(paramter), SkillRegisterResult.class));
	}
}
