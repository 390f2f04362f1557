// Stand-in for the Google Cast sender framework (not served): the app's supplier of cast notification buttons.
package com.google.android.gms.cast.framework.media;

import android.content.Context;

import java.util.List;

public abstract class NotificationActionsProvider {
    private final Context applicationContext;

    public NotificationActionsProvider(Context applicationContext) {
        this.applicationContext = applicationContext.getApplicationContext();
    }

    public Context getApplicationContext() { return applicationContext; }

    public abstract List<NotificationAction> getNotificationActions();

    public abstract int[] getCompactViewActionIndices();
}
