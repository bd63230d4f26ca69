/*
 * Logs the exception from a failed in-app update check under the tag AppUpdater; only variant 6
 * logs.
 */
package update;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Variant 6 logs a failed in-app update check.
 */
public final class UpdateFailureListener implements OnFailureListener {
    public final int variant;

    public UpdateFailureListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(this.variant) {
            case 6:
                Log.w("AppUpdater", "The update check failed", e);
                break;
        }
    }
}
