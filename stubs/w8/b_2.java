package w8;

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

import java.lang.ref.WeakReference;

/**
 * Stand-in for the rating-dialog library. It counts launches (one per activity) and days since the
 * first launch in the "awesome_app_rate" preferences; c() shows once the minimum launches and days
 * are reached, or, after a showing, the minimums to show again. With c.r it asks the Play in-app
 * review of b, telling c.s how it ended; otherwise it shows a plain rating dialog whose ratings
 * below c.d open the feedback mail of c.o, and the others the store page.
 */
public final class b_2 {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static WeakReference<Context> counted = new WeakReference<>(null);
    public final Context a;
    public ReviewManager b;
    public final Options c = new Options();

    public b_2(Context context) {
        this.a = context;
    }

    public void b(int days) {
        Log.v("awesome_app_rating", "Set minimum days to " + days + ".");
        prefs().edit().putInt("minimum_days", days).apply();
    }

    public void c() {
        SharedPreferences p = prefs();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = p.edit();
        if (!p.contains("first_launch")) {
            editor.putLong("first_launch", now);
        }
        if (counted.get() != a) {
            counted = new WeakReference<>(a);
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
        if (c.r) {
            b.requestReviewFlow().addOnCompleteListener(request -> {
                if (request.isSuccessful()) {
                    b.launchReviewFlow((Activity) a, request.getResult())
                            .addOnCompleteListener(flow -> c.s.onComplete(flow.isSuccessful()));
                } else {
                    c.s.onComplete(false);
                }
            });
            return;
        }
        p.edit().putLong("last_shown", now).putInt("launches_at_last_show", launches).apply();
        RatingBar stars = new RatingBar(a);
        stars.setNumStars(5);
        stars.setStepSize(1);
        new AlertDialog.Builder(a)
                .setTitle("Rate this app")
                .setView(stars)
                .setPositiveButton("Rate", (d, w) -> open(stars.getRating() >= c.d.stars
                        ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName()))
                        : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + c.o.email))))
                .setNegativeButton("Later", null)
                .show();
    }

    private void open(Intent intent) {
        try {
            a.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("awesome_app_rating", "No app for " + intent.getData(), e);
        }
    }

    private SharedPreferences prefs() {
        return a.getSharedPreferences("awesome_app_rate", 0);
    }

    public static final class Options {
        public boolean r;
        public CompletionListener s;
        public z8.b_2 d;
        public z8.a_2 o;
    }

    public interface CompletionListener {
        void onComplete(boolean successful);
    }
}
