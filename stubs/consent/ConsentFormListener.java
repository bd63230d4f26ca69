package consent;

import com.google.android.gms.internal.ads.rn0;

/** Stand-in for the consent library's form-dismissed listener; error is null on success. */
public interface ConsentFormListener {
    void onFormDismissed(rn0 error);
}
