/*
 * Routes a failed consent information update into the same handler that a finished consent
 * gathering uses.
 */
package listeners;

import callbacks.ConsentCallback;
import consent.FormError;
import consent.OnUpdateFailure;

/**
 * Variant 26 hands a failed consent information update to the callback as its error.
 */
public final class ErrorForwarder implements OnUpdateFailure {
    public final int variant;
    public final ConsentCallback callback;

    public ErrorForwarder(ConsentCallback consentCallback, int i) {
        this.variant = i;
        this.callback = consentCallback;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        switch(this.variant) {
            case 26:
                // When the callback is variant 28, the failure follows the normal completion path.
                // The error message is toasted and the privacy menu item's visibility is updated.
                this.callback.onConsentGatheringComplete(error);
                break;
        }
    }
}
