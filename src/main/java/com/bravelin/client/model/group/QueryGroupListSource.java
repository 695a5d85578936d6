/*
 * Request source for the group list: it posts the serialised QueryGroupListParamter, including its
 * paging fields, to im/v2/operation.do and stores the reply as QueryGroupListResult.
 */
package com.bravelin.client.model.group;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class QueryGroupListSource extends BaseSource implements ISource{
	
	QueryGroupListParamter paramter;
	public QueryGroupListSource(int requestID, Handler responseListener,QueryGroupListParamter paramter) {
		   this.paramter = paramter;
		   setRequestID(requestID);
		   setHandler(responseListener);
	}
	
	@Override
	public void CallSource() {
		 setResultModel(postUrl("im/v2/operation.do", GsonUtil.objToString(paramter), QueryGroupListResult.class));
	}
	
}
