package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the ad network's built loader: wraps the builder (AdLoaderBuilder) or the no-op one
 * (NoOpAdLoader).
 */
public final class BuiltAdLoader {
    public final Object source;

    public BuiltAdLoader(Object source) {
        this.source = source;
    }
}
