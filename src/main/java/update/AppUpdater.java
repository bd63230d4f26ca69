/*
 * Creates the Play app-update manager for an activity, along with an install listener.
 * UpdateInfoHandler registers that listener before it starts a flexible update.
 */
package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Holds the Play app-update manager and the listener that completes a flexible update once it has
 * downloaded.
 */
public final class AppUpdater {
    public final Activity activity;
    public AppUpdateManager appUpdateManager;
    public final InstallStateUpdatedListener installListener;

    public AppUpdater(Activity activity) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        // The lambda reads appUpdateManager each time it fires, so it always uses whichever
        // manager the field holds at that moment.
        this.installListener = state -> {
            // Only the DOWNLOADED status triggers completeUpdate, and every other install status
            // is ignored.
            if(state.installStatus() == InstallStatus.DOWNLOADED) {
                this.appUpdateManager.completeUpdate();
            }
        };
    }
}
