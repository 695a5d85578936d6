/*
 * Runs one picture upload as a request source. CallSource asks the AliYunOssUpload singleton to
 * fetch credentials, and when a client is delivered it starts onUPloadImag with saveModel as the
 * upload type. The caller's HttpCallBack gets the UploadImgResult on success and null when
 * credentials, input or the upload fail. release then clears the callback, so later results no
 * longer reach the caller.
 */
package com.bravelin.client.util.ossimg;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;

import java.util.ArrayList;

@Deprecated
public class UploadImgSource extends BaseSource implements ISource {


    private ArrayList<SelectPicModel> imgList;

    /**
     * Set to null by release after the first completion, which stops later results from reaching
     * the caller.
     */
    private HttpCallBack callBacks;

    public UploadImgSource(ArrayList<SelectPicModel> imgList, String saveModel, HttpCallBack callBacks) {
        this.callBacks = callBacks;
        this.imgList = imgList;
        this.saveModel = saveModel;
    }

    /**
     * Bound to the looper of the thread that builds this source; the failure result is posted
     * through it.
     */
    private Handler handler = new Handler();
    private boolean forceUseHouseUrl = false;

    public UploadImgSource(ArrayList<SelectPicModel> imgList, String saveModel, boolean forceUseHouseUrl, HttpCallBack callBacks) {
        this.callBacks = callBacks;
        this.imgList = imgList;
        this.saveModel = saveModel;
        this.forceUseHouseUrl = forceUseHouseUrl;
    }

    public static String FOREVER = "FOREVER";
    public static String TEMP = "TEMP";

    /**
     * Passed to the uploader as its type, so it becomes the key's middle segment and the x:action
     * callback variable.
     */
    private String saveModel;


    @Override
    public void CallSource() {
        // The upload starts only once the client is delivered. If fetching credentials fails,
        // onComplete(null) is called.
        AliYunOssUpload.getInstance(BraveLinApplication.Instance()).initOss(forceUseHouseUrl, new AliYunOssUpload.AliYunInitLister() {
            @Override
            public void aliYunInitLister(OSS oss) {
                // A null client means fetching credentials or building the client failed.
                if (oss == null) {
                    if (callBacks != null) {
                        callBacks.onComplete(null);
                        release();
                    }
                    return;
                }
                UploadImage();
            }
        });
    }

    /**
     * 上传本地素材数据
     */
    private void UploadImage() {
        // The upload starts only when the first picture has a non-empty path; otherwise the caller
        // gets null at once.
        if (imgList != null && imgList.size() >= 1 && !TextUtils.isEmpty(imgList.get(0).getPath())) {
            AliYunOssUpload.getInstance(BraveLinApplication.Instance()).onUPloadImag(
                    forceUseHouseUrl,

                    saveModel, imgList, new AliYunOssUpload.OnUploadCallBackFile() {
                        @Override
                        public void onUploadFileSuccess(UploadImgResult model) {
                            if (callBacks != null) {
                                callBacks.onComplete(model);
                                release();
                            }
                        }

                        @Override
                        public void onUploadFileFailed(BaseResultModel msg) {

                            // Failure is posted to handler, while success is passed straight
                            // through on the thread that delivers the upload callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBacks != null) {
                                        callBacks.onComplete(null);
                                        release();
                                    }
                                }
                            });

                        }
                    });
        } else {
            if (callBacks != null) {
                callBacks.onComplete(null);
                release();
            }
        }

    }

    /**
     * Drops the callback so that no result is delivered after the first one.
     */
    private void release() {
        callBacks = null;
    }
}
