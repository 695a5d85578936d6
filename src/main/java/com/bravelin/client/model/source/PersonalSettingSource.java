/*
 * Sends a personal-setting change as a JSON body to im/v2/operation.do and keeps the
 * PersonalSettingResult reply. SendWelocmeSource posts to the same path, so the body and the
 * result class are what set the two calls apart.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.PersonalSettingParamter;
import com.bravelin.client.model.common.PersonalSettingResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：个人信息设置回调接口操作类
 */
public class PersonalSettingSource extends BaseSource implements ISource {
    /**
     * Setting parameter, serialized when CallSource runs.
     */
    PersonalSettingParamter paramter;

    /**
     * Keeps the parameter and hands the request ID and Handler to BaseSource.
     */
    public PersonalSettingSource(int requestID, Handler handler,PersonalSettingParamter personalSettingParamter) {
        this.paramter = personalSettingParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
            setResultModel(postUrl("im/v2/operation.do",
                    GsonUtil.objToString(paramter),PersonalSettingResult.class));
        }

}
