package app.ui;

import android.util.Log;

import w8.b_2;

/**
 * INSTANCE logs how the in-app review flow ended.
 */
public final class ReviewCompletionLogger implements b_2.CompletionListener {
    public static final ReviewCompletionLogger INSTANCE = new ReviewCompletionLogger();

    @Override
    public final void onComplete(boolean successful) {
        Log.i("awesome_app_rating", "In-app review flow completed, successful: " + successful);
    }
}
