package com.google.android.gms.internal.measurement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Analytics' measurement client: f logs an event and keeps it in events. */
public final class MeasurementClient {
    public final List<r1_2> events = new ArrayList<>();

    public void f(r1_2 event) {
        events.add(event);
        Log.i("Analytics", "Event " + event.name + " " + event.params);
    }
}
