/*
 * Result callback of an asynchronous call: onSuccess receives the typed result, and onFailed
 * receives a message string.
 */
package cn.aldevia.h5container.common.interfaces;

public interface OnResponseCallback<T> {
    void onSuccess(T result);

    void onFailed(String result);
}
