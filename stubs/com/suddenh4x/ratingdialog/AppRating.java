package com.suddenh4x.ratingdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.RatingBar;

import com.google.android.play.core.review.ReviewManager;

import com.suddenh4x.ratingdialog.preferences.MailSettings;
import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the rating-dialog library. It counts launches (one per activity) and days since the
 * first launch in the "awesome_app_rate" preferences; showIfMeetsConditions() shows once the minimum
 * launches and days are reached, or, after a showing, the minimums to show again. With
 * useGoogleInAppReview it asks the Play in-app review of reviewManager, telling
 * googleInAppReviewCompleteListener how it ended; otherwise it shows a plain rating dialog whose
 * ratings below ratingThreshold open the feedback mail of mailSettings, and the others the store
 * page.
 */
public final class AppRating {
    private AppRating() {
    }

    public static final class Builder {
        private static final long DAY = 24L * 60 * 60 * 1000;
        private static WeakReference<Context> counted = new WeakReference<>(null);
        public final Context context;
        public ReviewManager reviewManager;
        public final DialogOptions dialogOptions = new DialogOptions();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns nothing in this stub, so calls cannot be chained, unlike the library's Builder,
         * whose setters return the Builder itself.
         */
        public void setMinimumDays(int days) {
            Log.v("awesome_app_rating", "Set minimum days to " + days + ".");
            prefs().edit().putInt("minimum_days", days).apply();
        }

        public void showIfMeetsConditions() {
            SharedPreferences p = prefs();
            long now = System.currentTimeMillis();
            SharedPreferences.Editor editor = p.edit();
            if (!p.contains("first_launch")) {
                editor.putLong("first_launch", now);
            }
            if (counted.get() != context) {
                counted = new WeakReference<>(context);
                editor.putInt("launch_times", p.getInt("launch_times", 0) + 1);
            }
            editor.commit();
            int launches = p.getInt("launch_times", 0);
            boolean holds = p.contains("last_shown")
                    ? launches - p.getInt("launches_at_last_show", 0) >= p.getInt("minimum_launch_times_to_show_again", 5)
                            && now - p.getLong("last_shown", now) >= p.getInt("minimum_days_to_show_again", 4) * DAY
                    : launches >= p.getInt("minimum_launch_times", 5)
                            && now - p.getLong("first_launch", now) >= p.getInt("minimum_days", 3) * DAY;
            if (!holds) {
                return;
            }
            if (dialogOptions.useGoogleInAppReview) {
                reviewManager.requestReviewFlow().addOnCompleteListener(request -> {
                    if (request.isSuccessful()) {
                        reviewManager.launchReviewFlow((Activity) context, request.getResult())
                                .addOnCompleteListener(flow -> dialogOptions.googleInAppReviewCompleteListener.onComplete(flow.isSuccessful()));
                    } else {
                        dialogOptions.googleInAppReviewCompleteListener.onComplete(false);
                    }
                });
                return;
            }
            p.edit().putLong("last_shown", now).putInt("launches_at_last_show", launches).apply();
            RatingBar stars = new RatingBar(context);
            stars.setNumStars(5);
            stars.setStepSize(1);
            // This stub asks for stars and, on Rate, goes straight to the store page or the mail
            // app. The library instead shows its own rating dialog, then a separate store or
            // feedback dialog, depending on the rating.
            new AlertDialog.Builder(context)
                    .setTitle("Rate this app")
                    .setView(stars)
                    .setPositiveButton("Rate", (d, w) -> open(stars.getRating() >= dialogOptions.ratingThreshold.stars
                            ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                            : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + dialogOptions.mailSettings.email))))
                    .setNegativeButton("Later", null)
                    .show();
        }

        private void open(Intent intent) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("awesome_app_rating", "No app for " + intent.getData(), e);
            }
        }

        private SharedPreferences prefs() {
            return context.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);
        }
    }

    public static final class DialogOptions {
        public boolean useGoogleInAppReview;
        public CompletionListener googleInAppReviewCompleteListener;
        public RatingThreshold ratingThreshold;
        public MailSettings mailSettings;
    }

    public interface CompletionListener {
        void onComplete(boolean successful);
    }
}
