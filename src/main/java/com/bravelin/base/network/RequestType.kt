/*
 * Names the two HTTP methods a request can be sent with.
 */
package com.bravelin.base.network

/**
 * http请求类型，如 GET、POST
 */
enum class RequestType {

    GET,

    POST,
}
