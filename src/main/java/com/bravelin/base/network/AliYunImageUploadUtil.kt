/*
 * Uploads local image files to Alibaba Cloud OSS from coroutines and returns the uploaded paths in
 * a BaseResult. uploadImage first calls init, which posts to the server's "oss/sts.do" endpoint
 * for temporary credentials and passes them to initOss. initOss builds the shared OSS client in
 * _aliYunOss and stores the token through SPUtil. Each image then goes through aliYunUploadImage,
 * which wraps the SDK's callback-based asyncPutObject in a cancellable coroutine and needs init to
 * have set up the client first. uploadSingleImage and toImageUploadString adapt the list-based
 * result for one image or a comma-joined string.
 */
package com.bravelin.base.network

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bravelin.base.model.BaseResult
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.UserInstance
import com.bravelin.client.constants.commonUrl
import com.bravelin.client.model.config.ServerConfig
import com.bravelin.client.model.image.ImageUtil
import com.bravelin.client.model.image.TimeUtil
import com.bravelin.client.model.util.SPUtil
import com.bravelin.client.util.SystemConfig
import com.bravelin.client.util.ossimg.OssModelResult
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Guards the write of the shared client in initOss.
 */
private val LOCK = Any()
private var _aliYunOss : OSS? = null
/**
 * SharedPreferences key holding the security token that the current client was built with.
 */
private const val SP_TOKEN_KEY = "securityToken_key"

private val ENDPOINT: String get() = com.bravelin.client.util.ossimg.AliYunOssUpload.ENDPOINT

/**
 * Code written into results for incomplete credentials, a missing file or a failed upload, in
 * place of the server's own code.
 */
private const val ERR_CODE = -10086

/**
 * Returns the server's result code, or ERR_CODE when the call succeeded but any of the three
 * credential fields is null, in which case no client is built.
 */
private suspend fun init(): Int {
    val url = commonUrl("oss/sts.do")
    var result = httpPost<OssModelResult.OssInfo>(url = url, method = RequestType.POST)
    if (result.isSuccess) {
        val info = result.result
        if (info.accessKeyId != null && info.accessKeySecret != null && info.securityToken != null) {
            val accessKeyId = info.accessKeyId
            val accessKeySecret = info.accessKeySecret
            val securityToken = info.securityToken
            initOss(accessKeyId, accessKeySecret, securityToken)
        }
        else {
            result.code = ERR_CODE
        }
    }

    return result.code
}

private suspend fun initOss(accessKeyId: String, accessKeySecret: String, securityToken: String) {
    // Skips rebuilding when a client exists and its stored token equals the new one; a changed
    // token always gets a fresh client.
    if (_aliYunOss != null
        && SPUtil.getString(BraveLinApplication.Instance(), SP_TOKEN_KEY) == securityToken) {
        return
    }

    val conf = ClientConfiguration()
    // 5 * 60 * 1000 = 300000 ms, five minutes for both timeouts.
    conf.connectionTimeout = 5 * 60 * 1000 // 连接超时
    conf.socketTimeout = 5 * 60 * 1000 // socket超时
    conf.maxConcurrentRequest = 8 // 最大并发请求数
    conf.maxErrorRetry = 5 // 失败后最大重试次数
    if (ServerConfig.isDebugRequestUrl) {
        OSSLog.enableLog()
    }

    val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
    val oss : OSS = withContext(Dispatchers.IO) {
        OSSClient(BraveLinApplication.Instance(), ENDPOINT, credentialProvider, conf)
    }

    synchronized(LOCK) {
        _aliYunOss = oss
    }
    // Saved only after the client is assigned, so the stored token names the credentials of the
    // client in use.
    SPUtil.putString(BraveLinApplication.Instance(), SP_TOKEN_KEY, securityToken)
}

private fun makeUploadSuccessResult(path: String) = AliYunUploadResult(true, path, "")
private fun makeUploadFailedResult(errMsg: String) = AliYunUploadResult(false, "", errMsg)

