/*
 * Converts dp to px through DisplayUtil with the application context; Int values go through Float.
 */
package com.bravelin.base.extensions

import com.selletor.view.lib.util.DisplayUtil
import com.bravelin.client.BraveLinApplication

/**
 * dp转px
 */
fun Float.dp(): Int {
    return DisplayUtil.dip2px(BraveLinApplication.Instance(), this)
}

/**
 * dp转px
 */
fun Int.dp(): Int = toFloat().dp()
