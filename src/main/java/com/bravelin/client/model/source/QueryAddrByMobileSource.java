/*
 * Posts the stored query parameter as JSON to queryAddrByMobile.do under bravelin/parcel. The
 * reply is kept via setResultModel once CallSource runs.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.parcel.QueryAddrByMobileParamter;
import com.bravelin.client.model.parcel.QueryAddrByMobileResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class QueryAddrByMobileSource extends BaseSource implements ISource {

    /**
     * Query parameter, held by reference until CallSource serializes it.
     */
    QueryAddrByMobileParamter paramter;

    /**
     * Stores the parameter, then the request ID and Handler.
     */
    public QueryAddrByMobileSource(int requestID, Handler handler, QueryAddrByMobileParamter modifyParcelParamter) {
        this.paramter = modifyParcelParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        // Same bravelin/parcel prefix as the other parcel sources. The reply is parsed as
        // QueryAddrByMobileResult.
        setResultModel(postUrl("bravelin/parcel/queryAddrByMobile.do",
                GsonUtil.objToString(paramter), QueryAddrByMobileResult.class));
    }
}
