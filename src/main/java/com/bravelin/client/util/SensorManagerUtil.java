/*
 * Runs at most one sensor subscription at a time through a shared singleton, passing the first
 * three values of each reading to a callback. StartListener stops the previous subscription before
 * registering. StopListener unregisters this object from every sensor and drops the callback, so a
 * later start replaces any earlier one.
 */
package com.bravelin.client.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** One sensor listener at a time for the H5 bridge (compass, motion, gyroscope). */
public class SensorManagerUtil implements SensorEventListener {

    private static SensorManagerUtil instance;
    private SensorManager sensorManager;
    private OnListener listener;

    public interface OnListener {
        void onChanged(float x, float y, float z);
    }

    public static synchronized SensorManagerUtil getInstance() {
        if (instance == null) {
            instance = new SensorManagerUtil();
        }
        return instance;
    }

    public void StartListener(Context context, int sensorType, OnListener listener) {
        StartListener(context, sensorType, SensorManager.SENSOR_DELAY_NORMAL, listener);
    }

    /** Replaces the listener that runs now; an absent sensor reports nothing. */
    public void StartListener(Context context, int sensorType, int delay, OnListener listener) {
        StopListener();
        this.listener = listener;
        // The application context keeps the service lookup from holding an activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // With no sensor of that type, the callback is stored but never called.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, delay);
        }
    }

    public void StopListener() {
        if (sensorManager != null) {
            // Unregisters this object from all sensors at once.
            sensorManager.unregisterListener(this);
        }
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings with fewer than three values are dropped.
        if (listener != null && event.values.length >= 3) {
            listener.onChanged(event.values[0], event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
