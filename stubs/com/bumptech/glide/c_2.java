package com.bumptech.glide;

import kotlin.text.StringsKt;

/** Stand-in under the name the app calls: Kotlin's trimIndent. */
public final class c_2 {
    public static String H(String text) {
        return StringsKt.trimIndent(text);
    }
}
