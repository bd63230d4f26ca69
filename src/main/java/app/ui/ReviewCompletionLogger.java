/*
 * Logs under the tag awesome_app_rating when the in-app review flow finishes, including whether it
 * succeeded. The class keeps no state, so every caller can share the single INSTANCE.
 */
package app.ui;

import android.util.Log;

import com.suddenh4x.ratingdialog.AppRating;

/**
 * INSTANCE logs how the in-app review flow ended.
 */
public final class ReviewCompletionLogger implements AppRating.CompletionListener {
    public static final ReviewCompletionLogger INSTANCE = new ReviewCompletionLogger();

    @Override
    public final void onComplete(boolean successful) {
        Log.i("awesome_app_rating", "In-app review flow completed, successful: " + successful);
    }
}
