/*
 * Sends a parcel modification to bravelin/parcel/modifyParcel.do as a JSON body built from the
 * stored parameter. The reply, parsed as ModifyParcelResult, is kept through setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.parcel.ModifyParcelParamter;
import com.bravelin.client.model.parcel.ModifyParcelResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：接口操作类
 */
public class ModifyParcelSource extends BaseSource implements ISource {

    /**
     * Modification request, set in the constructor.
     */
    ModifyParcelParamter paramter;

    /**
     * Stores the parameter first, then passes the request ID and Handler to BaseSource.
     */
    public ModifyParcelSource(int requestID, Handler handler, ModifyParcelParamter modifyParcelParamter) {
        this.paramter = modifyParcelParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    /**
     * The parameter is serialized at call time, so changes made to that object before CallSource
     * are included in the body.
     */
    @Override
    public void CallSource() {
        setResultModel(postUrl("bravelin/parcel/modifyParcel.do",
                GsonUtil.objToString(paramter), ModifyParcelResult.class));
    }
}
