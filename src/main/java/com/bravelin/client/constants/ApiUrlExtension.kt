package com.bravelin.client.constants

import com.bravelin.client.BraveLinApplication

/**
 * Hands the receiver string to BraveLinApplication.getCommonFunctionUrl and returns its result
 * unchanged.
 */
fun String.commonUrl(): String = BraveLinApplication.getCommonFunctionUrl(this)

/** The same, with the path as argument. */
@JvmName("commonUrlOf")
fun commonUrl(path: String): String = path.commonUrl()
