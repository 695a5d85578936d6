/*
 * Adapts an RxJava Observer to two callbacks: every emitted item goes to onSuccess and an error
 * goes to onFailed. Subscription and completion are ignored, so the Disposable is not kept.
 */
package com.aldevia.device_manage.http.model;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 请求的回调：成功给出结果，失败给出异常
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(Throwable throwable);
}
