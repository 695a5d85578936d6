package com.bravelin.base.extensions

import com.bravelin.base.model.BaseResult

/**
 * 解析 [BaseResult] 回调, for callers that name only the result type: obs<Result> { ... }
 */
fun <T : BaseResult<*>> T.obs(cb: (ObCallBack<T>.() -> Unit)) {
    val back = ObCallBack<T>()
    back.cb()
    back.process(this)
}
