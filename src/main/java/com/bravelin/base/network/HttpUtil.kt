/*
 * Turns callback-style HttpClient GET and POST calls into suspending functions that return a
 * BaseResult. Each request function builds a SimpleHttpListener and sets its mType to a
 * ParameterizedType describing the expected result type. Both the success and failure callbacks
 * resume the coroutine with the result value, so failures come back as ordinary results rather
 * than exceptions. If the coroutine is cancelled, the underlying call is cancelled as well. The
 * mock builders create results locally without any request, and makeParams with putValue builds
 * parameter maps that leave out null values.
 */
package com.bravelin.base.network

import com.bravelin.base.model.BaseResult
import com.bravelin.client.constants.HttpCodes
import com.bravelin.client.model.http.HttpClient
import com.bravelin.client.model.http.SimpleHttpListener
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.reflect.TypeToken

/**
 * Suspends until the request finishes; both success and failure resume with the parsed result.
 * R is the payload type, T the result type that is parsed as T<R>.
 */
internal suspend inline fun <reified R, reified T : BaseResult<R>> httpRequest(
    url: String, params: Map<String, Any> = HashMap(),
    requestType: RequestType = RequestType.POST
): T {
    // Suspends until one of the listener callbacks calls resume. Because onFailed also resumes
    // with a value, the caller has to inspect the returned result to tell a failure from a
    // success.
    return suspendCancellableCoroutine { con ->
        val call = when (requestType) {
            // The POST and GET branches are identical except for the HttpClient method they call.
            RequestType.POST ->
                HttpClient.post(url, params, object : SimpleHttpListener<T>() {
                    override fun onSucceed(result: T) {
                        con.resume(result)
                    }

                    override fun onFailed(result: T) {
                        con.resume(result)
                    }
                }.also { listener ->
                    listener.mType = object : ParameterizedType {
                        // Together these three overrides describe T<R>. For example, T =
                        // PageResult and R = Item give PageResult<Item>, and a null owner type
                        // treats T as a top-level class.
                        override fun getRawType(): Type = T::class.java
                        override fun getOwnerType(): Type? = null
                        override fun getActualTypeArguments(): Array<Type> {
                            // An anonymous TypeToken subclass keeps R's full generic type, so R =
                            // List<Item> stays List<Item> instead of raw List. This works only
                            // because the function is inline and R is reified, which fixes R at
                            // each call site.
                            return arrayOf(object : TypeToken<R>() {}.type)
                        }
                    }
                })
            RequestType.GET ->
                HttpClient.get(url, params, object : SimpleHttpListener<T>() {
                    override fun onSucceed(result: T) {
                        con.resume(result)
                    }

                    override fun onFailed(result: T) {
                        con.resume(result)
                    }
                }.also { listener ->
                    listener.mType = object : ParameterizedType {
                        override fun getRawType(): Type = T::class.java
                        override fun getOwnerType(): Type? = null
                        override fun getActualTypeArguments(): Array<Type> {
                            return arrayOf(object : TypeToken<R>() {}.type)
                        }
                    }
                })
        }
        // The safe call is there because HttpClient.get and post may return null, and in that case
        // nothing is cancelled. A resume that arrives after cancellation is ignored by the
        // cancellable continuation.
        con.invokeOnCancellation { call?.cancel() }
    }
}

/**
 * POST request whose response is parsed as T<R>.
 */
internal suspend inline fun <reified R, reified T : BaseResult<R>> httpPostMore(
    url: String, params: Map<String, Any> = HashMap()
): T {
    // This follows the same path as the POST branch of httpRequest, with T<R> built the same way.
    return suspendCancellableCoroutine { con ->
        val call =
            HttpClient.post(url, params, object : SimpleHttpListener<T>() {
                override fun onSucceed(result: T) {
                    con.resume(result)
                }

                override fun onFailed(result: T) {
                    con.resume(result)
                }
            }.also { listener ->
                listener.mType = object : ParameterizedType {
                    override fun getRawType(): Type = T::class.java
                    override fun getOwnerType(): Type? = null
                    override fun getActualTypeArguments(): Array<Type> {
                        return arrayOf(object : TypeToken<R>() {}.type)
                    }
                }
            })
        con.invokeOnCancellation { call?.cancel() }
    }
}

/**
 * Unlike the T<R> variants, here T is the payload type, and the result is always BaseResult<T>.
 */
internal suspend inline fun <reified T> httpPost(
    url: String, params: Map<String, Any?> = HashMap(), method: RequestType = RequestType.POST
): BaseResult<T> {
    // For GET the call is handed to httpGet. The unchecked cast changes only the static type of
    // the map; its entries are not checked or copied.
    if (method == RequestType.GET) {
        @Suppress("UNCHECKED_CAST")
        return httpGet(url, params as Map<String, Any>)
    }
    return suspendCancellableCoroutine { con ->
        val call =
            HttpClient.post(url, params, object : SimpleHttpListener<BaseResult<T>>() {
                override fun onSucceed(result: BaseResult<T>) {
                    con.resume(result)
                }

                override fun onFailed(result: BaseResult<T>) {
                    con.resume(result)
                }
            }.also { listener ->
                listener.mType = object : ParameterizedType {
                    // The raw type is fixed to BaseResult, so httpPost<User> describes
                    // BaseResult<User>.
                    override fun getRawType(): Type = BaseResult::class.java
                    override fun getOwnerType(): Type? = null
                    override fun getActualTypeArguments(): Array<Type> {
                        return arrayOf(object : TypeToken<T>() {}.type)
                    }
                }
            })
        con.invokeOnCancellation { call?.cancel() }
    }
}

/**
 * httpPostMore as callers write it with only the payload type and the request method: the
 * single-parameter form, which is httpPost.
 */
