/*
 * Collects a Flow of BaseResult values and feeds each one to an ObCallBack configured by cb. The
 * ViewModel, Fragment and Activity overloads only pick a lifecycle-bound scope and delegate to the
 * CoroutineScope overload. That overload builds the callback once and then launches the
 * collection.
 */
package com.bravelin.base.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.bravelin.base.model.BaseResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 解析 ViewModel内[Flow] 类型回调
 */
fun <R, T : BaseResult<R>> Flow<T>.obs(viewModel: ViewModel, cb: (ObCallBack<T>.() -> Unit)) {
    obs(viewModel.viewModelScope, cb)
}

/**
 * 解析 Fragment内[Flow] 类型回调
 */
fun <R, T : BaseResult<R>> Flow<T>.obs(fragment: Fragment, cb: (ObCallBack<T>.() -> Unit)) {
    // Uses the view lifecycle, so collection stops at onDestroyView; viewLifecycleOwner throws if
    // read before the view exists.
    obs(fragment.viewLifecycleOwner.lifecycle.coroutineScope, cb)
}

/**
 * 解析 Activity内[Flow] 类型回调
 */
fun <R, T : BaseResult<R>> Flow<T>.obs(activity: AppCompatActivity, cb: (ObCallBack<T>.() -> Unit)) {
    obs(activity.lifecycleScope, cb)
}

/**
 * 解析 CoroutineScope内[Flow] 类型回调
 */
fun <R, T : BaseResult<R>> Flow<T>.obs(coroutineScope: CoroutineScope, cb: (ObCallBack<T>.() -> Unit)) {
    val back = ObCallBack<T>()
    back.cb()
    coroutineScope.launch {
        collect {
            back.process(it)
        }
    }
}
