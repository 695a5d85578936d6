package cn.aldevia.ipc.player.second.model;

import androidx.lifecycle.LiveData;

/**
 * A LiveData that holds the value it is given.
 */
public class ConvenientLiveData<T> extends LiveData<T> {
    public ConvenientLiveData(T value) {
        postValue(value);
    }
}
