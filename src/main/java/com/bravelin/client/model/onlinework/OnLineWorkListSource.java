/*
 * Requests the list of work items by posting the serialized OnLineWorkListParamter, then stores
 * the reply as an OnLineWorkListResult.
 */
package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class OnLineWorkListSource extends BaseCombineUrlSource implements
        ISource {

    public OnLineWorkListSource(int requestID, Handler handler,
                                OnLineWorkListParamter paramter) {
        super();
        this.paramter = paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    /**
     * Package-private, so classes in this package can replace it between construction and the call
     * to CallSource, and the replacement is what gets sent.
     */
    OnLineWorkListParamter paramter;

    @Override
    public void CallSource() {
        // The path starts with "app/" like inHandList.do, unlike the "bravelin/onlineWork/" paths.
        // Both kinds go through postUrlWithCombineUrl.
        setResultModel(postUrlWithCombineUrl("app/bravelin/articlePass/list.do",GsonUtil.objToString(paramter), OnLineWorkListResult.class));
    }

}
