package com.bravelin.base.network

import com.bravelin.base.model.BaseResult

/**
 * POST to this path; the reply is parsed as T carrying payload R (T named first, as callers write
 * "path".httpPostMore<Result, Payload>()).
 */
internal suspend inline fun <reified T : BaseResult<R>, reified R> String.httpPostMore(
    params: Map<String, Any> = HashMap()
): T = httpPostMore<R, T>(this, params)
