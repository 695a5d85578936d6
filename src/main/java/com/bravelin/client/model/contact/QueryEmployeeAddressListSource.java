/*
 * Posts the employee address list query. CallSource turns the parameter object into JSON with
 * GsonUtil and sends it to one of two relative paths. It then stores the parsed
 * QueryEmployeeAddressListResult as the result model. Request ID, handler and endpoint type are
 * set only in the constructors, so one instance always queries the same path.
 */
package com.bravelin.client.model.contact;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class QueryEmployeeAddressListSource extends BaseSource implements ISource{
	
	private QueryEmployeeAddressListParamter paramter;
	/**
	 * Stays 0 when the three-argument constructor is used; any value other than 1 keeps the
	 * standard path.
	 */
	private int type = 0;
	public QueryEmployeeAddressListSource(int _requestID, Handler _handler,QueryEmployeeAddressListParamter paramter)
	{
		this.paramter=paramter;
		setRequestID(_requestID);
		setHandler(_handler);
	}
	public QueryEmployeeAddressListSource(int _requestID, Handler _handler,QueryEmployeeAddressListParamter paramter,int type)
	{
		this.paramter=paramter;
		this.type=type;
		setRequestID(_requestID);
		setHandler(_handler);
	}
	@Override
	public void CallSource() {
		String url = "app/bravelin/user/queryEmployeeAddressList.do";
		// type 1 使用 OA 通讯录接口
		if(type==1){
			url = "app/bravelin/user/oa/queryEmployeeAddressList.do";
		}
		setResultModel(postUrl(url, GsonUtil.objToString(paramter), QueryEmployeeAddressListResult.class));
	}

}
