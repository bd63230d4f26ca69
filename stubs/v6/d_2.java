package v6;

/** Stand-in for the consent library's privacy-options requirement. */
public enum d_2 {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
