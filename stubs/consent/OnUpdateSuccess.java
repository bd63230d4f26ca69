package consent;

/** Stand-in for the consent library's listener of a successful information update. */
public interface OnUpdateSuccess {
    void onConsentInfoUpdateSuccess();
}
