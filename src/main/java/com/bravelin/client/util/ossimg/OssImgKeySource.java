/*
 * Asks the server for STS upload credentials at "oss/sts.do" with an empty parameter model and
 * parses the reply as OssModelResult. The constructor stores the request id and the Handler that
 * receives the result. With forceUseHouseUrl the request goes through postUrl; otherwise it goes
 * through postUrlWithCombineUrl.
 */
package com.bravelin.client.util.ossimg;

import android.os.Handler;

import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * 阿里签名key获取
 */
public class OssImgKeySource extends BaseCombineUrlSource implements ISource {
    boolean forceUseHouseUrl;

    public OssImgKeySource(int requestId, boolean forceUseHouseUrl, Handler handler) {
        this.forceUseHouseUrl = forceUseHouseUrl;
        setRequestID(requestId);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        BaseParamterModel baseModel = new BaseParamterModel();
        if (forceUseHouseUrl) {
            setResultModel(postUrl("oss/sts.do", GsonUtil.objToString(baseModel), OssModelResult.class));
        } else {
            setResultModel(postUrlWithCombineUrl("oss/sts.do", GsonUtil.objToString(baseModel), OssModelResult.class));
        }
    }
}
