package androidx.lifecycle;

import android.util.Log;

import w8.b_2;

/**
 * h logs how the in-app review flow ended.
 */
public final class j0_2 implements b_2.CompletionListener {
    public static final j0_2 h = new j0_2();

    @Override
    public final void onComplete(boolean successful) {
        Log.i("awesome_app_rating", "In-app review flow completed, successful: " + successful);
    }
}
