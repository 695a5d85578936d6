/*
 * Opens the phone dialer with the number filled in, or shows the given toast instead when the
 * number is null or empty.
 */
package com.bravelin.client.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 拨打电话
 */
fun startPhoneCall(context: Context, mobile: String?, mobileEmptyTip: String = "号码为空") {
    if (mobile.isNullOrEmpty()) {
        ToastUtil.showToast(mobileEmptyTip)
        return
    }
    val intent = Intent(
        Intent.ACTION_DIAL,
        Uri.parse("tel:$mobile")
    )
    context.startActivity(intent)
}
