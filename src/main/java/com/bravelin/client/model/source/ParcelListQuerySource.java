/*
 * Fetches the parcel list by posting the JSON form of the stored parameter to
 * bravelin/parcel/bravelinParcelListQuery.do and storing the reply as ParcelListQueryResult.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.parcel.ParcelListQueryParamter;
import com.bravelin.client.model.parcel.ParcelListQueryResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：接口操作类
 */
public class ParcelListQuerySource extends BaseSource implements ISource {

	/**
	 * List query parameter, serialized at call time.
	 */
	ParcelListQueryParamter paramter;

	/**
	 * Keeps the parameter and gives BaseSource the request ID and Handler.
	 */
	public ParcelListQuerySource(int requestID, Handler handler,
			ParcelListQueryParamter parcelListQueryParamter) {
		this.paramter = parcelListQueryParamter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		// The list path name carries a bravelin prefix that the detail path name lacks.
		setResultModel(postUrl("bravelin/parcel/bravelinParcelListQuery.do",
				GsonUtil.objToString(paramter),ParcelListQueryResult.class));
	}
}
