/*
 * Posts the stored SendWelocmeParamter as JSON to im/v2/operation.do, the same path
 * PersonalSettingSource uses. The reply is stored as SendWelocmeResult.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.user.SendWelocmeParamter;
import com.bravelin.client.model.user.SendWelocmeResult;
import com.bravelin.client.model.util.GsonUtil;

public class SendWelocmeSource extends BaseSource {

    /**
     * Parameter serialized each time CallSource runs.
     */
    SendWelocmeParamter paramter;

    /**
     * Stores the parameter and registers the request ID and Handler with BaseSource.
     */
    public SendWelocmeSource(int requestID, Handler handler, SendWelocmeParamter sendWelocmeParamter) {
        this.paramter = sendWelocmeParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
		setResultModel(postUrl("im/v2/operation.do",
                GsonUtil.objToString(paramter),SendWelocmeResult.class));
    }

}
