/*
 * Starts an upload of the given image paths to SystemConfig.PTM in the caller's coroutine scope,
 * so the caller's scope controls cancellation. The outcome goes to the listener: on success, the
 * returned path list plus the single string built from it by toImageUploadString; on failure, only
 * the message.
 */
package com.bravelin.client.ui.ptm.newptmui

import com.bravelin.base.extensions.obs
import com.bravelin.base.network.toImageUploadString
import com.bravelin.base.network.uploadImage
import com.bravelin.client.util.SystemConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PtmImgUploadUtil {
    fun upload(
        scope: CoroutineScope,
        uploadImgList: ArrayList<String>,
        listener: PtmImgUploadResultListener
    ) {
        scope.launch {
            val result = uploadImage(uploadImgList, SystemConfig.PTM)
            result.obs {
                onSuccess {
                    // it.result is passed twice, first as the list and then as its combined string
                    // form.
                    listener.onSuccess(it.result, it.result.toImageUploadString())
                }
                onFailed { msg, _ ->
                    listener.onFailed(msg)
                }
            }
        }
    }

    interface PtmImgUploadResultListener {
        fun onSuccess(pathList: List<String>, uploadStr: String)
        fun onFailed(errMsg: String)
    }
}
