package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.MediationAdapter;

/**
 * Stand-in for the ad network's native ad loader builder; create() gives the builder to add
 * listeners to.
 */
public final class AdLoaderBuilderCreator {
    public final String adUnitId;

    public AdLoaderBuilderCreator(Object client, Context context, String adUnitId,
                                  MediationAdapter adapter) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder create(Context context, boolean b) {
        return new AdLoaderBuilder(adUnitId);
    }
}
