/*
 * Wraps a consent information object taken from ConsentComponents for a context, and offers a
 * check of stored consent plus a call that starts a consent update. hasConsent reads the requested
 * flag under the info object's lock and only then consults the stored status, so before any
 * request it reports no consent. requestConsent sets that flag, records the parameters and hands
 * an update task to the loader's executor, with callbacks that pass results and errors on to the
 * caller's callback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import callbacks.ConsentCallback;
import consent.RequestParameters;
import consentinfo.ConsentComponents;
import consentinfo.ConsentInfo;
import holders.SingletonHolder;
import listeners.ErrorForwarder;
import loaders.ConsentLoader;
import settings.DebugSettings;
import tasks.ConsentUpdateTask;

public final class ConsentManager {
    /**
     * Volatile, so a write from one thread is visible to reads on other threads.
     */
    public static volatile ConsentManager instance;
    public final ConsentInfo consentInformation;
    public static final SingletonHolder worker = new SingletonHolder(23);

    public ConsentManager(Context context) {
        this.consentInformation = ConsentComponents.get(context).informationProvider.provide();
    }

    public final boolean hasConsent() {
        ConsentInfo info = this.consentInformation;
        boolean requested;
        synchronized(info.lock) {
            requested = info.requested;
        }
        int consentStatus;
        if(!requested) {
            // Without a prior request the stored preference is ignored and status 0 is used, so
            // the method returns false.
            consentStatus = 0;
        } else {
            consentStatus = info.store.preferences.getInt("consent_status", 0);
        }
        // Stored status 1 or 3 counts as consent
        return consentStatus == 1 || consentStatus == 3;
    }

    public final void requestConsent(Activity activity, ConsentCallback callback) {
        DebugSettings debugSettings = new DebugSettings.Builder(activity).build();
        RequestParameters builder = new RequestParameters();
        builder.debugSettings = debugSettings;
        RequestParameters parameters = new RequestParameters(builder);
        ConsentInfo info = this.consentInformation;
        ConsentCallback formCallback = new ConsentCallback(activity, 27, callback);
        ErrorForwarder errorForwarder = new ErrorForwarder(callback, 26);
        synchronized(info.lock) {
            // The flag is set under the same lock that hasConsent reads, and this happens before
            // the task is queued.
            info.requested = true;
        }
        info.parameters = parameters;
        ConsentLoader loader = info.loader;
        loader.executor.execute(new ConsentUpdateTask(loader, activity, parameters, formCallback, errorForwarder, 3, 0));
    }
}
