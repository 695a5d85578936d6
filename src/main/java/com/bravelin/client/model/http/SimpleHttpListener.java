package com.bravelin.client.model.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Listener of one request. The reply is parsed into mType when set, else into entityClass, else into
 * the type argument an anonymous subclass gives.
 */
public abstract class SimpleHttpListener<T> implements HttpListener<T> {

    public Class entityClass;

    public Type mType;

    public Type getResultType() {
        if (mType != null || entityClass != null) {
            return mType != null ? mType : entityClass;
        }
        // new SimpleHttpListener<XxxResult>() {...}: the type argument names the reply's class.
        Type s = getClass().getGenericSuperclass();
        Type t = s instanceof ParameterizedType ? ((ParameterizedType) s).getActualTypeArguments()[0] : null;
        return t instanceof Class || t instanceof ParameterizedType ? t : null;
    }
}
