package com.suddenh4x.ratingdialog.preferences;

/** Stand-in for the rating-dialog library's mail settings: the feedback address. */
public final class MailSettings {
    public final String email;

    public MailSettings(String email) {
        this.email = email;
    }
}
