package c4;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ni;

/** Stand-in for the ad network's native ad loader builder: c4 adds the loaded listener, l builds. */
public final class e0_2 {
    public final String adUnitId;
    public ni listener;

    public e0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c4(ni listener) throws RemoteException {
        this.listener = listener;
    }

    public o2_2 l() throws RemoteException {
        return new o2_2(this);
    }
}
