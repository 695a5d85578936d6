package com.httplibrary.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reply listener of ImHttpClient. The reply is parsed into the type argument the subclass gives;
 * code 1 goes to onSucceed, any other code (and a failed call) to onFailed.
 */
public abstract class ImSimpleImHttpListener<T> {
    public Type mType;

    public ImSimpleImHttpListener() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0]
                : ImBaseResultModel.class;
    }

    public abstract void onSucceed(T t);

    public abstract void onFailed(T t);
}
