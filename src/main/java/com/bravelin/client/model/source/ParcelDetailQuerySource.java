/*
 * Queries one parcel's detail. CallSource serializes the stored parameter to JSON, posts it to
 * bravelin/parcel/parcelDetailQuery.do, and hands the ParcelDetailQueryResult to setResultModel.
 * The constructor supplies the parameter, request ID and Handler.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.parcel.ParcelDetailQueryParamter;
import com.bravelin.client.model.parcel.ParcelDetailQueryResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 描述：接口操作类
 */
public class ParcelDetailQuerySource extends BaseSource implements ISource {

    /**
     * Query parameter, read when CallSource builds the body.
     */
    ParcelDetailQueryParamter paramter;

    /**
     * Same setup order as the other sources here: parameter, then request ID, then Handler.
     */
    public ParcelDetailQuerySource(int requestID, Handler handler, ParcelDetailQueryParamter parcelDetailQueryParamter) {
        this.paramter = parcelDetailQueryParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
		// Detail query under bravelin/parcel. ParcelListQuerySource uses the same prefix for the
		// list.
		setResultModel(postUrl("bravelin/parcel/parcelDetailQuery.do",
                GsonUtil.objToString(paramter), ParcelDetailQueryResult.class));
    }
}
