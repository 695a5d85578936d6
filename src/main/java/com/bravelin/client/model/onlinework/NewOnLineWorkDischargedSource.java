/*
 * Requests the in-hand work lists by posting the serialized NewOnLineWorkDischargedParamter to an
 * app path, then stores the reply as a NewOnLineWorkDischargedResult.
 */
package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class NewOnLineWorkDischargedSource extends BaseCombineUrlSource implements ISource {

    public NewOnLineWorkDischargedSource(int requestID, Handler handler, NewOnLineWorkDischargedParamter paramter) {
        this.paramter = paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    /**
     * Has no initializer, so the value the constructor assigns is kept even though the field is
     * declared after the constructor.
     */
    NewOnLineWorkDischargedParamter paramter;

    @Override
    public void CallSource(){
        setResultModel(postUrlWithCombineUrl("app/bravelin/articlePass/inHandList.do", GsonUtil.objToString(paramter), NewOnLineWorkDischargedResult.class));
    }
}
