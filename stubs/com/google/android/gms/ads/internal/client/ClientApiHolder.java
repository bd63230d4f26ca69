package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the ad network's client holder: INSTANCE.clientApi is the client handed to the native
 * ad builder.
 */
public final class ClientApiHolder {
    public static final ClientApiHolder INSTANCE = new ClientApiHolder();
    public final Object clientApi = new Object();
}
