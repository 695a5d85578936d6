/*
 * Same flow as the other sources in this package, with SignAreaQueryParamter as the request and
 * SignAreaQueryResult as the reply type: the constructor records parameter, request id and
 * handler, and CallSource does the post.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.SignAreaQueryParamter;
import com.bravelin.client.model.work.SignAreaQueryResult;

/**
 * 查询签约区域
 */
public class SignAreaQuerySource extends BaseSource implements ISource {

    SignAreaQueryParamter paramter;

    public SignAreaQuerySource(int requestID, Handler handler, SignAreaQueryParamter paramter) {
        this.paramter = paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        // Turning the parameter into a string here, not in the constructor, means the request
        // reflects its state at call time.
        setResultModel(postUrl(Config.GET_SIGN_AREA_QUERY_URL,
                GsonUtil.objToString(paramter), SignAreaQueryResult.class));
    }
}