private suspend fun aliYunUploadImage(type: String, filePath: String) : AliYunUploadResult {
    // Every branch resumes the continuation exactly once, either at once with a failure or later
    // from the SDK callback.
    return suspendCancellableCoroutine { continuation ->
        var task : OSSAsyncTask<*>? = null

        if (_aliYunOss != null) {
            val file = File(filePath)
            val unWorkingOrBravelin = BraveLinApplication.isUnWorkingOrBravelin()
            // For example "enjoy-oss/<type>/<id>.jpg" when isUnWorkingOrBravelin() is true,
            // otherwise "gelink-oss/<type>/<id>.jpg".
            val uploadPath = "${if (unWorkingOrBravelin) "enjoy-oss" else "gelink-oss"}/${type}/${getUUID()}.jpg"
            if (!file.exists()) {
                continuation.resume(makeUploadFailedResult("上传图片不存在"))
            }
            else if (uploadPath.isEmpty()) {
                continuation.resume(makeUploadFailedResult("上传路径为空"))
            }
            else {
                // The unWorkingOrBravelin flag and the debug flag together pick one of four
                // buckets, e.g. not unWorkingOrBravelin with debug off gives "sywyzs".
                val bucketName = if (unWorkingOrBravelin) {
                    if (ServerConfig.isDebugRequestUrl) {
                        // 测试环境
                        "xjosstest"
                    } else {
                        // 正式环境
                        "xjtp"
                    }
                } else {
                    if (ServerConfig.isDebugRequestUrl) {
                        // 测试环境
                        "sywytest"
                    } else {
                        // 正式环境
                        "sywyzs"
                    }
                }
                var put = PutObjectRequest(bucketName, uploadPath, filePath)
                // 文件元信息
                val metadata = ObjectMetadata()
                metadata.contentType = "application/octet-stream" // 设置content-type
                put.metadata = metadata
                // Asks the SDK to verify the upload with a CRC64 checksum.
                put.crC64 = OSSRequest.CRC64Config.YES

                // 回调参数
                var callbackMap = HashMap<String, String>()
                // Passes the upload type to the OSS upload callback as the custom variable
                // "x:action".
                callbackMap["x:action"] = type
                put.callbackVars = callbackMap

                // The task is kept so that a cancelled coroutine can cancel the running request.
                task = _aliYunOss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        continuation.resume(makeUploadSuccessResult(uploadPath))
                    }

                    override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                        // 请求异常。
                        clientExcepion?.run {
                            printStackTrace()
                        }

                        var errInfo = "图片上传失败，请稍后重试"
                        if (serviceException != null) {
                            serviceException.printStackTrace()
                            errInfo += "(errCode = ${serviceException.errorCode})"
                        }

                        continuation.resume(makeUploadFailedResult(errInfo))
                    }
                })
            }
        }
        else {
            continuation.resume(makeUploadFailedResult("oss未初始化，请重试"))
        }

        // Registered in every branch; task stays null when no request was started, so nothing is
        // cancelled then.
        continuation.invokeOnCancellation {
            task?.run {
                cancel()
            }
        }
    }
}

suspend fun uploadImage(imageList: ArrayList<String>, type: String = SystemConfig.STEELPIC) : BaseResult<List<String>> {
    var result = BaseResult<List<String>>()
    val resultList = ArrayList<String>()
    // init must succeed before any upload, since aliYunUploadImage relies on the client it
    // creates.
    result.code = init()
    result.result = resultList

    if (result.isSuccess) {
        // Images upload one after another; the first missing file or failed upload stops the loop,
        // and URLs already added stay in the list.
        for (path in imageList) {
            var file = File(path)
            if (file.exists()) {
                // The file at the path returned by saveImageToFile, produced on the IO dispatcher,
                // is what gets uploaded, not the original path.
                val filePath = withContext(Dispatchers.IO) {
                    ImageUtil.saveImageToFile(path)
                }
                val uploadResult = aliYunUploadImage(type, filePath)
                if (uploadResult.success) {
                    // The OSS object key is turned into a URL by SystemConfig.fixImgUrl before it
                    // is returned.
                    resultList.add(SystemConfig.fixImgUrl(uploadResult.path))
                }
                else {
                    result.code = ERR_CODE
                    result.desc = uploadResult.errMsg
                    break
                }
            }
            else {
                result.code = ERR_CODE
                result.desc = "上传图片不存在"
                break
            }
        }
    }
    else {
        result.desc = "上传初始化失败，请稍后重试"
    }

    return result
}

suspend fun uploadSingleImage(imagePath: String, type: String = SystemConfig.STEELPIC) : BaseResult<String> {
    val result = uploadImage(arrayListOf(imagePath), type)
    val imgRsp = BaseResult<String>()
    // Code and description are copied unchanged, so the caller sees the same failure reason as
    // uploadImage gives.
    imgRsp.code = result.code
    imgRsp.desc = result.desc
    // 初始化或上传失败时列表为空
    imgRsp.result = result.result.firstOrNull()

    return imgRsp
}

/**
 * Joins with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c" and an empty list
 * gives "".
 */
inline fun List<String>.toImageUploadString():String {
    val builder = StringBuilder()
    forEachIndexed { index, s ->
        builder.append(s)
        if (index < size - 1) {
            builder.append(",")
        }
    }

    return builder.toString()
}

/**
 * Concatenates user id, a random number from 0 to 9999 and a timestamp, e.g. user 42 with random
 * 0.37 gives "423700-" followed by the timestamp.
 */
private fun getUUID() = "${UserInstance.getInstance().userInfo.userId}${(Math.random() * 10000).toInt()}-${TimeUtil.getTimeStame()}"
