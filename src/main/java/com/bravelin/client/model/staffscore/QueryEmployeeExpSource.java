/*
 * Fetches employee experience data. The constructor records the request ID, handler and
 * parameters, CallSource posts them, and sendMessage then delivers the stored
 * QueryEmployeeExpResult.
 */
package com.bravelin.client.model.staffscore;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class QueryEmployeeExpSource extends BaseSource implements ISource {

    QueryEmployeeExpParams paramter;

    public QueryEmployeeExpSource(int requestID, Handler handler, QueryEmployeeExpParams _paramter) {
        this.paramter = _paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    public void CallSource() {

        // The relative path gets no common-function prefix, and GsonUtil turns the parameters into
        // a string before posting.
        setResultModel(postUrl("bravelin/user/queryEmployeeExp.do", GsonUtil.objToString(this.paramter), QueryEmployeeExpResult.class));
    }
}
