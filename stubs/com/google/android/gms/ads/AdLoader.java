package com.google.android.gms.ads;

import android.content.Context;

import banner.BannerRequest;
import com.google.android.gms.ads.internal.client.AdLoaderBuilder;
import com.google.android.gms.ads.internal.client.BuiltAdLoader;
import nativead.NativeAd;

/** Stand-in for the ad network's native ad loader: a load succeeds at once with a plain ad. */
public final class AdLoader {
    public final BuiltAdLoader loader;

    public AdLoader(Context context, BuiltAdLoader loader) {
        this.loader = loader;
    }

    public void loadAd(BannerRequest request) {
        if (loader.source instanceof AdLoaderBuilder) {
            AdLoaderBuilder builder = (AdLoaderBuilder) loader.source;
            if (builder.listener != null) {
                builder.listener.listener.onNativeAdLoaded(new NativeAd("Ad: " + builder.adUnitId));
            }
        }
    }
}
