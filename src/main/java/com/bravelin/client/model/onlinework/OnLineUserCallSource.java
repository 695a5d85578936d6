package com.bravelin.client.model.onlinework;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class OnLineUserCallSource extends BaseSource implements ISource {

    OnLineUserCallParamter paramter;

    public OnLineUserCallSource(int requestID, Handler handler, OnLineUserCallParamter paramter) {
        this.paramter = paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource(){
        // Uses plain postUrl from BaseSource and a path under "ghome/", unlike the work sources,
        // which post under "bravelin/" or "app/".
        setResultModel(postUrl("ghome/user/getHouseOwner.do", GsonUtil.objToString(paramter), OnLineUserCallResult.class));
    }
}
