/*
 * Sends a read request with a ReadParamter to housekeeper/read.do; the constructor stores the
 * parameter, request ID and Handler, and CallSource makes the call.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.user.ReadParamter;
import com.bravelin.client.model.util.GsonUtil;

public class HousekeeperReadSource extends BaseSource implements ISource {
    ReadParamter paramter;
    public HousekeeperReadSource(int unique, Handler mHandler,ReadParamter paramter){
        this.paramter = paramter;
        setRequestID(unique);
        setHandler(mHandler);
    }
    @Override
    public void CallSource() {
        // postUrl is given the generic BaseResultModel.class rather than a dedicated result class;
        // its return goes to setResultModel.
        setResultModel(postUrl("housekeeper/read.do", GsonUtil.objToString(paramter), BaseResultModel.class));
    }

}
