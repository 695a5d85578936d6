/*
 * Fetches a housekeeper application's detail from housekeeper/applyDetail.do; the constructor
 * records the parameter, request ID and Handler for the later CallSource.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.HousekeeperDetailParamter;
import com.bravelin.client.model.user.HousekeeperDetailResult;
import com.bravelin.client.model.util.GsonUtil;

public class HousekeeperDetailSource extends BaseSource implements ISource {
    HousekeeperDetailParamter baseParamterModel;
    public HousekeeperDetailSource(int unique, Handler mHandler,HousekeeperDetailParamter baseParamterModel){
        this.baseParamterModel = baseParamterModel;
        setRequestID(unique);
        setHandler(mHandler);
    }
    @Override
    public void CallSource() {
        // postUrl receives the parameter's GsonUtil string and HousekeeperDetailResult.class;
        // whatever it returns is stored by setResultModel, and nothing is sent before this method
        // runs.
        setResultModel(postUrl("housekeeper/applyDetail.do", GsonUtil.objToString(baseParamterModel), HousekeeperDetailResult.class));
    }
}
