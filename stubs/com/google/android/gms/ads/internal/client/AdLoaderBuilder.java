package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdListenerWrapper;

/**
 * Stand-in for the ad network's native ad loader builder: addNativeAdListener adds the loaded
 * listener, build builds.
 */
public final class AdLoaderBuilder {
    public final String adUnitId;
    public NativeAdListenerWrapper listener;

    public AdLoaderBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public BuiltAdLoader build() throws RemoteException {
        return new BuiltAdLoader(this);
    }
}
