/*
 * Acts on the result of a Play update check. Variant 2 starts a flexible update only when one is
 * available and that update type is allowed. The update, listener and activity all come from the
 * given AppUpdater.
 */
package helper;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import update.AppUpdater;

/**
 * Variant 2: when an update is available and a flexible update is allowed, the install listener is
 * registered and the update flow starts.
 */
public final class UpdateInfoHandler {
    /**
     * This request code goes with the update flow, and the activity receives the flow's result
     * under code 500.
     */
    public static final int REQUEST_CODE = 500;
    public final int variant;
    public final AppUpdater appUpdater;

    public UpdateInfoHandler(AppUpdater updater, int i) {
        this.variant = i;
        this.appUpdater = updater;
    }

    public final void onUpdateInfo(AppUpdateInfo info) {
        switch(this.variant) {
            case 2:
                if(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // The listener is registered before the flow starts, so it will see the
                    // DOWNLOADED state. AppUpdater's listener then calls completeUpdate.
                    this.appUpdater.appUpdateManager.registerListener(this.appUpdater.installListener);
                    try {
                        this.appUpdater.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this.appUpdater.activity, REQUEST_CODE);
                    } catch(IntentSender.SendIntentException e) {
                        // If the flow fails to start, the listener stays registered and the
                        // failure is only logged.
                        Log.w("AppUpdater", "The update flow could not start", e);
                    }
                }
                break;
        }
    }
}
