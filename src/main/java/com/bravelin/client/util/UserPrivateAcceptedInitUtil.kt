/*
 * Caches whether the privacy agreement was accepted, read once from `SPUtils` when first loaded.
 * `acceptPrivate` stores true, updates the cache, then runs the application's `onCreate` again.
 */
package com.bravelin.client.util

import com.bravelin.client.BraveLinApplication

/**
 * 用来保证用户同意隐私协议后才初始化
 */
object UserPrivateAcceptedInitUtil {
    private const val KEY_USER_PRIVATE_ACCEPTED = "KEY_USER_PRIVATE_ACCEPTED"

    private var userPrivateAccepted =
        SPUtils.getBoolean(BraveLinApplication.Instance(), KEY_USER_PRIVATE_ACCEPTED, false)

    fun userAcceptPrivate(): Boolean {
        return userPrivateAccepted
    }

    fun acceptPrivate() {
        SPUtils.putBoolean(BraveLinApplication.Instance(), KEY_USER_PRIVATE_ACCEPTED, true)
        userPrivateAccepted = true
        BraveLinApplication.Instance()
            .onCreate()
    }
}
