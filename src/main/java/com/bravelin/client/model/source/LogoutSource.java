/*
 * Posts a logout request. The parameter is serialized to JSON and sent to
 * app/bravelin/user/logoutBravelin.do, and the parsed LogoutResult is stored via setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.LogoutParamter;
import com.bravelin.client.model.user.LogoutResult;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：注销回调接口操作类
 */

public class LogoutSource extends BaseSource implements ISource {
    /**
     * Body object; it is serialized inside CallSource, so it must be set before that call.
     */
    LogoutParamter paramter;

    /**
     * The argument has the same name as its type, so the assignment below refers to the argument
     * value.
     */
    public LogoutSource(int requestID, Handler handler, LogoutParamter LogoutParamter) {
        this.paramter = LogoutParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        // This path has no version segment, unlike the login path under app/bravelin/v1.
        setResultModel(postUrl("app/bravelin/user/logoutBravelin.do",
                GsonUtil.objToString(paramter), LogoutResult.class));
    }



}
