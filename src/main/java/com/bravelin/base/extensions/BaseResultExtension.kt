/*
 * Runs an ObCallBack configured by cb against a single BaseResult immediately.
 */
package com.bravelin.base.extensions

import com.bravelin.base.model.BaseResult

/**
 * 解析 [BaseResult] 回调
 */
fun <R, T : BaseResult<R>> T.obs(cb: (ObCallBack<T>.() -> Unit)) {
    val back = ObCallBack<T>()
    back.cb()
    back.process(this)
}
