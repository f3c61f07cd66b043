package com.zaldatix.app.components;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zaldatix.app.TayApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the accelerometer and tells listeners the device orientation in degrees: 0 upright, 90
 * turned left onto its side, 180 upside down, 270 turned right. Listeners hear only changes. The
 * sensor is registered while at least one listener is added. Events come on the main thread.
 */
public class SensorOrientationChangeNotifier {
    /**
     * Gravity along an axis must pass this (m/s², of about 9.8) before the device counts as turned,
     * so tilted or flat positions keep the last orientation.
     */
    private static final float THRESHOLD = 7f;
    private static SensorOrientationChangeNotifier instance;

    private final List<Listener> listeners = new ArrayList<>();
    private final SensorManager sensorManager;
    private int orientation = 0;

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            int newOrientation;
            if (y > THRESHOLD) newOrientation = 0;
            else if (x > THRESHOLD) newOrientation = 90;
            else if (y < -THRESHOLD) newOrientation = 180;
            else if (x < -THRESHOLD) newOrientation = 270;
            else return;
            if (newOrientation == orientation) return;
            orientation = newOrientation;
            // A copy, because a listener may remove itself while being told.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onOrientationChange(orientation);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private SensorOrientationChangeNotifier() {
        sensorManager = (SensorManager) TayApp.getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static SensorOrientationChangeNotifier getInstance() {
        if (instance == null) {
            instance = new SensorOrientationChangeNotifier();
        }
        return instance;
    }

    /**
     * Adding a listener twice keeps one entry. The first listener starts the sensor.
     */
    public void addListener(Listener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        if (listeners.size() == 1 && sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null)
                sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Removing the last listener stops the sensor and forgets the orientation, so the next
     * registration reports any non-upright position again.
     */
    public void remove(Listener listener) {
        if (listeners.remove(listener) && listeners.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
            orientation = 0;
        }
    }

    public interface Listener {
        void onOrientationChange(int orientation);
    }
}
