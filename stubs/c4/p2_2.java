package c4;

/** Stand-in for the ad network's no-op loader, used when building the real one fails. */
public final class p2_2 {
}
