/*
 * Queries through one call: CallSource turns the stored GetSignAreaAndSkillQueryParamter into a
 * string with GsonUtil, posts it via postUrl and stores the GetSignAreaAndSkillQueryResult it gets
 * back with setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryParamter;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 查询签约区域及签约技能
 */
public class SignAreaAndSkillQuerySource extends BaseSource implements ISource {

    GetSignAreaAndSkillQueryParamter paramter;

    public SignAreaAndSkillQuerySource(int requestID, Handler handler, GetSignAreaAndSkillQueryParamter paramter) {
        this.paramter = paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        // The path comes from Config.GET_SIGN_AREA_AND_SKILL_URL rather than a literal, so
        // changing that constant moves every use of it at once.
        setResultModel(postUrl(Config.GET_SIGN_AREA_AND_SKILL_URL,
                GsonUtil.objToString(paramter), GetSignAreaAndSkillQueryResult.class));
    }
}
