/*
 * Fetches ongoing housekeeper applications from housekeeper/applyOngoing.do; unlike the other
 * sources, it takes no parameter from the caller.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.HousekeeperEntryListResult;
import com.bravelin.client.model.util.GsonUtil;

public class HousekeeperEntryListSource extends BaseSource implements ISource {
    BaseParamterModel baseParamterModel;
    public HousekeeperEntryListSource(int unique, Handler mHandler){
        setRequestID(unique);
        setHandler(mHandler);
        // A fresh BaseParamterModel is built here, and it is the only object serialized in
        // CallSource.
        baseParamterModel = new BaseParamterModel();
    }
    @Override
    public void CallSource() {
               setResultModel(postUrl("housekeeper/applyOngoing.do", GsonUtil.objToString(baseParamterModel), HousekeeperEntryListResult.class));
                  }
}
