/*
 * Fetches housekeeper application info from housekeeper/info.do; the constructor stores the
 * parameter, request ID and Handler, and CallSource sends one request.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.HousekeeperApplyInfoResult;
import com.bravelin.client.model.user.HousekeeperinfoParamter;
import com.bravelin.client.model.util.GsonUtil;

public class HousekeeperApplyInfoSource extends BaseSource implements ISource {
    /**
     * Kept by reference and serialized only inside CallSource, so changes made before that call
     * are included.
     */
    HousekeeperinfoParamter infoParamter;
    public HousekeeperApplyInfoSource(int unique, Handler mHandler,HousekeeperinfoParamter infoParamter){
        this.infoParamter = infoParamter;
        setRequestID(unique);
        setHandler(mHandler);
    }
    @Override
    public void CallSource() {
        setResultModel(postUrl("housekeeper/info.do", GsonUtil.objToString(infoParamter), HousekeeperApplyInfoResult.class));
    }
}
