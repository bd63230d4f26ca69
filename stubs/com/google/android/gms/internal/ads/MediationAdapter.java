package com.google.android.gms.internal.ads;

/** Stand-in for the ad network's mediation adapter; there is none here. */
public final class MediationAdapter {
}
