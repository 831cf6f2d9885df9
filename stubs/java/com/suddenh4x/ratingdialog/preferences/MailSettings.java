/* Stand-in for Awesome App Rating's mail settings for the feedback dialog. */
package com.suddenh4x.ratingdialog.preferences;

public class MailSettings {
    private final String mMailAddress;
    private final String mSubject;

    public MailSettings(String mailAddress, String subject) {
        mMailAddress = mailAddress;
        mSubject = subject;
    }

    public String getMailAddress() {
        return mMailAddress;
    }

    public String getSubject() {
        return mSubject;
    }
}
