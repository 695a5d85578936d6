package com.bravelin.client.model.http;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * Callback pair restricted to BaseResultModel subtypes, which also carries the reply class so it
 * can be passed on with the listener.
 */
public abstract class NewHttpListener<T extends BaseResultModel> {

    /**
     * Keeps T's class at runtime, since generic erasure otherwise loses it.
     */
    public Class<T> entityClass;
    
    public NewHttpListener(Class<T> entity) {
        entityClass = entity;
    }
    
    public abstract void onSucceed(T t);

    public abstract void onFailed(T e);
}
