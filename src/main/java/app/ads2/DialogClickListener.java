/*
 * Handles a click on a dialog button by passing the event id to the bridge, reporting a
 * "dialog_click" with dialog_action "dismiss" when click info exists, and then calling the overlay
 * listener if one was given. Every button takes the same path, since which is not read.
 */
package app.ads2;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final com.google.android.gms.internal.ads.nb_2 bridge;

    public final String eventId;

    public final ClickInfo clickInfo;

    public final Activity activity;

    public final ClickLoader loader;

    public final com.google.android.gms.ads.internal.overlay.a_2 overlayListener;

    public DialogClickListener(com.google.android.gms.internal.ads.nb_2 bridge, String eventId, ClickInfo info, Activity activity, ClickLoader loader, com.google.android.gms.ads.internal.overlay.a_2 overlayListener) {
        this.bridge = bridge;
        this.eventId = eventId;
        clickInfo = info;
        this.activity = activity;
        this.loader = loader;
        this.overlayListener = overlayListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.google.android.gms.internal.ads.nb_2 bridge = this.bridge;
        String str = eventId;
        ClickInfo info = clickInfo;
        Activity activity = this.activity;
        ClickLoader loader = this.loader;
        com.google.android.gms.ads.internal.overlay.a_2 overlay = this.overlayListener;
        bridge.P(str);
        // Without click info no report is sent, but the bridge call above has already run.
        if (info != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("dialog_action", "dismiss");
            AdClickReporter.reportClick(activity, info, loader, bridge, str, "dialog_click", hashMap);
        }
        // The overlay step runs whether or not a report was sent.
        if (overlay != null) {
            overlay.Aa();
        }
    }
}
