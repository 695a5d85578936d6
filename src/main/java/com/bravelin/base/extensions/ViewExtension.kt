package com.bravelin.base.extensions

import android.view.View

/**
 * 设置[View]可见性  [View.VISIBLE] or [View.GONE] or [View.INVISIBLE]
 */
fun View.visible() {
    visibility = View.VISIBLE
}


/**
 * 设置[View]可见性  [View.VISIBLE] or [View.GONE] or [View.INVISIBLE]
 */
fun View.invisible() {
    // The view keeps its layout space, unlike gone().
    visibility = View.INVISIBLE
}


/**
 * 设置[View]可见性  [View.VISIBLE] or [View.GONE] or [View.INVISIBLE]
 */
fun View.gone() {
    // Also frees the view's layout space.
    visibility = View.GONE
}
