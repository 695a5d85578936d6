/*
 * Uploads lists of local pictures to Alibaba Cloud OSS, one file at a time. onUPloadImag copies
 * each chosen picture to a local file with ImageUtil.saveImageToFile. listPutImage then gives the
 * head file an object key and sends it through asyncPutImage, recursing on each success until the
 * batch's keys can be reported; the next queued batch is then started through onUPloadImagRepeat.
 * When the application has no shared OSS client yet, asyncPutImage parks the request in
 * pendingUploads and initOss fetches STS credentials through OssImgKeySource. myHandler gets the
 * reply on the main looper, initAliUpload builds or reuses the client, and a what 3 message sends
 * the parked requests. The client lives in BraveLinApplication.Instance().oss, and its token is
 * cached in SPUtil under "securityToken".
 */
package com.bravelin.client.util.ossimg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.image.FileUtils;
import com.bravelin.client.model.image.ImageUtil;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.image.TimeUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 阿里云上传，上传有两种，一种是普通上传 onUPloadImag
 * 一种是按上传队列继续上传 onUPloadImagRepeat
 */
@Deprecated
public class AliYunOssUpload {
    private static final String TAG = "AliYunOssUpload";
    private AliYunInitLister aliYunInitListers;
    private Context mContext;
    /**
     * Created lazily by the first getInstance call, which stores the application context rather
     * than the caller's context.
     */
    private static AliYunOssUpload aliyunOssUploadFileUtil = null;

    public static AliYunOssUpload getInstance(Context mContext) {
        if (aliyunOssUploadFileUtil == null) {
            aliyunOssUploadFileUtil = new AliYunOssUpload(mContext.getApplicationContext());
        }
        return aliyunOssUploadFileUtil;
    }

