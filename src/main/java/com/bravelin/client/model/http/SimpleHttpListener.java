package com.bravelin.client.model.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Listener of one request. The reply is parsed into mType when set, else into entityClass.
 */
public abstract class SimpleHttpListener<T> implements HttpListener<T> {

    public Class entityClass;

    public Type mType;

    public Type getResultType() {
        if (mType != null || entityClass != null) {
            return mType != null ? mType : entityClass;
        }
        // An anonymous listener, new SimpleHttpListener<SomeResult>() {...}, names its result type.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type t = ((ParameterizedType) type).getActualTypeArguments()[0];
            return t instanceof TypeVariable || t == String.class ? null : t;
        }
        return null;
    }
}
