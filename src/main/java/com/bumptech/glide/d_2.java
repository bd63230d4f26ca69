package com.bumptech.glide;

/**
 * Shared state of the translator: a the ad counter, d the text size in sp, e the last translation
 * (never null).
 */
public final class d_2 {
    public static int a = 0;
    public static int d = 20;
    public static String e = "";
}
