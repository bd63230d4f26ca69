package consent;

import com.google.android.gms.internal.ads.rn0;

/** Stand-in for the consent library's listener of a failed information update. */
public interface OnUpdateFailure {
    void onConsentInfoUpdateFailure(rn0 error);
}
