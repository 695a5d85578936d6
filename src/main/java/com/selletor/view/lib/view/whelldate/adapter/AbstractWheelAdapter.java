/*
 * Keeps a lazily made list of DataSetObserver, and the two notify methods call onChanged or
 * onInvalidated on a snapshot of it. Subclasses call them after changing their data, and the other
 * methods give empty defaults.
 */
package com.selletor.view.lib.view.whelldate.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters: keeps the wheel's data observers and tells them of changes.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    /**
     * Stays null until the first register; a duplicate observer is stored twice and called twice.
     */
    private List<DataSetObserver> datasetObservers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // By default there is no view for empty slots.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    @Override
    public void setCurrentItem(int position) {
    }

    /** Tells the wheel its items changed, so it rebuilds them. */
    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            // Iterating a copy lets an observer unregister during its callback without a
            // ConcurrentModificationException.
            for (DataSetObserver observer : new LinkedList<DataSetObserver>(datasetObservers)) {
                observer.onChanged();
            }
        }
    }

    protected void notifyDataInvalidatedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : new LinkedList<DataSetObserver>(datasetObservers)) {
                observer.onInvalidated();
            }
        }
    }
}