    private AliYunOssUpload(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Cleared when onUPloadImag starts a batch, and set again when a batch succeeds, fails or has
     * no pictures.
     */
    private boolean isLock = true;
    /**
     * Asks for STS credentials with request id 30. The reply comes back to myHandler as what 30.
     * The listener replaces any earlier one, so only the latest caller is told when the client is
     * ready, or is given null when no credentials came.
     */
    public void initOss(boolean forceUseHouseUrl, AliYunInitLister aliYunInitListers) {
        this.aliYunInitListers = aliYunInitListers;
        BraveLinApplication.Instance().dispatch(new OssImgKeySource(30, forceUseHouseUrl, myHandler));
    }

    /**
     * Runs on the main looper. what 30 carries the credential reply. what 3 carries the built OSS
     * client, which starts the waiting uploads and goes to the current listener; a null client is
     * dropped.
     */
    Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 30:
                    initImageKey((OssModelResult) msg.obj);
                    break;
                case 3:
                    if ((OSS) msg.obj != null) {
                        // Parked uploads are handed to the new client before the listener is told,
                        // so requests made before setup go out first.
                        finishPendingUploads(true);
                        if (aliYunInitListers != null)
                            aliYunInitListers.aliYunInitLister((OSS) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 处理获取key密钥的结果
     *
     * @param ossModelResult
     */
    private void initImageKey(OssModelResult ossModelResult) {
        // Only code 10000 leads to client setup. Any other code fails the waiting uploads and gives
        // the listener null.
        if (ossModelResult.getCode() == HttpCodes.SUCCESS) {
            initAliUpload(ossModelResult.getResult().getAccessKeyId(),
                    ossModelResult.getResult().getAccessKeySecret(),
                    ossModelResult.getResult().getSecurityToken(),
                    aliYunInitListers);
        } else {
            LogUtil.e("获取图片上传签名失败");
            finishPendingUploads(false);
            if (aliYunInitListers != null)
                aliYunInitListers.aliYunInitLister(null);
        }
    }

    private ClientConfiguration conf = null;

    private void initAliUpload(String AccessKeyId, String AccessKeySecret, String SecurityToken, AliYunInitLister aliYunInitListers) {
        // Without a token the client is not built; the waiting uploads fail and the listener gets
        // null.
        if (SecurityToken == null) {
            LogUtil.e("获取图片上传签名失败");
            finishPendingUploads(false);
            if (aliYunInitListers != null)
                aliYunInitListers.aliYunInitLister(null);
            return;
        }

        this.aliYunInitListers = aliYunInitListers;
        // The existing client is reused only when the cached token equals the new one. The reuse
        // still goes through a what 3 message, so callers see the same path as a fresh build.
        if (BraveLinApplication.Instance().oss != null && TextUtils.equals(SPUtil.getString(BraveLinApplication.Instance(), "securityToken"), SecurityToken)) {
            Message message = new Message();
            message.obj = BraveLinApplication.Instance().oss;
            message.what = 3;
            myHandler.sendMessage(message);
        } else {
            conf = new ClientConfiguration();
            // Connection and socket timeouts are 300 * 1000 = 300000 ms, which is five minutes
            // each.
            conf.setConnectionTimeout(300 * 1000);
            conf.setSocketTimeout(300 * 1000);
            // The client runs up to 8 requests at once and retries a failed one up to 5 times.
            conf.setMaxConcurrentRequest(8);
            conf.setMaxErrorRetry(5);
            if (ServerConfig.isDebugRequestUrl) {
                OSSLog.enableLog();
            }
            // The token is stored before the client exists. A later call with the same token takes
            // the reuse branch once the field is set.
            SPUtil.putString(BraveLinApplication.Instance(), "securityToken", SecurityToken);

            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);

            // The OSSClient is built off the main thread. The result comes back as a what 3
            // message, so pendingUploads is only touched on the main looper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BraveLinApplication.Instance().oss = new OSSClient(mContext, ENDPOINT, credentialProvider, conf);
                    LogUtil.e(BraveLinApplication.Instance().oss + "_______________________");
                    Message message = new Message();
                    message.obj = BraveLinApplication.Instance().oss;
                    message.what = 3;
                    myHandler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * Wraps the pictures as a one-batch queue. Each entry with a non-empty path is copied to a
     * local file, and entries whose copy path comes back empty are dropped. For example, 3 picks
     * with one empty path give 2 uploads. A null or empty list starts nothing and never calls
     * httpListener.
     */
    public void onUPloadImag(boolean forceUseHouseUrl, String type, ArrayList<SelectPicModel> mDatas, OnUploadCallBackFile httpListener) {
        UploadImgModel model = new UploadImgModel();
        model.setType(type);
        model.setHttpListener(httpListener);
        model.setImgList(mDatas);
        List<UploadImgModel> uploadImgList = new ArrayList<>();
        // The queue holds only this batch, so the remove(0) after success empties it and no
        // follow-up runs.
        uploadImgList.add(model);
        isLock = false;
        ArrayList<SelectPicModel> uploadPicList = new ArrayList<>();
        if (mDatas != null && mDatas.size() > 0) {
            for (final SelectPicModel s : mDatas) {
                if (!TextUtils.isEmpty(s.getPath())) {
                    SelectPicModel picPath = new SelectPicModel();
                    String localPath = ImageUtil.saveImageToFile(s.getPath());
                    picPath.setPath(localPath);
                    if (!TextUtils.isEmpty(picPath.getPath())) {
                        uploadPicList.add(picPath);
                    }
                }
            }
            listPutImage(forceUseHouseUrl, uploadImgList, type, uploadPicList, httpListener, mDatas);
        } else {
            isLock = true;
        }
    }

    public void onUnCompressUPloadImag(final String type, final ArrayList<SelectPicModel> mDatas, final OnUploadCallBackFile httpListener) {
    }

    /**
     * Copies pictures the same way as onUPloadImag but keeps the caller's queue, whose head must
     * be this batch because success removes index 0. With null or empty mDatas nothing is sent, no
     * callback fires and the queue stays as it is.
     */
    public void onUPloadImagRepeat(boolean forceUseHouseUrl, final List<UploadImgModel> mUploadImgList, String type, final ArrayList<SelectPicModel> mDatas, OnUploadCallBackFile httpListener) {

        ArrayList<SelectPicModel> uploadPicList = new ArrayList<>();
        if (mDatas != null && mDatas.size() > 0) {
            for (SelectPicModel s : mDatas) {
                if (!TextUtils.isEmpty(s.getPath())) {
                    SelectPicModel picPath = new SelectPicModel();
                    String localPath = ImageUtil.saveImageToFile(s.getPath());
                    picPath.setPath(localPath);
                    if (!TextUtils.isEmpty(picPath.getPath())) {
                        uploadPicList.add(picPath);
                    }
                }
            }
            listPutImage(forceUseHouseUrl, mUploadImgList, type, uploadPicList, httpListener, mDatas);
        }
    }

    /**
     * 过滤上传队列中无图片、图片不存在或重复的项
     */
    private List<UploadImgModel> selectPicList(List<UploadImgModel> mUploadImgList) {
        for (int i = 0; i < mUploadImgList.size(); i++) {
            if (mUploadImgList.get(i).getImgList() == null || mUploadImgList.get(i).getImgList().size() < 1) {
                mUploadImgList.remove(i);
                i = 0;
                continue;
            }
            File folder = new File(mUploadImgList.get(i).getImgList().get(0).getPath());
            if (!folder.exists()) {
                mUploadImgList.remove(i);
                i = 0;
                continue;
            } else {
                for (int j = 0; j < mUploadImgList.size(); j++) {
                    if (mUploadImgList.get(i).getImgList().toString().equals(mUploadImgList.get(j).getImgList().toString())){
                        mUploadImgList.remove(i);
                        i = 0;
                    }
                }
            }
        }

        return mUploadImgList;
    }

    /**
     * Not used by uploads; each batch collects its object keys in its own list.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * 上传图片阿里云oss
     */
    public void listPutImage(final boolean forceUseHouseUrl, final List<UploadImgModel> mUploadImgList, final String type, final ArrayList<SelectPicModel> imagList,
                             final OnUploadCallBackFile httpListener, final ArrayList<SelectPicModel> sourceList
    ) {
        // Each batch starts with its own empty key list, so keys from different batches never mix.
        listPutImage(forceUseHouseUrl, mUploadImgList, type, imagList, httpListener, sourceList, new ArrayList<String>());
    }

    private void listPutImage(final boolean forceUseHouseUrl, final List<UploadImgModel> mUploadImgList, final String type, final ArrayList<SelectPicModel> imagList,
                              final OnUploadCallBackFile httpListener, final ArrayList<SelectPicModel> sourceList, final List<String> batchKeys
    ) {
        // Reached with an empty list when no picture could be copied, or with a null list; either
        // case reports code -10000.
        if (imagList == null || imagList.size() < 1) {
            BaseResultModel baseResultModel = new BaseResultModel();
            baseResultModel.setCode(-10000);
            baseResultModel.setDesc("上传失败");
            httpListener.onUploadFileFailed(baseResultModel);
            isLock = true;
            return;
        }
        // The key is a prefix chosen by the same flags as the bucket, then "/" + type + "/" +
        // getUUID() + ".jpg". With type "avatar" and a forced house URL this gives
        // "enjoy-oss/avatar/<uuid>.jpg".
        final String object = (BraveLinApplication.isUnWorkingOrBravelin() || forceUseHouseUrl ? "enjoy-oss" : "gelink-oss") + "/" + type + "/" + getUUID() + ".jpg";

        // Only the head file is sent. The next one is sent from inside its callback, so the
        // uploads of a batch never overlap.
        asyncPutImage(forceUseHouseUrl, object, imagList.get(0).getPath(), type, new OnUploadFile() {

            @Override
            public void onUploadFileSuccess(String s) {
                // The head file is deleted and removed before recursing, so the next call sees the
                // next file. Keys are added in upload order, so key i belongs to the i-th copied
                // picture.
                FileUtils.delete(imagList.get(0).getPath());
                imagList.remove(0);

                batchKeys.add(object);
                if (imagList != null && imagList.size() >= 1) {
                    listPutImage(forceUseHouseUrl, mUploadImgList, type, imagList, httpListener, sourceList, batchKeys);
                } else {
                    // The result carries the object keys, the caller's original list and code 1.
                    UploadImgResult baseResultModel = new UploadImgResult();
                    baseResultModel.setResult(batchKeys);
                    baseResultModel.setSourceList(sourceList);
                    baseResultModel.setCode(1);
                    httpListener.onUploadFileSuccess(baseResultModel);
                    // Removes the finished batch from the shared queue before starting whatever
                    // batch is now at its head.
                    mUploadImgList.remove(0);
                    isLock = true;
                    if (mUploadImgList != null && mUploadImgList.size() > 0) {
                        onUPloadImagRepeat(forceUseHouseUrl, mUploadImgList, mUploadImgList.get(0).getType(), mUploadImgList.get(0).getImgList(), mUploadImgList.get(0).getHttpListener());
                    }
                }
            }

            @Override
            public void onUploadFileFailed(String msg) {
                // Keys of files already sent are dropped, and files not yet sent stay on disk. The
                // queue is not advanced, so later batches do not start.
                if (batchKeys != null) {
                    batchKeys.clear();
                }
                BaseResultModel baseResultModel = new BaseResultModel();
                baseResultModel.setCode(-10000);
                baseResultModel.setDesc("上传失败");
                httpListener.onUploadFileFailed(baseResultModel);
                isLock = true;
            }
        });
    }

    /**
     * One queued batch: the key's type segment, the pictures and the listener told when the batch
     * ends.
     */
    public static class UploadImgModel {

        String type;
        ArrayList<SelectPicModel> imgList;
        OnUploadCallBackFile httpListener;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<SelectPicModel> getImgList() {
            return imgList;
        }

        public void setImgList(ArrayList<SelectPicModel> imgList) {
            this.imgList = imgList;
        }

        public OnUploadCallBackFile getHttpListener() {
            return httpListener;
        }

        public void setHttpListener(OnUploadCallBackFile httpListener) {
            this.httpListener = httpListener;
        }

    }

    /**
     * 用户编号+随机数+时间
     *
     * @return
     */
    public static String getUUID() {
        // id is an integer from 0 to 9999. With user id 42, id 731 and timestamp T, the result is
        // "42731-T".
        int id = (int) (Math.random() * 10000);
        return "" + UserInstance.getInstance().getUserInfo().getUserId() + id + "-" + TimeUtil.getTimeStame();
    }

    private String mCallbackAddress = "";
    public static final String CALLBACK_URL = "callbackUrl";
    public static final String CALLBACK_BODY = "callbackBody";

    /**
     * Uploads waiting for the client to be built.
     */
    private final HashMap<PutObjectRequest, OnUploadFile> pendingUploads = new HashMap<>();

    /**
     * Iterates over a copy of the keys because entries are removed during the loop. When ready,
     * each request is sent; otherwise each one is failed.
     */
    private void finishPendingUploads(boolean ready) {
        for (PutObjectRequest put : new ArrayList<>(pendingUploads.keySet())) {
            OnUploadFile onUploadFile = pendingUploads.remove(put);
            if (ready) {
                UpLoadImag(put, onUploadFile);
            } else {
                onUploadFile.onUploadFileFailed("上传失败");
            }
        }
    }


    public void asyncPutImage(boolean forceUseHouseUrl, String object, String filePath, String type, OnUploadFile onUploadFile) {
        // An empty object key fails at once, before any file or network check.
        if (object.equals("")) {
            onUploadFile.onUploadFileFailed("上传路径为空，上传失败");
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            onUploadFile.onUploadFileFailed("本地图片不存在，上传失败");
            return;

        }

        // The bucket depends on two flags: the house or forced flag picks the pair, and the debug
        // flag picks the test or live member of that pair.
        String bucket = BraveLinApplication.isUnWorkingOrBravelin() || forceUseHouseUrl ?
                (ServerConfig.isDebugRequestUrl ? "xjosstest" : "xjtp")
                : (ServerConfig.isDebugRequestUrl ? "sywytest"
                : "sywyzs");
        // 构造上传请求


        PutObjectRequest put = new PutObjectRequest(bucket, object, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置内容类型
        put.setMetadata(metadata); // 将元数据设置到上传请求中
        // Asks the SDK to check the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // 设置上传回调变量 action
        HashMap<String, String> callbackVars = new HashMap<String, String>();
        // The upload type goes to the server as the callback variable x:action.
        callbackVars.put("x:action", type);
        put.setCallbackVars(callbackVars);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // With no client yet, the request waits in pendingUploads. A credential fetch is started
        // with forceUseHouseUrl false and no listener; initOss replaces any earlier listener with
        // this null. Each parked call starts its own fetch.
        if (BraveLinApplication.Instance().oss == null) {
            pendingUploads.put(put, onUploadFile);
            initOss(false, null);
        } else {
            UpLoadImag(put, onUploadFile);
        }

    }

    private void UpLoadImag(PutObjectRequest put, OnUploadFile onUploadFile) {
        // SDK completion callbacks: success maps to onUploadFileSuccess, while every failure calls
        // onUploadFileFailed first and then logs whatever client or service details are present.
        BraveLinApplication.Instance().oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadFile.onUploadFileSuccess("上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadFile.onUploadFileFailed("本地图片不存在，上传失败");
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    serviceException.toString();
                }

            }

        });
    }


    /**
     * Per-batch result callback; success carries the object keys, failure carries code -10000.
     */
    public interface OnUploadCallBackFile {
        public void onUploadFileSuccess(UploadImgResult model);

        public void onUploadFileFailed(BaseResultModel msg);
    }

    /**
     * Per-file result callback used inside one batch.
     */
    public interface OnUploadFile {
        public void onUploadFileSuccess(String model);

        public void onUploadFileFailed(String msg);
    }

    public interface AliYunInitLister {
        public void aliYunInitLister(OSS oss);
    }

    /**
     * Endpoint read each time a new OSSClient is built.
     */
    public static String ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com";

}
