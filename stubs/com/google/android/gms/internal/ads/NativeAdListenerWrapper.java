package com.google.android.gms.internal.ads;

import nativead.NativeAd;

/** Stand-in for the ad network's wrapper of a native-ad-loaded listener. */
public final class NativeAdListenerWrapper {
    public final NativeAd.Listener listener;

    public NativeAdListenerWrapper(NativeAd.Listener listener, int variant) {
        this.listener = listener;
    }
}
