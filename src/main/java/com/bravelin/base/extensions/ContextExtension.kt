/*
 * Starts activity T with an explicit Intent after block customises it.
 */
package com.bravelin.base.extensions

import android.content.Context
import android.content.Intent

/**
 * 启动Activity
 */
inline fun <reified T> Context.startActivity(block: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
}
