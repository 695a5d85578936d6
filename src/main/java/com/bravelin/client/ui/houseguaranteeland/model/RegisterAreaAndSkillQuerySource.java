/*
 * Network source for the area and skill query. It keeps the parameter object and hands the request
 * ID and Handler to the base class. CallSource serializes the parameter to JSON with GsonUtil,
 * posts it to the query path, and stores the reply parsed as RegisterAreaAndSkillQueryResult.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class RegisterAreaAndSkillQuerySource extends BaseSource implements ISource {
    RegisterAreaAndSkillQueryParamter paramter;

    public RegisterAreaAndSkillQuerySource(int requestID, Handler handler, RegisterAreaAndSkillQueryParamter paramter) {
        this.paramter = paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        // Relies on the constructor having set paramter, request ID and handler beforehand.
        setResultModel(postUrl("bravelin/user/registerAreaAndSkillQuery.do", GsonUtil.objToString(paramter), RegisterAreaAndSkillQueryResult.class));
    }
}
