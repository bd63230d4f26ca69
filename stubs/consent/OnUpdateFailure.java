package consent;

/** Stand-in for the consent library's listener of a failed information update. */
public interface OnUpdateFailure {
    void onConsentInfoUpdateFailure(FormError error);
}
