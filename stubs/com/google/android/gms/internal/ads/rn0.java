package com.google.android.gms.internal.ads;

/** Stand-in for the consent library's form error: a code and its message e. */
public final class rn0 {
    public final int code;
    public final String e;

    public rn0(int code, String message) {
        this.code = code;
        this.e = message;
    }
}
