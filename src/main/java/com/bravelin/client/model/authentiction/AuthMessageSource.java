/*
 * Posts the parameter object, serialized to JSON, to "app/bravelin/customer/authMessage.do" and
 * keeps the reply parsed as AuthMessageResult as the result model.
 */
package com.bravelin.client.model.authentiction;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AuthMessageSource extends BaseCombineUrlSource implements ISource {
    AuthMessageParamter paramter;
    /**
     * Keeps the parameter for CallSource and hands the request id and handler to the base class.
     */
    public AuthMessageSource(int requestId, Handler handler, AuthMessageParamter paramter){
        this.paramter = paramter;
        this.setRequestID(requestId);
        this.setHandler(handler);
    }
    @Override
    public void CallSource() {
        this.setResultModel(postUrlWithCombineUrl("app/bravelin/customer/authMessage.do", GsonUtil.objToString(paramter),AuthMessageResult.class));
    }
}
