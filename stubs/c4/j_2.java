package c4;

import android.content.Context;

import com.google.android.gms.internal.ads.ol;

/** Stand-in for the ad network's native ad loader builder; d() gives the builder to add listeners to. */
public final class j_2 {
    public final String adUnitId;

    public j_2(Object client, Context context, String adUnitId, ol adapter) {
        this.adUnitId = adUnitId;
    }

    public e0_2 d(Context context, boolean b) {
        return new e0_2(adUnitId);
    }
}
