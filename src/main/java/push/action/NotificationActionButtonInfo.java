package push.action;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

/**
 * Interactive notification action button information.
 */
public class NotificationActionButtonInfo {
    /**
     * Only buttonId is guaranteed non-null when built by fromIntent; remoteInput and description
     * may be null.
     */
    public final String buttonId;
    public final boolean foreground;
    public final Bundle remoteInput;
    public final String description;

    /**
     * Default constructor.
     *
     * @param buttonId The button id.
     * @param foreground <code>true</code> for foreground actions,
     *                   <code>false</code> for background actions.
     * @param remoteInput Remote input results for the notification, if present.
     * @param description The action button description.
     */
    public NotificationActionButtonInfo(String buttonId, boolean foreground, Bundle remoteInput, String description) {
        this.buttonId = buttonId;
        this.foreground = foreground;
        this.remoteInput = remoteInput;
        this.description = description;
    }

    /**
     * Creates an instance from a button event.
     * @param intent The event intent.
     * @return Action button information if the intent contains a valid
     * action button, otherwise <code>null</code>.
     */
    public static NotificationActionButtonInfo fromIntent(Intent intent) {
        // No button id means the intent is not a button event, such as a plain notification tap;
        // callers get null. The intent itself must be non-null.
        String actionButtonId = intent.getStringExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID");
        if (actionButtonId == null) {
            return null;
        }

        // An intent without the foreground extra is treated as a foreground action.
        boolean isForeground = intent.getBooleanExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_FOREGROUND", true);
        String description = intent.getStringExtra("com.urbanairship.push.EXTRA_NOTIFICATION_ACTION_BUTTON_DESCRIPTION");
        // Remote input results are read from the same intent. They may be absent when the button
        // collected no text input.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);

        return new NotificationActionButtonInfo(actionButtonId, isForeground, remoteInput, description);
    }

    /**
     * Gets the button id.
     *
     * @return The button id.
     */
    public String getButtonId() {
        return buttonId;
    }

    /**
     * Gets the action description.
     * @return The action description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * The remote input results, if present.
     *
     * @return The remote input results.
     */
    public Bundle getRemoteInput() {
        return remoteInput;
    }

    /**
     * Determines if the action is a foreground or background action.
     *
     * @return {@code true} for foreground actions, {@code false} for background actions.
     */
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public String toString() {
        return "NotificationActionButtonInfo{" +
                "buttonId='" + buttonId + '\'' +
                ", isForeground=" + foreground +
                ", remoteInput=" + remoteInput +
                ", description='" + description + '\'' +
                '}';
    }
}
