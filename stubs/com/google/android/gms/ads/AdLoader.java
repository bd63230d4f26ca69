package com.google.android.gms.ads;

import android.content.Context;

import banner.BannerRequest;
import c4.e0_2;
import c4.o2_2;
import nativead.NativeAd;

/** Stand-in for the ad network's native ad loader: a load succeeds at once with a plain ad. */
public final class AdLoader {
    public final o2_2 loader;

    public AdLoader(Context context, o2_2 loader) {
        this.loader = loader;
    }

    public void loadAd(BannerRequest request) {
        if (loader.source instanceof e0_2) {
            e0_2 builder = (e0_2) loader.source;
            if (builder.listener != null) {
                builder.listener.listener.onNativeAdLoaded(new NativeAd("Ad: " + builder.adUnitId));
            }
        }
    }
}
