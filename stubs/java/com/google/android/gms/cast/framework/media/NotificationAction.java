// Stand-in for the Google Cast sender framework (not served): one button of the cast media notification, named by its action.
package com.google.android.gms.cast.framework.media;

public class NotificationAction {
    private final String action;

    private NotificationAction(String action) {
        this.action = action;
    }

    public String getAction() { return action; }

    public static class Builder {
        private String action;

        public Builder setAction(String action) { this.action = action; return this; }

        public NotificationAction build() { return new NotificationAction(action); }
    }
}
