/*
 * Creates a housekeeper application through housekeeper/applyCreate.do; construction stores the
 * parameter, request ID and Handler, and CallSource issues the single request.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.HousekeeperApplyParamter;
import com.bravelin.client.model.user.HousekeeperApplyResult;
import com.bravelin.client.model.util.GsonUtil;

public class HousekeeperApplySource extends BaseSource implements ISource {
    HousekeeperApplyParamter baseParamterModel;
    public HousekeeperApplySource(int unique, Handler mHandler,HousekeeperApplyParamter baseParamterModel){
        this.baseParamterModel = baseParamterModel;
        setRequestID(unique);
        setHandler(mHandler);
    }
    @Override
    public void CallSource() {
        // The parameter is serialized only here, and the return of postUrl, typed by
        // HousekeeperApplyResult.class, is stored through setResultModel.
        setResultModel(postUrl("housekeeper/applyCreate.do", GsonUtil.objToString(baseParamterModel), HousekeeperApplyResult.class));
    }
}
