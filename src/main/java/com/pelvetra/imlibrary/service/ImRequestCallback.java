/*
 * Abstract callback that subclasses implement to receive one typed request result.
 */
package com.pelvetra.imlibrary.service;

import com.pelvetra.imlibrary.ImInterface.ImBaseCallBcak;

/**
 * 网络请求回调
 */

public abstract class ImRequestCallback<T> implements ImBaseCallBcak<T> {
    @Override
    public abstract void onCallBack(T t);
}
