/*
 * Receives a consent form's dismissal and, depending on the variant, either forwards the error to
 * a ConsentCallback (variant 0) or shows the error message as a short toast in MainActivity (any
 * other value); a null error shows nothing.
 */
package app.ui;

import android.widget.Toast;

import callbacks.ConsentCallback;
import consent.ConsentFormListener;
import consent.FormError;

import calvora.italiantorussiantranslator.MainActivity;

public final class ConsentResultListener implements ConsentFormListener {
    public final int variant;
    /**
     * Its runtime type must match the variant, or the cast in onFormDismissed throws
     * ClassCastException.
     */
    public final Object target;

    public ConsentResultListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onFormDismissed(FormError error) {
        switch(this.variant) {
            case 0:
                ConsentCallback callback = (ConsentCallback)this.target;
                callback.onConsentGatheringComplete(error);
                break;
            default:
                MainActivity mainActivity = (MainActivity)this.target;
                if(error != null) {
                    Toast.makeText(mainActivity, error.message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
