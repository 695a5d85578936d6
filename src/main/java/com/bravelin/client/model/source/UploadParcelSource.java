/*
 * Uploads a parcel record through one call: CallSource converts the stored UploadParcelParamter
 * with GsonUtil.objToString, posts it to Config.UPLOAD_PARCEL_URL and keeps the UploadParcelResult
 * that postUrl returns as the result model.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.config.Config;
import com.bravelin.client.model.parcel.UploadParcelParamter;
import com.bravelin.client.model.parcel.UploadParcelResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 上传代收包裹
 */
public class UploadParcelSource extends BaseSource implements ISource {

    UploadParcelParamter paramter;

    /**
     * The constructor sends nothing; it only keeps the parameter and passes request id and handler
     * to the base class.
     */
    public UploadParcelSource(int requestID, Handler handler, UploadParcelParamter paramter) {
        this.paramter = paramter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        setResultModel(postUrl(Config.UPLOAD_PARCEL_URL,
                GsonUtil.objToString(paramter), UploadParcelResult.class));
    }
}
