package f4;

/** Stand-in for the ad network's full-screen ad load callback. */
public abstract class LoadCallback {
    public abstract void onAdLoaded(a_2 ad);

    public abstract void onAdFailedToLoad(String error);
}
