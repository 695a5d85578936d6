/*
 * LiveData preset to one value; the value is posted, so the object may be built off the main
 * thread.
 */
package com.aldevia.device_manage.http.model;

import androidx.lifecycle.LiveData;

/**
 * 直接持有一个值的 LiveData
 */
public class ConvenientLiveData<T> extends LiveData<T> {
    public ConvenientLiveData(T value) {
        postValue(value);
    }
}
