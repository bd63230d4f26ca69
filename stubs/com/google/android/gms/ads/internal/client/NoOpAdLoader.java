package com.google.android.gms.ads.internal.client;

/** Stand-in for the ad network's no-op loader, used when building the real one fails. */
public final class NoOpAdLoader {
}
