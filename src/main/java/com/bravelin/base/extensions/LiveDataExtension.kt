package com.bravelin.base.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bravelin.base.model.BaseResult

/**
 * 解析 [LiveData] 回调
 */
fun <T : BaseResult<*>> LiveData<T>.ob(lifecycleOwner: LifecycleOwner, cb: (ObCallBack<T>.() -> Unit)? = null) {
    // With a null callback nothing observes this LiveData at all.
    cb?.let {
        val back = ObCallBack<T>()
        back.it()
        observe(lifecycleOwner, back.build())
    }
}

/**
 * 解析 Activity内 [LiveData] 类型回调
 */
fun <T : BaseResult<*>> LiveData<T>.obs(activity: AppCompatActivity, cb: (ObCallBack<T>.() -> Unit)? = null) {
    ob(activity, cb)
}

/**
 * 解析 Fragment内 [LiveData] 类型回调
 */
fun <T : BaseResult<*>> LiveData<T>.obs(fragment: Fragment, cb: (ObCallBack<T>.() -> Unit)? = null) {
    // Bound to the view lifecycle so observers end when the view is destroyed, not the fragment.
    ob(fragment.viewLifecycleOwner, cb)
}

/**
 * 将 [MutableLiveData] 转换为 [LiveData] 用于向Fragment、 Activity等暴露 LiveData
 */
fun <T> MutableLiveData<T>.asLiveData() = this as LiveData<T>

/**
 * 将 [LiveData] 转换为 [MutableLiveData] 用于在Fragment、 Activity等处理 LiveData数据及通知订阅者
 */
fun <T> LiveData<T>.asMutable() = this as MutableLiveData<T>
