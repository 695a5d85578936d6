package com.bravelin.client.model.http;

import java.lang.reflect.Type;

/**
 * Listener of one request. The reply is parsed into mType when set, else into entityClass.
 */
public abstract class SimpleHttpListener<T> implements HttpListener<T> {

    public Class entityClass;

    public Type mType;

    public Type getResultType() {
        return mType != null ? mType : entityClass;
    }
}
