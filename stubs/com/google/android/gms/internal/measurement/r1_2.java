package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for Firebase Analytics' event to log: its name and parameters. */
public final class r1_2 {
    public final String name;
    public final Bundle params;

    public r1_2(MeasurementClient client, String origin, String name, Bundle params, boolean b) {
        this.name = name;
        this.params = params;
    }
}
