package nativead;

/** Stand-in for the ad network's native ad: a headline, and the listener told when one loads. */
public final class NativeAd {
    public final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public interface Listener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
