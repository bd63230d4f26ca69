package com.google.android.gms.internal.measurement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics' measurement client: logEvent logs an event and keeps it in
 * events.
 */
public final class MeasurementClient {
    public final List<LogEventCall> events = new ArrayList<>();

    public void logEvent(LogEventCall event) {
        events.add(event);
        Log.i("Analytics", "Event " + event.name + " " + event.params);
    }
}
