/*
 * Callback pair for one request, where failure delivers a value of the same type T as success
 * rather than an exception.
 */
package com.bravelin.client.model.http;

public interface HttpListener<T> {

    void onSucceed(T t);

    void onFailed(T e);
}
