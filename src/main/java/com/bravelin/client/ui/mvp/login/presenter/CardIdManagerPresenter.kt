/*
 * Drives ID card verification in two steps. First, upload sends two card images from fixed paths
 * and stores the returned results in imgDataList, then tells the view. Second, updateInfo posts
 * the name, card number and both stored results to the validation endpoint. updateInfo reads
 * imgDataList, so it depends on a prior successful upload.
 */
package com.bravelin.client.ui.mvp.login.presenter

import androidx.appcompat.app.AppCompatActivity

import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.network.uploadImage
import com.bravelin.client.model.http.NewHttpListener
import com.bravelin.client.model.user.ValidUserParamter
import com.bravelin.client.model.user.ValidUserResult
import com.bravelin.client.ui.mvp.base.BasePresenter
import com.bravelin.client.ui.mvp.login.IMVP
import com.bravelin.client.util.SystemConfig

class CardIdManagerPresenter(view: IMVP.IcardIdManagerView) : BasePresenter(view), IMVP.IcardIdManagerPresenter {

    val view : IMVP.IcardIdManagerView

    /**
     * Slot 0 holds the result for the first upload path and slot 1 the second. updateInfo reads
     * them in that order.
     */
    val imgDataList = arrayOf<String?>(null,null)

    init {
        this.view = view
    }

    override fun upload(activity: AppCompatActivity, url: String) {
        activity.launch {
            // The order of this list decides which result index belongs to which image.
            val pathList = arrayListOf<String>(SystemConfig.SDCARD_ID_CARD_POSITIVE_PATH, SystemConfig.SDCARD_ID_CARD_COUNTER_PATH)
            uploadImage(pathList, SystemConfig.USER).obs {
                onSuccess { resul->
                    imgDataList[0] = resul.result[0]
                    imgDataList[1] = resul.result[1]
                    view.uploadSuc(imgDataList)
                }
                // On failure, imgDataList keeps its earlier values, and the view stops loading and
                // shows a toast.
                onFailed { erMsg, result->
                    view.stopLoading()
                    view.showToasts("身份证上传失败，请稍后重试")
                }
            }
        }
    }

    override fun updateInfo(name: String, cardId: String, path: String) {
        val paramter = ValidUserParamter().also {
            it.certificateType = "01"
            it.certificateId = cardId
            it.name = name
            // The two results are sent as one string, for example "a,b".
            it.certificateUrl = "${imgDataList[0]},${imgDataList[1]}"
        }

        doPost("bravelin/user/validUser.do", paramter, true, ValidUserResult::class.java, object : NewHttpListener<ValidUserResult>(ValidUserResult::class.java){
            override fun onFailed(bean: ValidUserResult) {
            }

            override fun onSucceed(bean: ValidUserResult) {
                // Only success reaches the view.
                view.updateInfoSuc()
            }
        })
    }
}
