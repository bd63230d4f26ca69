package com.google.android.gms.common.api.internal;

import android.content.Context;

import settings.DebugSettings;

/** Stand-in for the consent library's debug settings builder. */
public final class k_2 {
    public k_2(Context context) {
    }

    public DebugSettings a() {
        return new DebugSettings();
    }
}
