package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for Firebase Analytics' event to log: its name and parameters. */
public final class LogEventCall {
    public final String name;
    public final Bundle params;

    public LogEventCall(MeasurementClient client, String origin, String name, Bundle params, boolean b) {
        this.name = name;
        this.params = params;
    }
}
