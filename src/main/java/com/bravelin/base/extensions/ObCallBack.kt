/*
 * Holds success, failure and finish handlers registered through a DSL and dispatches each
 * BaseResult to them. Callers register handlers first, then feed results either straight to
 * process or through the Observer from build. Some error codes are handled here globally and never
 * reach onFailed.
 */
package com.bravelin.base.extensions

import android.content.Intent

import androidx.lifecycle.Observer

import com.bravelin.base.model.BaseResult
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.constants.HttpCodes
import com.bravelin.client.model.util.HttpUtil
import com.bravelin.client.ui.user.LoginByPasswordActivity
import com.bravelin.client.util.ToastUtil

/**
 * Result 解析 回调， 回调内需处理 Flow收集过程中 Result状态
 */
/**Result 解析 回调**/
class ObCallBack<T : BaseResult<*>> {
    /**
     * Each setter replaces the stored handler, so only the last registration of each kind is used;
     * null handlers are skipped.
     */
    private var onSuccessCallBack: ((t: T) -> Unit)? = null

    private var onFailedCallBack: ((msg: String, item: T) -> Unit)? = null

    private var onFinishCallBack: ((t: T) -> Unit)? = null

    /**
     * 成功回调
     */
    fun onSuccess(success: (t: T) -> Unit) {
        onSuccessCallBack = success
    }

    /**
     * 失败回调
     */
    fun onFailed(failed: ((msg: String, item: T) -> Unit)) {
        onFailedCallBack = failed
    }

    /**
     * 完成回调
     */
    fun onFinish(`final`: ((t: T) -> Unit)) {
        this.onFinishCallBack = `final`
    }

    /**
     * [LiveData] 结果回调
     */
    fun build(): Observer<in T> {
        return Observer {
            process(it)
        }
    }

    /**
     * 结果处理
     */
    fun process(result: T) {
        // isSuccess is checked first, so a successful result never reaches the code branches;
        // onFinish runs after every branch, including the login and restart ones.
        when {
            //请求成功
            result.isSuccess -> {
                onSuccessCallBack?.invoke(result)
            }
            // 用户Id无效(需要登陆)
            result.code == HttpCodes.LOGIN_EXPIRED -> {
                if (!HttpUtil.USER_ID.isNullOrEmpty()) {
                    ToastUtil.showToast(BraveLinApplication.Instance().resources.getString(R.string.msg_user_login_loss))
                    val app = BraveLinApplication.Instance()
                    val intent = Intent(BraveLinApplication.Instance(), LoginByPasswordActivity::class.java)
                    // Needed because the Intent is started from the application context, not from
                    // an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    app.startActivity(intent)
                    BraveLinApplication.Instance().closeOtherExceptLogin()
                }
            }
            // 系统重启(请重启应用)
            result.code == HttpCodes.KEY_EXPIRED ||
                    result.code == -66663 -> {
                BraveLinApplication.Instance().restart()
            }
            //一般错误提示
            else -> {
                onFailedCallBack?.invoke(result.desc, result)
            }
        }
        //请求完成
        onFinishCallBack?.invoke(result)
    }

}
