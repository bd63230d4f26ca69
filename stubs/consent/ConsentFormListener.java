package consent;

/** Stand-in for the consent library's form-dismissed listener; error is null on success. */
public interface ConsentFormListener {
    void onFormDismissed(FormError error);
}
