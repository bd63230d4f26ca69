package com.google.android.gms.internal.ads;

import nativead.NativeAd;

/** Stand-in for the ad network's wrapper of a native-ad-loaded listener. */
public final class ni {
    public final NativeAd.Listener listener;

    public ni(NativeAd.Listener listener, int variant) {
        this.listener = listener;
    }
}