internal suspend inline fun <reified T> httpPostMore(
    url: String, params: Map<String, Any>, method: RequestType
): BaseResult<T> = httpPost(url, params, method)

/**
 * This function is not inline and has no type parameter, so the payload type is described as plain
 * Any (Object).
 */
internal suspend fun httpPostLess(
    url: String, params: Map<String, Any?> = HashMap()
): BaseResult<Any> {
    // This uses the same suspend, resume-on-both-callbacks and cancel-on-cancellation pattern as
    // the other functions, so a failure still returns a result instead of throwing.
    return suspendCancellableCoroutine { con ->
        val call =
            HttpClient.post(url, params, object : SimpleHttpListener<BaseResult<Any>>() {
                override fun onSucceed(result: BaseResult<Any>) {
                    con.resume(result)
                }

                override fun onFailed(result: BaseResult<Any>) {
                    con.resume(result)
                }
            }.also { listener ->
                listener.mType = object : ParameterizedType {
                    override fun getRawType(): Type = BaseResult::class.java
                    override fun getOwnerType(): Type? = null
                    override fun getActualTypeArguments(): Array<Type> {
                        return arrayOf(object : TypeToken<Any>() {}.type)
                    }
                }
            })
        con.invokeOnCancellation { call?.cancel() }
    }
}


/**
 * This is the GET counterpart of httpPostMore, building the same T<R> description with T as the
 * raw type.
 */
internal suspend inline fun <reified R, reified T : BaseResult<R>> httpGetMore(
    url: String, params: Map<String, Any> = HashMap()
): T {
    return suspendCancellableCoroutine { con ->
        val call =
            HttpClient.get(url, params, object : SimpleHttpListener<T>() {
                override fun onSucceed(result: T) {
                    con.resume(result)
                }

                override fun onFailed(result: T) {
                    con.resume(result)
                }
            }.also { listener ->
                listener.mType = object : ParameterizedType {
                    override fun getRawType(): Type = T::class.java
                    override fun getOwnerType(): Type? = null
                    override fun getActualTypeArguments(): Array<Type> {
                        return arrayOf(object : TypeToken<R>() {}.type)
                    }
                }
            })
        con.invokeOnCancellation { call?.cancel() }
    }
}

/**
 * This is the GET counterpart of httpPost, with a result of BaseResult<T>. Callers reach it
 * directly or through httpPost when the method is GET.
 */
internal suspend inline fun <reified T> httpGet(
    url: String, params: Map<String, Any> = HashMap()
): BaseResult<T> {
    return suspendCancellableCoroutine { con ->
        val call =
            HttpClient.get(url, params, object : SimpleHttpListener<BaseResult<T>>() {
                override fun onSucceed(result: BaseResult<T>) {
                    con.resume(result)
                }

                override fun onFailed(result: BaseResult<T>) {
                    con.resume(result)
                }
            }.also { listener ->
                listener.mType = object : ParameterizedType {
                    override fun getRawType(): Type = BaseResult::class.java
                    override fun getOwnerType(): Type? = null
                    override fun getActualTypeArguments(): Array<Type> {
                        return arrayOf(object : TypeToken<T>() {}.type)
                    }
                }
            })
        con.invokeOnCancellation { call?.cancel() }
    }
}

/**
 * This is the GET counterpart of httpPostLess, with the payload again described only as Any.
 */
internal suspend fun httpGetLess(
    url: String, params: Map<String, Any> = HashMap()
): BaseResult<Any> {
    return suspendCancellableCoroutine { con ->
        val call =
            HttpClient.get(url, params, object : SimpleHttpListener<BaseResult<Any>>() {
                override fun onSucceed(result: BaseResult<Any>) {
                    con.resume(result)
                }

                override fun onFailed(result: BaseResult<Any>) {
                    con.resume(result)
                }
            }.also { listener ->
                listener.mType = object : ParameterizedType {
                    override fun getRawType(): Type = BaseResult::class.java
                    override fun getOwnerType(): Type? = null
                    override fun getActualTypeArguments(): Array<Type> {
                        return arrayOf(object : TypeToken<Any>() {}.type)
                    }
                }
            })
        con.invokeOnCancellation { call?.cancel() }
    }
}

/**
 * Builds a result locally with no network call, which is useful where a request's outcome has to
 * be faked. The code defaults to HttpCodes.SUCCESS and the desc to an empty string.
 */
fun mockLessData(
    desc: String = "",
    code: Int = HttpCodes.SUCCESS
): BaseResult<Any> {
    // The result is created as an anonymous subclass of BaseResult, and its result field is always
    // set to null.
    return object : BaseResult<Any>() {}.also {
        it.code = code
        it.desc = desc
        it.result = null
    }
}

/**
 * Works like mockLessData but carries a payload, which may be null. For example, mockData(user)
 * gives a result whose code is HttpCodes.SUCCESS and whose result is user.
 */
inline fun <reified T : Any> mockData(
    result: T? = null,
    desc: String = "",
    code: Int = HttpCodes.SUCCESS
): BaseResult<T> {
    // Because the function is inline and T is reified, the anonymous subclass is declared with the
    // caller's concrete T as its type argument.
    return object : BaseResult<T>() {}.also {
        it.code = code
        it.desc = desc
        it.result = result
    }
}

/**
 * Returns a new mutable map each time, which is meant to be filled by chaining putValue calls.
 */
fun makeParams() = HashMap<String, Any>()

/**
 * A null value is skipped, so the key is never added, and any earlier value under that key stays
 * in place. The same map is returned to allow chaining. For example, makeParams().putValue("a",
 * 1).putValue("b", null) gives {a=1}.
 */
fun HashMap<String, Any>.putValue(key: String, value: Any?) = also { value?.let { v -> it[key] = v } }
