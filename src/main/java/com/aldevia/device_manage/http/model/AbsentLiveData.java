/*
 * LiveData that posts a single null, so observers get onChanged(null) once the main thread runs
 * the post; this lets it be created off the main thread.
 */
package com.aldevia.device_manage.http.model;

import androidx.lifecycle.LiveData;

/**
 * 值为 null 的 LiveData
 */
public class AbsentLiveData<T> extends LiveData<T> {
    private AbsentLiveData() {
        postValue(null);
    }

    public static <T> LiveData<T> create() {
        return new AbsentLiveData<>();
    }
}
