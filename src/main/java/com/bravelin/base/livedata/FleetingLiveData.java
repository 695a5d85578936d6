/*
 * Passes each set value only to the observers active at that moment, then clears it to null; the
 * wrapped observers skip null, so a later subscriber gets nothing replayed.
 */
package com.bravelin.base.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * <p>instantaneous, transient</p>
 */
public class FleetingLiveData<T> extends MutableLiveData<T> {

    /**
     * A value given here is kept rather than cleared, so the first observer still receives it.
     */
    public FleetingLiveData(T value) {
        super(value);
    }

    public FleetingLiveData() {
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
        super.setValue(null);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, t -> {
            if (t == null) return;
            observer.onChanged(t);
        });
    }

}
